/*
 * Part of the stand-in home controller (see HomeController): stands in for the controller's LAN
 * discovery answer. The app (galberio.hamobile.discovery.DiscoveryClient) broadcasts "HASetrvice"
 * to UDP port 19876 and takes each reply `Name - "DeviceId",tcpPort` from the address it came
 * from. Here everything stays on loopback: the probe socket is bound to 127.255.255.255, the
 * loopback broadcast address (a socket bound to 127.0.0.1 does not receive broadcasts), with address
 * reuse so that several stand-ins share the port, and the reply leaves from the controller's own
 * loopback address (127.0.0.1 unless started on another), which the app then connects to.
 */
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;

public class DiscoveryResponder implements Runnable {
    public static final String PROBE = "HASetrvice";

    private final DatagramSocket probes;
    private final DatagramSocket replies;
    private final byte[] answer;

    /** Answers probes on the port with `name - "deviceId",tcpPort`, from the address. */
    public DiscoveryResponder(InetAddress address, int port, String name, String deviceId, int tcpPort) throws IOException {
        answer = (name + " - \"" + deviceId + "\"," + tcpPort).getBytes(Charset.forName("US-ASCII"));
        probes = new DatagramSocket(null);
        probes.setReuseAddress(true);
        probes.bind(new InetSocketAddress(InetAddress.getByName("127.255.255.255"), port));
        replies = new DatagramSocket(new InetSocketAddress(address, 0));
        Thread thread = new Thread(this, "discovery responder");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[128];
        while (!probes.isClosed()) {
            try {
                DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
                probes.receive(probe);
                String text = new String(probe.getData(), 0, probe.getLength(), Charset.forName("US-ASCII"));
                if (PROBE.equals(text) && probe.getAddress().isLoopbackAddress())
                    replies.send(new DatagramPacket(answer, answer.length, probe.getSocketAddress()));
            } catch (IOException ex) {
                // closed by stop(), or one bad packet
            }
        }
    }

    public void stop() {
        probes.close();
        replies.close();
    }
}
