/*
 * Finds servers on the local Wi-Fi subnet by broadcasting a UDP probe and collecting "name,port"
 * replies for about four seconds. It then merges them into a known-host list matched by IP and
 * port, and passes that list to MainActivity. scanNetwork runs each scan on a new thread. A static
 * flag, guarded by the class lock, makes a scan started while another is running return at once,
 * even across instances. A Handler message with what 101 runs a scan and reposts itself, which
 * gives periodic scanning. triggerScanSoon and stopPeriodicScan act on that same message.
 */
package galberio.hamobile.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import galberio.hamobile.MainActivity;
import galberio.hamobile.knownHost;
import galberio.hamobile.logging.AppLog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class DiscoveryClient {
	/**
	 * The handler copies this value when the client is constructed. A later change affects only
	 * the first delay used by startPeriodicScan, not the repeat interval.
	 */
	public int scanIntervalMs = 10000;
	/**
	 * Static, so one running scan blocks new scans from every DiscoveryClient instance, not just
	 * this one.
	 */
	static boolean scanning = false;
	private Context mContext = null;
	/**
	 * The scan thread edits this list in place, and getKnownHosts returns the same list object
	 * rather than a copy.
	 */
	ArrayList<knownHost> knownHosts;
	public DiscoveryClient(Context context)
	{
		mContext = context;
		knownHosts = new ArrayList<>();
	}


	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds the client. Message 101 runs a scan and then queues itself again after
	 * handlerInterval.
	 */
	private final Handler mHandler = new Handler()
	{
		int handlerInterval = scanIntervalMs;
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == 101)
			{
				// Removes any other queued 101 message, for example one from triggerScanSoon, so
				// that only one repeating chain stays pending after the repost.
				mHandler.removeMessages(101);
				scanNetwork();
				mHandler.sendEmptyMessageDelayed(101, handlerInterval);
			}
		}
	};

	public void scanNetwork()
	{
		final DiscoveryClient self = this;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The flag is checked and set under the class lock, so a second thread sees it and
				// returns instead of scanning at the same time.
				synchronized (DiscoveryClient.class)
				{
					if(scanning == true)
					{
						return;
					}
					scanning = true;
				}
				try {
					WifiManager wifiMan = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
					ArrayList<DiscoveredDevice> results = discoverDevices(wifiMan);
					int i;
					//remove known hosts no longer discovered
					for(i=0; i < knownHosts.size(); i++)
					{
						galberio.hamobile.knownHost kh = knownHosts.get(i);
						boolean isInResults = false;
						for (DiscoveredDevice device : results)
						{
							// Every result is parsed again for each known host. A device whose
							// name lacks the quoted id part yields null and can never match.
							knownHost dhk = self.toKnownHost(device);
							if(dhk != null)
							{
								if(dhk.IP != null && !dhk.IP.isEmpty())
								{
									if(dhk.IP.equals(kh.IP))
									{
										if(dhk.Port == kh.Port)
										{
											isInResults = true;
											//update server id and name in case it has changed
											kh.ServerDeviceId = dhk.ServerDeviceId;
											kh.ServerName = dhk.ServerName;
											break;
										}
									}
								}
							}
						}
						if(!isInResults)
						{
							knownHosts.remove(i);
							i--;
						}
					}
					//add new hosts to know hosts list
					for (DiscoveredDevice device : results)
					{
						// Second pass: a result is added only if no known host has the same IP and
						// port. Hosts refreshed in the first pass are found here and skipped.
						knownHost hk = self.toKnownHost(device);
						if(hk == null)
						{
							continue;
						}
						boolean isKnown = false;
						for(i=0; i < knownHosts.size(); i++)
						{
							knownHost kh = knownHosts.get(i);
							if(!hk.IP.isEmpty())
							{
								if(hk.IP.equals(kh.IP))
								{
									if(hk.Port == kh.Port)
									{
										isKnown = true;
										break;
									}
								}
							}
						}

						if(!isKnown)
						{
							knownHosts.add(hk);
						}
					}

					// If the context is not a MainActivity, the cast throws and the catch below
					// swallows it, so hosts are merged but never reported.
					MainActivity ma = (MainActivity)mContext;
					if(ma != null)
					{
						ma.onHostsUpdated(knownHosts);
					}

				}
				catch(Exception ex)
				{
				}
				// Runs after the try/catch, so a scan that fails with an exception still clears
				// the flag and lets later scans run.
				synchronized (DiscoveryClient.class)
				{
					scanning = false;
				}
			}
		}).start();
	}

	public void close()
	{
		// Replaces the list instead of clearing it, so a list obtained earlier from getKnownHosts
		// keeps its entries.
		knownHosts = new ArrayList<>();
		stopPeriodicScan();
	}


	public void stopPeriodicScan()
	{
		mHandler.removeMessages(101);
	}
	public void startPeriodicScan()
	{
		// The first scan fires after scanIntervalMs, and each scan then queues the next through
		// handleMessage.
		mHandler.sendEmptyMessageDelayed(101, scanIntervalMs);
	}
	public void triggerScanSoon()
	{
		// Queues a scan after 1 ms. When it runs, handleMessage removes other pending 101
		// messages, so the periodic timing restarts from this scan.
		mHandler.sendEmptyMessageDelayed(101, 1);
	}

	public ArrayList<knownHost> getKnownHosts()
	{
		return knownHosts;
	}

	/**
	 * Clears SharedKey on the first known host whose IP and port match the argument. An argument
	 * with an empty IP, or no match, leaves the list unchanged.
	 */
	public void clearSharedKey(knownHost sharedKeyualMatch)
	{
		for(int i=0; i < knownHosts.size(); i++)
		{
			galberio.hamobile.knownHost kh = knownHosts.get(i);
			if(!sharedKeyualMatch.IP.isEmpty())
			{
				if(sharedKeyualMatch.IP.equals(kh.IP))
				{
					if(sharedKeyualMatch.Port == kh.Port)
					{
						kh.SharedKey = null;
						break;
					}
				}
			}
		}
	}


	/**
	 * Builds a knownHost only when the device has an IP and its name has the form name - "id". For
	 * example, Kitchen - "A12" gives the name Kitchen and the id A12. Any other shape returns
	 * null.
	 */
	public knownHost toKnownHost(DiscoveredDevice device)
	{
		knownHost kh = null;
		String remoteName;
		String remoteIp;

		remoteIp = device.ip;
		if(remoteIp.length() > 0)
		{
			String discoveredName = device.name;
			String resultSeparator = " - \"";
			int sepIndex = discoveredName.indexOf(resultSeparator);
			// Requires at least one character after the separator. A missing closing quote also
			// leaves kh null.
			if(sepIndex >= 0 && sepIndex+resultSeparator.length() < discoveredName.length())
			{
				int endIndex = discoveredName.indexOf("\"", sepIndex + resultSeparator.length());
				if(endIndex >= 0)
				{
					String remoteId = discoveredName.substring(sepIndex + resultSeparator.length(), endIndex);
					remoteName = discoveredName.substring(0, sepIndex);
					kh = new knownHost(remoteId, remoteName, null, 0, remoteIp, device.port, 0, false, true, false, false, null, 0, 0);
				}
			}
		}
		return kh;
	}

	/**
	 * Payload sent to the broadcast address by discoverDevices; every sender of a parsable reply
	 * is collected.
	 */
	public static String probeMessage = "HASetrvice";


	public static int DEFAULT_PORT = 19876;
	/**
	 * Given a wifi manager, find all devices on the local subnet
	 * that answer the probe message on the default udp port.
	 */
	public static ArrayList<DiscoveredDevice> discoverDevices( WifiManager wm) {

		return probeDevices(wm, DEFAULT_PORT, probeMessage);
	}

	/**
	 * @param wm - the wifi manager
	 * @param port - the port to send to
	 * @param messagein - the message to be sent
	 * @return the devices that replied
	 */
	public static ArrayList<DiscoveredDevice> probeDevices( WifiManager wm, int port, String messagein)
	{
		// Returned even when an error ends the probe early, holding whatever replies arrived
		// before the failure.
		ArrayList<DiscoveredDevice> discoveredDevices = new ArrayList<DiscoveredDevice>();

		DatagramSocket clientSocket = null;
		try {
			clientSocket = new DatagramSocket();
			clientSocket.setBroadcast(true);
			// Null when there is no DHCP info. Sending then fails, the outer catch logs it, and an
			// empty list is returned.
			InetAddress bcastIp = DhcpBroadcastHelper.getBroadcastAddress(wm);
			// One buffer is reused for every reply, and a reply longer than 128 bytes is cut to
			// fit it.
			byte[] receiveData = new byte[128]; //allot 128 bytes for any return message
			byte[] sendData = messagein.getBytes();
			//try searching for 4 seconds for reply from all servers
			DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, bcastIp, port); //arguments are: server, servers port
			clientSocket.send(sendPacket);
			long startOfWait = System.currentTimeMillis();
			// The deadline is checked only before each receive, and a receive can block for up to
			// 500 ms. Collection therefore lasts between 4 and about 4.5 seconds.
			while(true) {
				if(System.currentTimeMillis()-startOfWait > 4000)
				{
					break; //loop is taking too long
				}

				DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);


				try {
					// Each timeout is caught below and the loop returns to the deadline check, so
					// silence only ends the wait once the 4 seconds have passed.
					clientSocket.setSoTimeout(500); //wait for 1/2 a second for more replies

					clientSocket.receive(receivePacket);
					if(receivePacket.getAddress() == null || receivePacket.getAddress().getHostAddress() == null)
					{
						continue;
					}
					//add server to the list of discovered servers
					String remoteInfo = new String(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getLength());
					if(remoteInfo == null)
					{
						continue;
					}
					remoteInfo = remoteInfo.trim();
					// The buffer is reused across replies. Decoding only this packet's length drops
					// bytes left over from an earlier, longer reply.
					remoteInfo = remoteInfo.substring(0, Math.min(remoteInfo.length(), receivePacket.getLength())).trim();
					// Expects "name,port". A reply with no comma or a non-numeric port throws at
					// nextToken or parseInt and is logged and skipped. The IP is always taken from
					// the packet's sender, not from the reply text.
					StringTokenizer rinfo = new StringTokenizer(remoteInfo, ",");
					try {
						String name = rinfo.nextToken();
						String ip = receivePacket.getAddress().getHostAddress();
						int rport = Integer.parseInt(rinfo.nextToken());
						// Deduplicates by IP only, so a second reply from the same address is
						// dropped even if it names a different port.
						boolean isUnique = true;
						if(discoveredDevices.size() > 0) {
							for (DiscoveredDevice device : discoveredDevices) {
								if(device == null)
									continue;
								if(device.ip.equals(ip))
								{
									isUnique = false;
									break;
								}
							}
						}

						if(isUnique) {
							DiscoveredDevice dd = new DiscoveredDevice(name, ip, rport);
							discoveredDevices.add(dd);
						}
					}catch(NoSuchElementException | NumberFormatException x1)
					{
						AppLog.logThrowable("DISCOVERY_CLIENT", x1.getLocalizedMessage(), new Throwable(x1));
					}
				}
				catch (SocketTimeoutException x) {
				}
			}
			//loop stopped, close socket;
			clientSocket.close();

		} catch (Exception e) {
			AppLog.logThrowable("DISCOVERY_CLIENT", e.toString(), new Throwable(e));
		} finally {
			// Closing again here covers the exception path. DatagramSocket.close on a socket that
			// is already closed has no effect.
			if(clientSocket != null)
			{
				clientSocket.close();
			}
		}

		return discoveredDevices;
	}
}
