/*
 * Holds four integer ids for a recent-action entry, with an empty constructor for filling the
 * fields later.
 */
package galberio.halibrary.network;

public class exec_RecentActions 
{
	public int Id;
	public int RemoteAutorizationId;	
	public int TypeId;	
	public int myId;
	
	public exec_RecentActions()
	{	
	}
	
	public exec_RecentActions(int Id, int RemoteAutorizationId, int TypeId, int myId)
	{
		this.Id = Id;
		this.RemoteAutorizationId = RemoteAutorizationId;
		this.TypeId = TypeId;
		this.myId = myId;
	}
}
