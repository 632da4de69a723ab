/*
 * Asks for a host address, a port and two connection checkboxes, whose labels come from string
 * resources. On Write, the port must parse and fall in range and the address must not be blank;
 * each failure shows a toast and returns without saving. A valid entry becomes one knownHost that
 * the activity saves before the remote link is dropped and the hosts are synced with that single
 * host. Cancel only closes the dialog.
 */
package galberio.hamobile.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.knownHost;

public class ManualHostDialog extends DialogFragment {
    /**
     * Kept so the Write handler can read the fields when it runs.
     */
    View view;
    Bundle args;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
    	final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_remote_manual_hosts, null);
        builder.setView(view);
        
        args = getArguments();
        
        String title = args.getString("title");
        String chkText1 = getResources().getString(R.string.dialog_remute_manual_chkBox_WiFiToWiFi);
        String chkText2 = getResources().getString(R.string.dialog_remute_manual_chkBox_3GToWiFi);

        
        CheckBox ttt = (CheckBox) view.findViewById(R.id.dialog_remute_manual_chkBox_WiFiToWiFi);
    	if(ttt != null) {
    		ttt.setText(chkText1);
    	}
        
    	ttt = (CheckBox) view.findViewById(R.id.dialog_remute_manual_chkBox_3GToWiFi);
    	if(ttt != null) {
    		ttt.setText(chkText2);
    	}
        

     // Add action buttons
        builder.setTitle(title);
    	builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.write), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Fetched at click time, so the host activity must be a MainActivity.
				final MainActivity ma = (MainActivity) getActivity();
				
				EditText ipFld = (EditText) view.findViewById(R.id.dialog_remute_manual_val_ip);
				String ip = ipFld.getText().toString();
				
				EditText portFld = (EditText) view.findViewById(R.id.dialog_remute_manual_val_port);
				String port = portFld.getText().toString();
				int iport;
				
				
				try {
					// Empty text, non-digits such as "80a", or numbers beyond int range all throw
					// and end up here.
					iport = Integer.valueOf(port);
				} catch (Exception e) {
					port = getResources().getString(R.string.remote_manual_host_dialog_invalid_port);
	    			Toast.makeText(ma.getApplicationContext(), port, Toast.LENGTH_SHORT).show();
					// An early return only skips saving; the standard AlertDialog button still
					// closes the dialog afterwards.
					return;
				}
				
				// Accepts 1 to 65535; for example, "0" and "70000" are both rejected.
				if((iport < 1) || (iport > 0xFFFF)) {
					port = getResources().getString(R.string.remote_manual_host_dialog_invalid_port);
	    			Toast.makeText(ma.getApplicationContext(), port, Toast.LENGTH_SHORT).show();
					return;
				}
				
				// Only blank input fails this check, so "   " is rejected and any other text
				// passes.
				if(ip.trim().length() == 0) {
					ip = getResources().getString(R.string.remote_manual_host_dialog_invalid_ip);
	    			Toast.makeText(ma.getApplicationContext(), ip, Toast.LENGTH_SHORT).show();
					return;
				}
				
				CheckBox chkBoxWiFiToWiFi = (CheckBox) view.findViewById(R.id.dialog_remute_manual_chkBox_WiFiToWiFi);
				CheckBox chkBox3GToWiFi = (CheckBox) view.findViewById(R.id.dialog_remute_manual_chkBox_3GToWiFi);
				
				@SuppressWarnings("null")
				knownHost host = new knownHost((String) null, (String) null, (String) null, 0L, ip, iport, 1, true, false, chkBoxWiFiToWiFi.isChecked(), chkBox3GToWiFi.isChecked(), null, 0, 0L);
				// The host is saved first, then the remote link is disconnected, then syncHosts
				// receives a one-element array holding only this host.
				ma.saveHostPreference(host);
				ma.disconnectRemote();
				knownHost[] hosts = new knownHost[1];
				hosts[0] = host;
				ma.syncHosts(hosts, false, 0, true);
				
				dialog.dismiss();
			}
		});
		
        // Create the AlertDialog object and return it
		
    	return builder.create();
    }

}
