/*
 * Event that wraps any source object and carries no other data; getSource returns exactly what the
 * constructor received.
 */
package galberio.ha.cc2530znp.comminterface;

import java.util.EventObject;

public class SBLCommandEvent extends EventObject {

	
	private static final long serialVersionUID = 1L;

	public SBLCommandEvent(Object source) {
		super(source);			
	}

	
}
