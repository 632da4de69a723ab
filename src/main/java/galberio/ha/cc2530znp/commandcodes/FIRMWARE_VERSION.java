/*
 * Enumerates three firmware variants as plain constants with no byte codes.
 */
package galberio.ha.cc2530znp.commandcodes;

public enum FIRMWARE_VERSION
{
    PRO,
    PRO_SECURE_STANDARD,
    PRO_SECURE_LINK_KEY_JOIN,
}
