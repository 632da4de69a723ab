/*
 * Maps association relation kinds to int codes 0 to 6; unlike most enums here the code stays an
 * int.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum UTIL_ASSOC_COUNT_RELATION
{
	PARENT(0), 
	Child_RFD1(1), 
	Child_RFD2(2), 
	Child_FFD3(3),
	Child_FFD4(4),
	Neighbor(5), 
	Other(6);

	private int value;

	private UTIL_ASSOC_COUNT_RELATION(int value)
	{
		this.value = value;
	}

    public int getValue()
    {
        return value;
    }
}
