/*
 * Enumerates two chip types with no attached codes; only the ordinal distinguishes them.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum CHIP_TYPE
{
    CHIP_TYPE_CC2530,
    CHIP_TYPE_CC2531,
}
