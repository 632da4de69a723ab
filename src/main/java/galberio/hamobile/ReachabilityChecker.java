package galberio.hamobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

/**
 * Checks if a host:port is reachable
 *
 */
public class ReachabilityChecker extends AsyncTask<Void, Void, Boolean> {

    /**
     * Keeps the application context so the task does not hold on to an Activity.
     */
    private Context mContext;
    private String host;
    private int port;
    private ReachabilityListener listener;

    /**
     * Constructor
     * @param context The context
     * @param host The host
     * @param port The port
     * @param listener The listener
     */
    public ReachabilityChecker(Context context,String host,int port,ReachabilityListener listener) {
        mContext = context.getApplicationContext();
        this.host = host;
        this.port = port;
        this.listener = listener;
    }

    /**
     * Performs background reachability check
     * @return true if reachable
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        // Skips DNS and connect attempts when the OS reports no connected network.
        if (!isNetworkAvailable(mContext)) {
            return false;
        }
        // Runs on the background thread because name resolution can block.
        InetAddress inetAddress = resolveHost(host);
        if (inetAddress != null && canConnect(inetAddress, port)) {
            return true;
        }
        return false;
    }

    /**
     * Called when the thread finishes execution
     * @param result The result
     */
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Runs on the UI thread. With no listener the result is dropped.
        if (listener!=null) {
            if (result) {
                listener.onReachable();
            } else {
                listener.onUnreachable();
            }
        }
    }

    /**
     * Checks if a network connection is available
     * @param context The context
     * @return true if the OS has a network connection to connect via
     */
    private boolean isNetworkAvailable(Context context){
        // getActiveNetworkInfo returns null when there is no default network, which is handled
        // below.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Resolves a host name
     * @param host The host name
     * @return the InetAddress for the host, or null if it cannot be resolved
     */
    private InetAddress resolveHost(String host) {
        try {
            return InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            // Only UnknownHostException is caught; a resolution failure counts as unreachable.
            return null;
        }
    }

    /**
     * Attempts to connect to an InetAddress/port
     * @param inetAddress The InetAddress
     * @param port The port
     * @return true if the peer can be connected to
     */
    private boolean canConnect(InetAddress inetAddress, int port) {
        boolean connected;
        Socket sock = new Socket();
        // The timeout bounds only the connect, not the earlier name lookup.
        int timeoutMs = 2000;   // 2 seconds
        SocketAddress sockaddr = new InetSocketAddress(inetAddress, port);

        try {
            sock.connect(sockaddr, timeoutMs);
            connected = true;
        } catch(IOException e) {
            connected = false;
        } finally {
            // A socket that never connected is not closed here.
            if (sock.isConnected()) {
                try {
                    sock.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The socket is never used for data; a successful TCP connect is the whole test.
        return connected;
    }

    /**
     * Interface for reachability results
     */
    public interface ReachabilityListener {

        /**
         * Called if the peer is reachable
         */
        void onReachable();

        /**
         * Called if the peer is not reachable
         */
        void onUnreachable();
    }
}
