/*
 * Copies a knownHost and adds a flag for whether to connect through a proxy.
 */
package galberio.hamobile;

public class knownHostProxy extends knownHost 
{
	private static final long serialVersionUID = 5737609154367863459L;
	public boolean useProxy;
	public knownHostProxy(knownHost host, boolean useProxy) 
	{
		super(host);
		this.useProxy = useProxy;
	}
}
