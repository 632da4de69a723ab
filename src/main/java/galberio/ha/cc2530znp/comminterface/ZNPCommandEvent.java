/*
 * Event whose source is a ZNP message; when it is posted, a response source is dispatched before
 * the event is queued.
 */
package galberio.ha.cc2530znp.comminterface;

import java.util.EventObject;

public class ZNPCommandEvent extends EventObject {

	
	 public ZNPCommandEvent(Object source) {
		 super(source);			
	 }

		
	private static final long serialVersionUID = 1L;

}
