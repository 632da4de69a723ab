/*
 * Computes the IPv4 broadcast address of the current Wi-Fi network from the DHCP lease's address
 * and netmask, and returns null when the WifiManager has no DHCP info.
 */
package galberio.hamobile.discovery;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import galberio.hamobile.logging.AppLog;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Utilities class for dhcp
 */
public class DhcpBroadcastHelper {


    public static InetAddress getBroadcastAddress(WifiManager wifi) throws UnknownHostException {
        DhcpInfo dhcp = wifi.getDhcpInfo();
        if(dhcp == null) {
            AppLog.logValues("DISCOVERY_CLIENT", "Could not get dhcp info");
            return null;
        }

        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }



}
