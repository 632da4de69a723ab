/*
 * Pairs a ZCL write-attribute command with its addressing and the attribute values behind it.
 */
package galberio.halibrary.network;

import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;

import java.util.ArrayList;

public class exec_ZCL_WRITE_ATTR 
{	
	public ZCL_WRITE_ATTR zcl;
	public byte srcEP;
	public short NwkAddress;
	public byte dstEP;
	public short ClusterId;
	public ArrayList<exec_DB_ATTR_SET_VALUE> setAttrValueList;
	/**
	 * Neither constructor sets this, so it stays false unless it is assigned afterwards.
	 */
	public boolean isClimax = false;
	
	public exec_ZCL_WRITE_ATTR() 
	{
	}
	
	public exec_ZCL_WRITE_ATTR(ZCL_WRITE_ATTR zcl, byte srcEP, short NwkAddress, 
			byte dstEP, short ClusterId, ArrayList<exec_DB_ATTR_SET_VALUE> setAttrValueList)
	{
		this.zcl = zcl;
		this.srcEP = srcEP;
		this.NwkAddress = NwkAddress;
		this.dstEP = dstEP;
		this.ClusterId = ClusterId;
		// The list reference is shared with the caller, not copied.
		this.setAttrValueList = setAttrValueList;
	}
    
}
