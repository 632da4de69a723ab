/*
 * Holds the same active flag as the endpoint variant, but keyed by an IAS zone id instead of an
 * endpoint id.
 */
package galberio.halibrary.network;

public class exec_ActiveIASZoneMobileByZoneId {
	public int myIASZoneId;
	public boolean IsActiveIASZone;
	
	public exec_ActiveIASZoneMobileByZoneId() 
	{		
	}
	
	public exec_ActiveIASZoneMobileByZoneId(int myIASZoneId, boolean IsActiveIASZone)
	{
		this.myIASZoneId = myIASZoneId;
		this.IsActiveIASZone = IsActiveIASZone;
	}

}
