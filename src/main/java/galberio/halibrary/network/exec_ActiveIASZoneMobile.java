/*
 * Carries an endpoint id paired with a flag for whether its IAS zone should be active; it only
 * holds data.
 */
package galberio.halibrary.network;

public class exec_ActiveIASZoneMobile {
	public int myEndPointId;
	public boolean IsActiveIASZone;
	
	public exec_ActiveIASZoneMobile() 
	{		
	}
	
	public exec_ActiveIASZoneMobile(int myEndPointId, boolean IsActiveIASZone)
	{
		this.myEndPointId = myEndPointId;
		this.IsActiveIASZone = IsActiveIASZone;
	}

}
