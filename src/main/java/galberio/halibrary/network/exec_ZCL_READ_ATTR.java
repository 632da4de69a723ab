/*
 * Addresses a ZCL read-attribute request and keeps its own copy of the attribute id list.
 */
package galberio.halibrary.network;

public class exec_ZCL_READ_ATTR {
	
	public byte srcEP;
	public short NwkAddress;
	public byte dstEP;
	public short ClusterId;
	/**
	 * Boxed, so unlike the other fields it may be null.
	 */
	public Short ManCode;
	public short [] shortList;
	
	public exec_ZCL_READ_ATTR() 
	{		
	}
	
	public exec_ZCL_READ_ATTR(byte srcEP, short NwkAddress, byte dstEP,	short ClusterId,
							Short ManCode, short [] shortList)
	{
		this.srcEP = srcEP;
		this.NwkAddress = NwkAddress;
		this.dstEP = dstEP;
		this.ClusterId = ClusterId;
		this.ManCode = ManCode;
		
		// Copying element by element means later edits to the caller's array leave this request
		// unchanged; a null array throws NullPointerException here.
		this.shortList = new short[shortList.length];
		for(int i = 0; i < shortList.length; i++)
		{
			this.shortList[i] = shortList[i];
		}
	}
  
}
