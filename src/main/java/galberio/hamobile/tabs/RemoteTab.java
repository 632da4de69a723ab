/*
 * Screen for the remote connection. A caption and buttons track the socket and client status of
 * activity.remoteClient, above a list of known hosts built from the "intranetTable" preference
 * merged with a discovered host list. onResume reads the current status and calls updateStatus,
 * which shows one of three states and then rebuilds the list through updateHostList. The callbacks
 * onSocketStatus and onKnownHostsLoaded feed later changes into these same two methods. The screen
 * is held in portrait while resumed, and leaving it stops a sync session that is still connecting
 * or connected.
 */
package galberio.hamobile.tabs;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.hamobile.R;
import galberio.hamobile.dialogs.ManualHostDialog;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.HexSerializer;
import galberio.hamobile.knownHost;
import galberio.hamobile.knownHostProxy;
import galberio.hamobile.remote.ClientStatus;
import galberio.hamobile.remote.SocketStatus;
import galberio.hamobile.ui.adapters.RemoteHostAdapter;

import java.util.ArrayList;

public class RemoteTab extends BaseFragment
{
	ListView hostList;
	ImageButton infoButton;
	Button disconnectButton; 
	Button chooseOtherButton;
	ProgressBar progressBar;
	ImageView connectedImage;
	TextView caption;
	
	public RemoteTab()
	{
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.tab4_remote, container, false);	
		
