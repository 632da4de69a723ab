package galberio.hamobile.discovery;

/**
 * One reply to the discovery probe: the reply's name text, the sender's IP and the port it gave.
 */
public class DiscoveredDevice
{
	public String name;
	public String ip;
	public int port;

	public DiscoveredDevice(String name, String ip, int port)
	{
		this.name = name;
		this.ip = ip;
		this.port = port;
	}
}
