/*
 * Two encryption modes, public-key or private-key, that ServerInfo records.
 */
package galberio.halibrary.network;

public enum ENCRYPTION_TYPE {
  HA_PUBLIC_KEY_ENCRYPTION,
  HA_PRIVATE_KEY_ENCRYPTION
}
