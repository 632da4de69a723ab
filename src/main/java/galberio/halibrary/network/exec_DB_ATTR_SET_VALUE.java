/*
 * Describes one attribute value for a mobile endpoint, addressed by network address, endpoint,
 * cluster and attribute, with an optional manufacturer code.
 */
package galberio.halibrary.network;

public class exec_DB_ATTR_SET_VALUE {
	public int myMobileEndpointId;
	public short NwkAddress;
	public byte EndPoint;
	public short ClusterId;
	public short AttributeId;
	/**
	 * Boxed Short, so unlike the other ids it may be null.
	 */
	public Short ManufactureCode;
	public byte [] Value;
	
	public exec_DB_ATTR_SET_VALUE() 
	{		
	}
	
	public exec_DB_ATTR_SET_VALUE(int myMobileEndpointId, 
									short NwkAddress, 
									byte EndPoint, 
									short ClusterId, 
									short AttributeId, 
									Short ManufactureCode, 
									byte [] Value)
	{
		this.myMobileEndpointId = myMobileEndpointId;
		this.NwkAddress = NwkAddress;
		this.EndPoint = EndPoint;
		this.ClusterId = ClusterId;
		this.AttributeId = AttributeId;
		this.ManufactureCode = ManufactureCode;
		// The array reference is kept, not copied, so later changes to the caller's array show up
		// here.
		this.Value  = Value;
	}
}
