package galberio.ha.cc2530znp.comminterface;

import galberio.ha.cc2530znp.ZnpCommands;
import galberio.ha.cc2530znp.ZnpMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Manages an event queue receiving response and request messages. Only responses
 * are currently processed.
 *
 */
public class ZNPEventQueue {

	/* blocking queue for events */
	private static BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
	private static List<Object> backlog = new ArrayList<Object>();
	private static final Object[] emptyArray = new Object[0];
	private static final Object[] lock = new Object[0];

	/**
	 * Dispatches a response carried by the event, queues the event and wakes
	 * one thread waiting on the lock.
	 */
	public static void postEvent(ZNPCommandEvent event) {
		try {
			// if the event is a response we need to dispatch a response
			Object e = event.getSource();
			// Only ResponseWithId sources are dispatched. Dispatch runs before the put, so the
			// response is handled even if the put blocks or is interrupted.
			if (e instanceof ZnpMessages.ResponseWithId) {
				ZnpCommands.dispatchResponse((ZnpMessages.ResponseWithId) e);
			}
			// place the request/response in the queue
			eventQueue.put(event);
		} catch (InterruptedException ex) {
			// An interrupt leaves the event unqueued, but the notify below still runs.
			ex.printStackTrace();
		}
		/*
		 * wake up a thread waiting on the lock.
		 */
		synchronized (lock) {
			// notify wakes only one waiter, and only after the event was put.
			lock.notify();
		}
	}

}
