/*
 * Event carrying only its source object, read back through getSource; it adds no fields beyond the
 * serial version.
 */
package galberio.ha.cc2530znp.comminterface;

import java.util.EventObject;

public class SBLUpdateEvent extends EventObject {

	
	private static final long serialVersionUID = 1L;

	public SBLUpdateEvent(Object source) {
		super(source);			
	}

	
}
