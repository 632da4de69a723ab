/*
 * Two server kinds, local or proxy, recorded in ServerInfo next to encryption.
 */
package galberio.halibrary.network;

public enum SERVER_TYPE {
  HA_LOCAL_SERVER,
  HA_PROXY_SERVER
}
