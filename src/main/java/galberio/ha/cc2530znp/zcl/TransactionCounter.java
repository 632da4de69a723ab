/*
 * Hands out transaction numbers from one shared static byte: 0, 1 and so on up to 127, then -128
 * onward.
 */
package galberio.ha.cc2530znp.zcl;

public class TransactionCounter {

    static byte transactionCounter = 0;
    
    public static byte next()
    {
        return transactionCounter++;
    }
}
