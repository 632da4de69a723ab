/*
 * Base fragment for screens hosted by MainActivity. It keeps a typed reference to that activity
 * and declares callbacks for connection and sync state, endpoints, scenes, alarms, logs, meters,
 * cameras, smart-control items, payments and socket status. Every callback body here is empty.
 * Subclasses override only the events they handle, and calling any other callback on them has no
 * effect.
 */
package galberio.hamobile;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import galberio.halibrary.dbclasses.clusters.ClusterState;
import galberio.halibrary.dbclasses.myMobileAlarm;
import galberio.halibrary.dbclasses.myMobileAlarmLog;
import galberio.halibrary.dbclasses.myMobileAttributeLog;
import galberio.halibrary.dbclasses.myMobileElectro_Meter;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileFosCamera;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileRecentActions;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.network.Network;
import galberio.hamobile.remote.ClientStatus;
import galberio.hamobile.remote.SocketStatus;

import java.util.ArrayList;
import java.util.Date;

public class BaseFragment extends Fragment {

	/**
	 * Set in onCreate, so it is null before that callback runs.
	 */
	public MainActivity activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException if the host activity is not a MainActivity.
		activity = (MainActivity) getActivity();
	}
	
	/**
	 * Returns false unless a subclass overrides it.
	 */
	public boolean isSyncEnabled(){ return false;}

	/**
	 * From here down every callback is a no-op by default; each subclass overrides just the events
	 * its view needs.
	 */
	public void onStatusMessage(int MyMobileId,String message){}
	public void onNamedValue(int MyMobileId,String name, String JSON){}
	public void onCallBackStatus(Network.CallBackStatus status){}
	public void onEndPointUpdated(myMobileEndPoint ep){}
	public void onMyEndPointUpdated(myMobileEndPoint ep){}
	public void onEndPointChanged(int MyMobileId){}
	public void onMyEndPointInserted(int MyMobileId){}
	public void updateLocalViews(){}
	public void onEndPointNameUpdated(Network.endPointNameUpdated e){}
	public void onEndPointRoomUpdated(Network.endPointRoomUpdated e){}
	public void onSceneUpdated(myMobileScenes sc){}
	public void onSceneChanged(int MyMobileId){}
	public void onScreenConfigChanged(Configuration newConfig){ }
	/**
	 * Connection and sync lifecycle hooks, empty by default.
	 */
	public void onConnecting() {}
	public void onConnected() {}
	public void onDisconnected() {}
	public void onAuthFailed() {}
    public void onReconnecting(){}
	public void onSyncStarted() {}
	public void onSyncFinished() {}
    public void onSocketClosed(){}
    public void onLeaveNetwork(Network.leaveNetwork leave){}

    /**
     * Alarm, zone, log and meter hooks; onAlarmsLoaded receives the whole list for one endpoint
     * and type id in a single call.
     */
    public void onAlarmUpdated(myMobileAlarm Alarm){}
	public void onAlarmLogAdded(myMobileAlarmLog AlarmLog){}
	public void onAlarmsLoaded(int EPId,short Typeuid, ArrayList<myMobileAlarm> Alarms){}
	public void onAlarmChanged(int MyMobileId){}
	public void onZoneChanged(int MyMobileId){}
	public void onLogChanged(int MyMobileId){}
	public void onAttributeLogAdded(myMobileAttributeLog attrLog){}
	public void onMeterUpdated(myMobileElectro_Meter meter){}
	public void onDateSelected(java.util.Date date){}
	public void onDateRangeChanged(Date from, Date to){}

    /**
     * Hooks for refresh, timeout, cluster, camera and smart-control changes, all empty.
     */
    public void onRefreshRequested() {}
	public void onTimeout() {}
	public void onClusterChanged(int MyMobileEndPointId, ClusterState clusterState) {}
	public void onSmartAlgorithmAdded(int MyMobileEndPointId,String ieee, String info, String userdesc) {}
	public void onIasZoneUpdated(myMobileIASZones z) {}
	public void onRecentActionAdded(myMobileRecentActions q) {}
	/**
	 * Receives a list of knownHost entries, the serializable host records defined in this package.
	 */
	public void onKnownHostsLoaded(ArrayList<knownHost> hosts) { }
	public void onCameraUpdated(myMobileFosCamera camera){	}
	public void onCameraChanged(int MyMobileId){	}
	public void onActionChanged(int MyMobileId){ }
	public void onAlgorithmChanged(int MyMobileId){ }
	public void onSmartControlUpdated(SmartAlgorithm algorithm){ }

    public void onSmartScheduleAdded(Network.newSmartScheduleAdd e){}
    public void onSmartConditionAdded(Network.newSmartConditionAdd e){}
    public void onSmartActionAdded(Network.newSmartActionAdd e){}

    public void onPaymentsReceived(Network.paymentsData payments){}
    public void onFtpParamsReceived(Network.mobileFtpParams params){}

	/**
	 * Reports socket and client state together with the host involved, which carries a useProxy
	 * flag.
	 */
	public void onSocketStatus(SocketStatus status, ClientStatus client, knownHostProxy host) {	}

	/**
	 * Overridden with an empty body and no super call; subclasses must override it to act on
	 * results.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
