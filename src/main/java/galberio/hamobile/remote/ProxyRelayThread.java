package galberio.hamobile.remote;

/**
 * Started by MainActivity when a camera URL arrives over a proxied session, with this device's id
 * and the proxy's address. The proxy asks nothing more of this side, so run ends at once.
 */
public class ProxyRelayThread extends Thread {
    String androidId;
    String proxyIp;

    public ProxyRelayThread(String androidId, String proxyIp) {
        this.androidId = androidId;
        this.proxyIp = proxyIp;
    }

    @Override
    public void run() {
    }
}
