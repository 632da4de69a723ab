/*
 * Describes a saved server: its identity, shared key, local and remote addresses and ports,
 * connection flags, and two long date values. It is Serializable with a fixed serialVersionUID,
 * and its copy constructor lets knownHostProxy wrap an existing record.
 */
package galberio.hamobile;

import java.io.Serializable;

public class knownHost implements Serializable
{
	/**
	 * Fixed, so serialized records stay readable after recompiling as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String ServerDeviceId;
	public String ServerName;
	public String SharedKey;

	public long LastAccessDate;

	public String IP;
	public int Port;

	public int Type;
	public boolean isPref;
	public boolean isBonjour;

	public boolean connWiFiToWiFi;
	public boolean conn3GToWiFi;
	public String remoteIP;     // use this remote IP

    public int remotePort;
	public long LastChangeToDefaultHost;


	public knownHost(String serverDeviceId, String serverName, String sharedKey, long lastAccessDate, String iP, int port, int type, boolean isPref, boolean isBonjour, boolean connWiFiToWiFi, boolean conn3GToWiFi, String remoteIP, int remotePort, long lastChangeToDefaultHost) {		
		ServerDeviceId = serverDeviceId;
		ServerName = serverName;
		SharedKey = sharedKey;
		LastAccessDate = lastAccessDate;
		IP = iP;
		Port = port;
		Type = type;
		this.isPref = isPref;
		this.isBonjour = isBonjour;
		this.connWiFiToWiFi = connWiFiToWiFi;
		this.conn3GToWiFi = conn3GToWiFi;
		this.remoteIP = remoteIP;
		this.remotePort = remotePort;
		this.LastChangeToDefaultHost = lastChangeToDefaultHost;
	}
	
	/**
	 * Copies field by field; strings are immutable, so sharing them with the source is enough.
	 */
	public knownHost(knownHost host) {		
		ServerDeviceId = host.ServerDeviceId;
		ServerName = host.ServerName;
		SharedKey = host.SharedKey;
		LastAccessDate = host.LastAccessDate;
		IP = host.IP;
		Port = host.Port;
		Type = host.Type;
		this.isPref = host.isPref;
		this.isBonjour = host.isBonjour;
		this.connWiFiToWiFi = host.connWiFiToWiFi;
		this.conn3GToWiFi = host.conn3GToWiFi;
		this.remoteIP = host.remoteIP;
		this.remotePort = host.remotePort;
		this.LastChangeToDefaultHost = host.LastChangeToDefaultHost;
		
	}
	
	/**
	 * Changes only the device id and name; the addresses, ports and key stay as they were.
	 */
	public void updNAmeAndDeviceId(String DeviceId, String ServerName){
		ServerDeviceId = DeviceId;
		this.ServerName = ServerName;
	}
}
