/*
 * Wraps a single action id; the empty constructor leaves it 0.
 */
package galberio.halibrary.network;

public class exec_SmartControlAction
{
	public int myActionId;
	
	public exec_SmartControlAction()
	{
	}
	
	public exec_SmartControlAction(int myActionId)
	{
		this.myActionId = myActionId;
	}

}
