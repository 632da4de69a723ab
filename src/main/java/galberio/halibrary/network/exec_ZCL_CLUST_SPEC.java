/*
 * Pairs a cluster-specific ZCL command with its addressing and a list of attribute values.
 */
package galberio.halibrary.network;

import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;

import java.util.ArrayList;

public class exec_ZCL_CLUST_SPEC {
	
	public ZCL_CLUST_SPEC zcl;
	public byte srcEP;
	public short NwkAddress;
	public byte dstEP;
	public short ClusterId;
	public ArrayList<exec_DB_ATTR_SET_VALUE> setAttrValueList;
	
	public exec_ZCL_CLUST_SPEC() 
	{		
	}
	
	public exec_ZCL_CLUST_SPEC(ZCL_CLUST_SPEC zcl, byte srcEP, short NwkAddress,
								byte dstEP, short ClusterId, ArrayList<exec_DB_ATTR_SET_VALUE> setAttrValueList)
	{
		this.zcl = zcl;
		this.srcEP = srcEP;
		this.NwkAddress = NwkAddress;
		this.dstEP = dstEP;
		this.ClusterId = ClusterId;
		// The list is shared with the caller, not copied, so adding to it later changes this
		// request.
		this.setAttrValueList = setAttrValueList;
	}
  
}
