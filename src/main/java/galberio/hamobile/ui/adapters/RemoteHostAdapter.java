/*
 * Lists remote hosts as rows whose caption and buttons depend on each host's type, its shared key
 * and the device's current network. The rows come from a private copy of the constructor's list.
 * The register and connect buttons instead search the activity's stored hosts for entries with the
 * same ServerDeviceId and pass them to activity.syncHosts. getView stores the row's host in a
 * shared field that bindView reads right away, and every listener copies that host when it is
 * created. A non-empty shared key decides whether the register button or the two connect buttons
 * are shown.
 */
package galberio.hamobile.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.knownHost;
import galberio.hamobile.tabs.RemoteDetailsTab;

import java.util.ArrayList;

public class RemoteHostAdapter extends BaseAdapter {

    public MainActivity activity;

    private View mView;
    private knownHost selectedHost;
    private ArrayList<knownHost> hosts;     // hosts supplied to the adapter, used only to fill the list

    Button registerButton;
    ImageButton connectButton;
    ImageButton connectInternetButton;
    ImageButton infoButton;

    public knownHost getSelectedHost(){return selectedHost;}
    /**
     * Returns the activity's stored hosts, not the hosts list this adapter was built with.
     */
    public ArrayList<knownHost> getAllHosts(){return activity.getStoredHosts();}

    /**
     * getCount and getItem read only this copy, filled element by element from listData.
     */
    public RemoteHostAdapter(ArrayList<knownHost> listData){
        this.hosts = new ArrayList<knownHost>(listData.size());
        for(int i=0;i<listData.size();i++){
            this.hosts.add(listData.get(i));
        }
    }

    @Override
    public int getCount() {
        return hosts.size();
    }

    @Override
    public Object getItem(int position) {
        return hosts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is ignored; selectedHost must be set
        // before bindView runs, because bindView reads it.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab4_remote_cell, parent, false);
        if(hosts.size() > position) {
            selectedHost = hosts.get(position);
            bindView();
        }
        return mView;
    }

