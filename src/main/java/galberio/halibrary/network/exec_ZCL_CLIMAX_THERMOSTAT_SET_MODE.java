/*
 * Bundles a ZCL write-attribute command with its source and destination endpoints, network
 * address, cluster and a user-command flag; unlike its sibling holders it has no empty
 * constructor.
 */
package galberio.halibrary.network;

import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;

public class exec_ZCL_CLIMAX_THERMOSTAT_SET_MODE
{
	public ZCL_WRITE_ATTR zcl;
	public byte srcEP;
	public short nwkAddress;
	public byte dstEP;
	public short ClusterId;
	/**
	 * Untyped payload; readers must cast it back to whatever type was stored.
	 */
	public Object obj;
	public boolean isUserCommand;
	
	
	public exec_ZCL_CLIMAX_THERMOSTAT_SET_MODE(ZCL_WRITE_ATTR zcl, byte srcEP, short nwkAddress,
										byte dstEP, short ClusterId, Object obj, boolean isUserCommand)
	{
		this.zcl = zcl;
		this.srcEP = srcEP;
		this.nwkAddress = nwkAddress;
		this.dstEP = dstEP;
		this.ClusterId = ClusterId;
		this.obj = obj;
		this.isUserCommand = isUserCommand;
	}
}
