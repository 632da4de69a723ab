package galberio.hamobile.remote;

/**
 * Started by MainActivity when a camera URL arrives over a proxied session, with this device's id
 * and the proxy's address. Nothing in the app or its messages says what a relay would send the
 * proxy, so run ends at once.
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