    public void bindView() {
        if (selectedHost != null) {

            TextView txtCaption = (TextView) mView.findViewById(R.id.remote_caption);
            if(txtCaption != null) {
                // Type 0 shows the name followed by the auto_ string, or nothing when the name is
                // null; every other type shows the name followed by IP and Port in brackets.
                if(selectedHost.Type == 0){
                    if(selectedHost.ServerName != null) {
                        txtCaption.setText(selectedHost.ServerName + " (" + activity.getResources().getString(R.string.auto_) + ")");
                    } else {
                        txtCaption.setText("");
                    }
                }
                else {
                    String caption = (selectedHost.ServerName == null) ? "" : (selectedHost.ServerName + " ");
                    // Example: name Home, IP null and Port 80 give Home ( 80).
                    caption += "(" + ((selectedHost.IP == null) ? " " : (selectedHost.IP + ":")) + String.valueOf(selectedHost.Port) + ")";
                    txtCaption.setText(caption);
                }
            }

            registerButton = (Button) mView.findViewById(R.id.remote_button_register);
            registerButton.setOnClickListener(new View.OnClickListener() {  // sync every stored host sharing the selected server device id
                // Captured when the listener is built, so the click uses this row's host even
                // after selectedHost moves to another row.
                final knownHost selected = getSelectedHost();
                final ArrayList<knownHost> allHosts = getAllHosts();

                public void onClick(View v) {
                    // A type 1 host is synced alone; any other type syncs every stored host with
                    // an equal ServerDeviceId, and that includes the selected host when it is
                    // stored.
                    if(selected.Type == 1){
                        activity.syncHosts(new knownHost[]{selected}, false, 0, true);
                    } else {
                        ArrayList<knownHost> foundBrothersAryList = new ArrayList<knownHost>();
                        for (int i = 0; i < allHosts.size(); i++) {
                            knownHost host = allHosts.get(i);
                            if (host != null && host.ServerDeviceId.equals(selected.ServerDeviceId)) {
                                foundBrothersAryList.add(host);
                            }
                        }
                        // The matches are copied into an array because syncHosts takes
                        // knownHost[].
                        knownHost[] foundBrothersHost = new knownHost[foundBrothersAryList.size()];
                        for (int i = 0; i < foundBrothersAryList.size(); i++) {
                            foundBrothersHost[i] = foundBrothersAryList.get(i);
                        }
                        activity.syncHosts(foundBrothersHost, false, 0, true);
                    }
                }
            });

            connectButton = (ImageButton) mView.findViewById(R.id.remote_button_connect);
            connectButton.setOnClickListener(new View.OnClickListener() {  // connect every stored host sharing the selected server device id
                final knownHost selected = getSelectedHost();
                final ArrayList<knownHost> allHosts = getAllHosts();

                public void onClick(View v) {
                    if(selected.Type == 1){
                        activity.syncHosts(new knownHost[] {selected},false, 0, true);
                    } else {
                        ArrayList<knownHost> foundBrothersAryList = new ArrayList<knownHost>();
                        for (int i = 0; i < allHosts.size(); i++) {
                            knownHost host = allHosts.get(i);
                            if (host != null && host.ServerDeviceId.equals(selected.ServerDeviceId)) {
                                foundBrothersAryList.add(host);
                            }
                        }
                        // Same gathering as register, except that each match also takes the
                        // selected host's SharedKey before the sync.
                        knownHost[] foundBrothersHost = new knownHost[foundBrothersAryList.size()];
                        for (int i = 0; i < foundBrothersAryList.size(); i++) {
                            foundBrothersHost[i] = foundBrothersAryList.get(i);
                            foundBrothersHost[i].SharedKey = selected.SharedKey;        // adopt shared key from the selected host
                        }
                        activity.syncHosts(foundBrothersHost, false, 0, true);
                    }
                }
            });

            connectInternetButton = (ImageButton) mView.findViewById(R.id.remote_button_connect_internet);
            connectInternetButton.setOnClickListener(new View.OnClickListener() {

                final knownHost selected = getSelectedHost();

                public void onClick(View v) {
                    // Builds a new knownHost from the selected host's fields with 0L as the last
                    // argument, so the stored host object itself is not passed; the second
                    // syncHosts argument is true here, unlike in the other buttons.
                    knownHost myhost = new knownHost(selected.ServerDeviceId, selected.ServerName,selected.SharedKey,selected.LastAccessDate,
                            selected.IP,selected.Port,selected.Type,selected.isPref,selected.isBonjour,selected.connWiFiToWiFi,selected.conn3GToWiFi,
                            selected.remoteIP,selected.remotePort,0L );
                    activity.syncHosts(
                            new knownHost[]{ myhost},
                            true,
                            0,
                            true );
                }

            });

            infoButton = (ImageButton) mView.findViewById(R.id.remote_button_info);
            infoButton.setOnClickListener(new View.OnClickListener() {
                final knownHost selected = getSelectedHost();

                public void onClick(View v) {
                    RemoteDetailsTab details = new RemoteDetailsTab();
                    details.setHost(selected);
                    // Opens a RemoteDetailsTab for the captured host in place of the config tab.
                    activity.replaceTabFragmentReverse("tab_config_identifier", details, true, true);
                }
            });

            // show connect buttons only if the host has a shared key
            if (    (selectedHost.SharedKey != null) &&
                    (!selectedHost.SharedKey.isEmpty()) ) {
                // Direct connect needs WiFi, and even on WiFi it stays disabled for a type 0 host
                // that is not bonjour.
                if (activity.isWifiConnected(activity)) {
                    // type 0 hosts that are not bonjour cannot be connected directly
                    if ( (selectedHost.Type == 0 && !selectedHost.isBonjour)) {
                        connectButton.setEnabled(false);
                    } else {
                        connectButton.setEnabled(true);
                    }
                } else {
                    connectButton.setEnabled(false);
                }

                // Internet connect is enabled when either mobile data or WiFi is connected, and
                // disabled when neither is.
                if (activity.isMobileConnected(activity) || activity.isWifiConnected(activity)) {
                    connectInternetButton.setEnabled(true);
                } else {
                    connectInternetButton.setEnabled(false);
                }

                // With a key, both connect buttons show even while disabled, and register is
                // hidden.
                connectInternetButton.setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.VISIBLE);
                registerButton.setVisibility(View.GONE);
            } else {
                // Without a key the layout is reversed: only register is shown.
                connectInternetButton.setVisibility(View.GONE);
                connectButton.setVisibility(View.GONE);
                registerButton.setVisibility(View.VISIBLE);
            }

        }
    }
}