		disconnectButton = ((Button)rootView.findViewById(R.id.mobile_btn_disconnect));
		disconnectButton.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View arg0)
			{
				activity.stopRemote();
			}
		});
		
		infoButton = ((ImageButton)rootView.findViewById(R.id.mobile_button_info));
		infoButton.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View arg0)
			{
				// Without a connected host the info button does nothing; updateStatus makes it
				// visible only in the connected state.
				knownHostProxy currentHost = activity.remoteClient.getConnectedHost();
				if (currentHost == null)
					return;

				RemoteDetailsTab tab = new RemoteDetailsTab();
				tab.setHost(currentHost);
				// The knownHostProxy is passed where setHost takes a knownHost, so the details tab
				// edits this same object.
				activity.replaceTabFragmentReverse("tab_config_identifier", tab, true, true);
			}
		});
				
		chooseOtherButton = ((Button)rootView.findViewById(R.id.mobile_choose__button_other));
		chooseOtherButton.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View arg0)
			{
                ManualHostDialog mht = new ManualHostDialog();
                Bundle bundle = new Bundle();
                String title = activity.getResources().getString(R.string.remote_manual_host_dialog_title);
                bundle.putString("title",title);
                 mht.setArguments(bundle);
                 // The dialog gets its title through the "title" argument, and back or an outside
                 // touch does not close it.
                 mht.setCancelable(false);
                 mht.show(activity.getSupportFragmentManager(), "Dialog");
			}
		});

		progressBar = (ProgressBar)rootView.findViewById(R.id.mobile_btn_progressbar);
		connectedImage = (ImageView)rootView.findViewById(R.id.mobile_connected_img); 
		caption = (TextView)rootView.findViewById(R.id.mobile_connected_name);
		hostList = (ListView)rootView.findViewById(R.id.mobile_choose_listview);
				
		return rootView;
	}

	
	@Override
	public void onStop()
	{		
		super.onStop();
	}
	
	@Override
	public void onResume()
	{		
		super.onResume();
		// Portrait is requested only while this tab is resumed; onPause sets the orientation back
		// to unspecified.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.getActionBar().setLogo(R.drawable.tabicon_tab4_unsel);
		activity.updateHomeButton();
		updateTitle();	
		activity.saveHostCache();
		
		knownHostProxy currentHost = activity.remoteClient.getConnectedHost();		
		SocketStatus status = activity.remoteClient.getSocketStatus();
		ClientStatus clientStatus = activity.remoteClient.getClientStatus();
		updateStatus(status, clientStatus, currentHost);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		
		SocketStatus status = activity.getSocketStatus();		
		// Leaving the tab while a connection is pending or open ends the sync session; other
		// statuses leave it running as it is.
		if ((status == SocketStatus.CONNECTING)||(status == SocketStatus.CONNECTED))
			activity.stopSyncSession();
	}
	
	public void updateTitle()
	{
		String sTitle = activity.getResources().getString(R.string.configtab_remote);
		activity.setTitle(sTitle.toUpperCase());
	}	
			
	public void updateStatus(SocketStatus socketStatus, ClientStatus clientStatus, knownHostProxy currentHost)
	{
		if (activity == null)
			return;
		// A null socket status leaves every view unchanged, while a null client status is treated
		// as NONE.
		if (socketStatus == null)
			return;		
		
		if (clientStatus == null)
			clientStatus = ClientStatus.NONE;

		
		// Disconnected or failed: the image, caption, buttons and spinner are hidden, leaving only
		// the host list.
		if ((socketStatus == SocketStatus.DISCONNECTED) || (socketStatus == SocketStatus.UNABLETOCONNECT))
		{				
			connectedImage.setVisibility(View.GONE);	
			if (caption != null)
			{
				caption.setText("");
				caption.setVisibility(View.GONE);
			}
			disconnectButton.setVisibility(View.GONE);
			infoButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
		}
		
		// Still connecting, registering or authorizing: show the host with a cancel button
		else if ((socketStatus == SocketStatus.CONNECTING)||((socketStatus == SocketStatus.CONNECTED)&&((clientStatus == ClientStatus.REGISTERING)||(clientStatus == ClientStatus.REGISTERED)||(clientStatus == ClientStatus.AUTORIZING)||(clientStatus == ClientStatus.NONE))))
		{
			// This branch is still the setup phase. For example, CONNECTED with a NONE or null
			// client status lands here, so it shows the spinner and a cancel label rather than the
			// connected icon. currentHost must be non-null on this path.
			if (connectedImage != null)
			{
				connectedImage.setVisibility(View.GONE);	
			}
			
			if (caption != null)
			{
				caption.setVisibility(View.VISIBLE);

				// Auto hosts show the name followed by the auto_ text, or an empty caption without
				// a name. Manual hosts show name, IP and port: name N, IP A, port 80 gives "N
				// (A:80)", and a null IP gives "N ( 80)".
				if (currentHost.Type == 0)
				{
					if (currentHost.ServerName != null)
						caption.setText(currentHost.ServerName + " (" + activity.getResources().getString(R.string.auto_) + ")");
					else
						caption.setText("");
				}					
				else
				{
					String name = currentHost.ServerName == null?"" : currentHost.ServerName + " ";
					String ip = currentHost.IP == null?" " : currentHost.IP + ":";						
					String port = String.valueOf(currentHost.Port); 
					caption.setText(name + "(" + ip + port + ")");
				}
		}
			disconnectButton.setText(activity.getResources().getString(R.string.cancel));
			disconnectButton.setVisibility(View.VISIBLE);
			infoButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
		// CONNECTED!
		else
		{		
			// Any other combination lands here as connected, such as CONNECTED with a client
			// status not listed above, or a socket status not named in the earlier branches.
			if (connectedImage != null)
			{
				// The proxy flag picks the internet icon; otherwise the local connection icon is
				// shown.
				if (currentHost.useProxy == true)
					connectedImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_connect_internet));				
				else
					connectedImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_connect));				
				
				connectedImage.setVisibility(View.VISIBLE);	
			}
			
			if (caption != null)
			{
				caption.setVisibility(View.VISIBLE);
				
				// Auto - only show name
				if (currentHost.Type == 0)
				{
					if (currentHost.ServerName != null)
						caption.setText(currentHost.ServerName + " (" + activity.getResources().getString(R.string.auto_) + ")");
					else
						caption.setText("");						
				}
				// Manual - show full details
				else
				{
					String name = currentHost.ServerName == null?"" : currentHost.ServerName + " ";
					String ip = currentHost.IP == null?" " : currentHost.IP + ":";						
					String port = String.valueOf(currentHost.Port); 
					caption.setText(name + "(" + ip + port + ")");
				}
			}
			
			// Only the label changes between states; the click always calls stopRemote.
			disconnectButton.setText(activity.getResources().getString(R.string.mobile_btn_disconnect));
			disconnectButton.setVisibility(View.VISIBLE);
			infoButton.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);							
		}
		
		// The list is rebuilt after every status change, so the connected host drops out of it or
		// comes back. getStoredHosts supplies the discovered-host argument.
		if (activity.getStoredHosts() != null)
			updateHostList(activity.getStoredHosts());
	}
		
	
	/**
	 * bonjourHosts must not be null, as its size is read without a check. The list is built from
	 * freshly deserialized entries, and the changes made to them here are not written back to
	 * preferences.
	 */
	public void updateHostList(ArrayList<knownHost> bonjourHosts)
	{		
		if (activity == null)
			return;
		if (hostList == null)
			return;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		String hostTable = prefs.getString("intranetTable", null);
		
		ArrayList<knownHost> storedHosts = null;
		if (hostTable != null)
			try
			{
				storedHosts = (ArrayList<knownHost>)HexSerializer.deserialize(hostTable);
			}
			catch (Exception e){}
		if (storedHosts == null)
			storedHosts = new ArrayList<knownHost>();
				
			
		int i = 0;
		for (i = 0; i < storedHosts.size(); i++)
		{
			knownHost stored = (knownHost)storedHosts.get(i);
			// Every entry read from the table is marked as stored, and its discovery flag is
			// cleared before the matching below sets it again.
			stored.isPref = true;
			stored.isBonjour = false;
		}
		
		
		// Make discovery results be associated with saved hosts
		for (i = 0; i < bonjourHosts.size(); i++)
		{
			knownHost bonjour = (knownHost)bonjourHosts.get(i);
			boolean isBonjourUsed = false;		
									
			for (int n = 0; n < storedHosts.size(); n++)
			{
				knownHost stored = (knownHost)storedHosts.get(n);
				// A discovered host matches a stored one only when both device id and server name
				// are equal. A stored auto host then takes the discovered IP and port, while a
				// manual one keeps its own address. One discovered host may mark several stored
				// entries; with no match it is added as a discovery-only entry.
				if ((stored.ServerDeviceId != null)&&
					(stored.ServerDeviceId.equals(bonjour.ServerDeviceId)) && 
					(stored.ServerName != null)&&
					(stored.ServerName.equals(bonjour.ServerName))) 					
				{
					isBonjourUsed = true;
					stored.isBonjour = true;
					
					if (stored.Type == 0)
					{
						stored.IP = bonjour.IP;
						stored.Port = bonjour.Port;
					}
				}
			}
		
			if (isBonjourUsed == false)
				storedHosts.add(bonjour);
		}
							
				
		
		// The current connection is shown in the caption, so leave it out of the list
		knownHost currentHost = null;
		// Only a host that is connecting or connected is left out; in any other socket state every
		// entry is listed.
		SocketStatus ss = activity.remoteClient.getSocketStatus();
		if ((ss == SocketStatus.CONNECTED)||(ss == SocketStatus.CONNECTING))
			currentHost= activity.remoteClient.getConnectedHost();		
		if (currentHost != null)
		{			
			for (int k = 0; k < storedHosts.size(); k++)
			{
				knownHost stored = (knownHost)storedHosts.get(k);
				
				if (currentHost.Type == 0)
				{
					// Auto matches by ServerDeviceId and name
					if ((stored.ServerDeviceId != null)&&
						(stored.ServerDeviceId.equals(currentHost.ServerDeviceId)) && 
						(stored.ServerName != null)&&
						(stored.ServerName.equals(currentHost.ServerName))) 					
					{
						// k is stepped back after a removal so the entry that shifted into slot k
						// is not skipped.
						storedHosts.remove(k);
						k--;;
					}
				}
				else
				{					
					// Manual matches by IP and port
					if ((stored.IP != null) && (stored.IP.equals(currentHost.IP)) && (stored.Port == currentHost.Port))
					{
						storedHosts.remove(k);
						k--;
					}
				}
			}
		}
		
		
		RemoteHostAdapter adapter = new RemoteHostAdapter(storedHosts);
		adapter.activity = activity;
		hostList.setAdapter(adapter);
		
		// An empty result hides the list view instead of showing an empty list.
		if (storedHosts.size() > 0)
			hostList.setVisibility(View.VISIBLE);
		else
			hostList.setVisibility(View.GONE);
	}
	
	@Override
	public void onKnownHostsLoaded(final ArrayList<knownHost> bonjourHosts)
	{
		if (activity == null)
			return;

		final RemoteTab self = this;
		// Posting to the main looper runs updateHostList on the UI thread, whichever thread
		// delivers this callback.
		final Handler handler = new Handler(activity.getMainLooper());		
		handler.post(new Runnable() 
		{
	        public void run() 
	        {	        	
	        	self.updateHostList(bonjourHosts);	        	
	        }			        	
		});		
	}	
	
	@Override
	public void onSocketStatus(SocketStatus status, ClientStatus clientStatus, knownHostProxy currentHost)
	{		
		if (activity == null)
			return;

		// Unlike onKnownHostsLoaded, this calls updateStatus directly on the calling thread.
		updateStatus(status, clientStatus, currentHost);
	}
}
