/*
 * Hosts the tabbed main screen of a home-automation client and relays data between the shared
 * ConnectionManager and the visible fragment. Each of five tabs keeps its own fragment Stack in
 * tabStacks. The top of the current tab's stack fills R.id.realtabcontent and receives forwarded
 * events, but only while that stack is non-empty and state is not saved. Authorization starts
 * loads of the cached lists; in a paged list a record with Id -1 ends the list and one with Id -2
 * closes a page. Connection failures drive retries, and known hosts persist as a serialized list
 * under the intranetTable preference.
 */
package galberio.hamobile;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.esotericsoftware.minlog.Log;

import galberio.halibrary.CallbackStatuses;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dialogs.AddDeviceDialog;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.bytes.TimeZoneSettings;
import galberio.halibrary.dbclasses.clusters.ClusterState;
import galberio.halibrary.dbclasses.endpoints.EndpointAdapter;
import galberio.halibrary.dbclasses.endpoints.EndpointFilter;
import galberio.halibrary.dbclasses.myMobileAlarm;
import galberio.halibrary.dbclasses.myMobileAlarmLog;
import galberio.halibrary.dbclasses.myMobileAttributeLog;
import galberio.halibrary.dbclasses.myMobileElectro_Meter;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileFosCamera;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileRecentActions;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.smart_control.ACTION_TYPE;
import galberio.halibrary.dbclasses.smart_control.COMPARE_CONDITION;
import galberio.halibrary.dbclasses.smart_control.SmartAction;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartCondition;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;
import galberio.halibrary.network.Network;
import galberio.halibrary.network.exec_ActiveIASZoneMobile;
import galberio.halibrary.network.exec_SmartControlAction;
import galberio.halibrary.network.exec_SmartControlAlgorithm;
import galberio.halibrary.network.exec_ZCL_CLUST_SPEC;
import galberio.halibrary.network.exec_ZCL_READ_ATTR;
import galberio.halibrary.network.exec_ZCL_WRITE_ATTR;
import galberio.hamobile.alarms.AlarmsFragment;
import galberio.hamobile.alarms2.AlarmAdapter;
import galberio.hamobile.alarms2.AlarmLogAdapter;
import galberio.hamobile.camera.CameraRecordsFragment;
import galberio.hamobile.camera.EndPointSettingsFragment;
import galberio.hamobile.camera.EndpointDetailsFragment;
import galberio.hamobile.camera.EndpointReportFragment;
import galberio.hamobile.camera.EndpointsFragment;
import galberio.hamobile.camera.MultipleCamerasFragment;
import galberio.hamobile.config.AppBootstrap;
import galberio.hamobile.dialogs.MessageDialog;
import galberio.hamobile.dialogs.RegistrationSucceedDialog;
import galberio.hamobile.dialogs.WelcomeDialog;
import galberio.hamobile.discovery.DiscoveryClient;
import galberio.hamobile.electroreport.ElectroReportFragment;
import galberio.hamobile.electroreport.HomeTabFragment;
import galberio.hamobile.recentactions.RecentActionsAdapter;
import galberio.hamobile.logging.AppLog;
import galberio.hamobile.notifications.PushRegistration;
import galberio.hamobile.remote.ClientStatus;
import galberio.hamobile.remote.ConnectionManager;
import galberio.hamobile.remote.ProxyRelayThread;
import galberio.hamobile.remote.SocketStatus;
import galberio.hamobile.scenes.ScenesFragment;
import galberio.hamobile.scenes2.SceneListAdapter;
import galberio.hamobile.smartcontrol.SmartControlDetailsFragment;
import galberio.hamobile.smartcontrol2.SmartControlAdapter;
import galberio.hamobile.tabs.ConfigTab;
import galberio.hamobile.tabs.RemoteTab;
import galberio.hamobile.ui.adapters.IasZonesAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends HostActivity
{
    /**
     * Page sizes sent as the count of each list request. endPointPageSize also sets how many
     * visible endpoints onEndPointChanged and setEndPointFilter try to reach before they stop
     * asking for more pages.
     */
    private static int endPointPageSize = 36;
    private static int scenePageSize = 12;
    private static int aiPageSize = 12;
    private static int alarmLogPageSize = 20;
    /**
     * Static so that the static sendToRemote can reach it. onCreate assigns a new
     * ConnectionManager and onDestroy disconnects it.
     */
    public static ConnectionManager remoteClient;
    /**
     * UNABLETOCONNECT handling retries up to maxSyncRetries times. Each attempt asks
     * connectToHosts to wait syncRetryDelayMs (5000 ms) first, before the code switches to the
     * proxy route or gives up with the failure dialog.
     */
    private static int maxSyncRetries = 5;
    private static int syncRetryDelayMs = 5000;
    private static int zonePageSize = 20;
    private static int alarmPageSize = 256;
    private static int cameraPageSize = 4;
    /**
     * Seconds left in the permit-join countdown. The timer task in startPermitCountdown decrements
     * it once a second on the handler's thread and stops the timer when it reaches zero.
     */
    int remainingPermitSeconds;
    Timer countdownTimer;
    private Menu optionsMenu = null;
    /**
     * Discovery client recreated by reopenHostStore. Its periodic scan is started on DISCONNECTED
     * or UNABLETOCONNECT and stopped on CONNECTING or CONNECTED unless the top fragment is
     * RemoteTab.
     */
    private DiscoveryClient hostStore = null;
    /**
     * Turned off by stopRemote, clean sessions, refusals and UNABLETOCONNECT, and turned on again
     * by authorization. onHostsUpdated only calls autoConnect while it is true.
     */
    private boolean autoReconnect = true;
    /**
     * Counts reconnection attempts in onSocketStatusChanged. Reset to 0 on authorization or when a
     * direct host falls back to the proxy route.
     */
    private int retryCount = 0;
    /**
     * Starts at the epoch so getSecondsSincePermitStart is huge and startPermitCountdown finds no
     * remaining time until onPermitJoin sets a real start.
     */
    Date permitJoinStart = new Date(0);
    /**
     * At most one add-device dialog is kept. showAddDeviceDialog reuses it, and
     * clearAddDeviceDialog drops the reference so the next call builds a new one.
     */
    AddDeviceDialog addDeviceDialog = null;
    private ArrayList<myMobileEndPoint> endPoints = null;
    private EndpointAdapter endPointAdapter = null;
    /**
     * Each paged list uses the same trio. The loading flag is set when a request goes out and
     * cleared when its -2 page marker arrives. The exhausted flag is set by the -1 end marker. The
     * offset is advanced by the count that each -2 marker carries.
     */
    private boolean endPointsLoading = false;
    private boolean endPointsExhausted = false;
    private int endPointsOffset = 0;
    /**
     * Starts as an empty label with hidden items excluded. onCreate then replaces it with the
     * filter saved in preferences.
     */
    private EndpointFilter endPointFilter = new EndpointFilter("", false);
    private ArrayList<myMobileScenes> scenes = null;
    private SceneListAdapter sceneAdapter = null;
    private boolean scenesLoading = false;
    private boolean scenesExhausted = false;
    private int sceneOffset = 0;
    private ArrayList<SmartAlgorithm> smartAlgorithms = null;
    private SmartControlAdapter smartAdapter = null;
    private boolean aiLoading = false;
    private boolean aiExhausted = false;
    private int aiOffset = 0;
    private ArrayList<myMobileAlarmLog> alarmLogs = null;
    private AlarmLogAdapter alarmLogAdapter = null;
    private boolean alarmLogLoading = false;
    private boolean alarmLogExhausted = false;
    private int alarmLogOffset = 0;
    /**
     * Alarm-log filters: -2 accepts every endpoint and -1 accepts every status. onAlarmLogChanged
     * and setAlarmLogs drop records that fail either test.
     */
    public int alarmsLog_filter_myEndPointsId = -2;
    public int alarmsLog_filter_status = -1;
    private ArrayList<myMobileIASZones> iasZones = null;
    private IasZonesAdapter zoneAdapter = null;
    private boolean zonesLoading = false;
    private boolean zonesExhausted = false;
    private int zoneOffset = 0;
    private ArrayList<myMobileAlarm> alarms = null;
    private AlarmAdapter alarmAdapter = null;
    private boolean alarmsLoading = false;
    private boolean alarmsExhausted = false;
    private int alarmOffset = 0;
    private ArrayList<myMobileRecentActions> recentActions = null;
    private RecentActionsAdapter recentActionsAdapter = null;
    private boolean recentActionsLoading = false;
    private boolean recentActionsExhausted = false;
    private ArrayList<myMobileFosCamera> fosCameras = null;
    private boolean camerasLoading = false;
    private boolean camerasExhausted = false;
    private int cameraOffset = 0;
    /**
     * Kept ordered by day, ascending, by onElectroMeterChanged. It is cleared on every
     * authorization.
     */
    private List<myMobileElectro_Meter> electroMeters = new ArrayList<>();
    private TabHost tabHost;
    /**
     * One fragment stack per tab id. The top element is what the tab shows, and an empty stack
     * tells the tab-change listener to build a fresh root fragment.
     */
    private HashMap<String, java.util.Stack<Fragment>> tabStacks;
    private String currentTab;
    private MessageDialog syncDialog;
    BroadcastReceiver zigBeeReceiver;
    /**
     * Set in onSaveInstanceState and cleared in onResume. While true, events are not forwarded to
     * fragments and sync dialogs are not shown, because showing a DialogFragment after state is
     * saved throws IllegalStateException.
     */
    boolean stateSaved;
    private boolean resumed;
    MediaPlayer noConnectionSound = null;
    /**
     * Host of the last authorized session. rememberCurrentHost compares a new host against it to
     * decide whether to reset the tab back stacks.
     */
    knownHost currentHost = null;
    /**
     * Keeps currentTab in step with the TabHost. On a tab's first visit its stack is empty, so a
     * new root fragment is created and pushed. Later visits re-show the top fragment without
     * pushing it, so switching tabs never grows a stack.
     */
    TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener()
    {
        @Override
        public void onTabChanged(final String tabId) {
            currentTab = tabId;
            if (tabStacks.get(tabId).size() == 0) {
                if (tabId.equals("tab_home_identifier")) {
                    replaceTabFragmentReverse(tabId, new HomeTabFragment(), false, true);
                } else if (tabId.equals("tab_devices_identifier")) {
                    replaceTabFragmentReverse(tabId, new EndpointsFragment(), false, true);
                } else if (tabId.equals("tab_scenes_identifier")) {
                    replaceTabFragmentReverse(tabId, new ScenesFragment(), false, true);
                } else if (tabId.equals("tab_log_identifier")) {
                    replaceTabFragmentReverse(tabId, new AlarmsFragment(), false, true);
                } else if (tabId.equals("tab_config_identifier")) {
                    replaceTabFragmentReverse(tabId, new ConfigTab(), false, true);
                }
            } else {
                // No animation and no push here: the fragment is already on the stack and only
                // needs to be put back into the shared container.
                replaceTabFragmentReverse(tabId, tabStacks.get(tabId).lastElement(), false, false);
            }
        }
    };

    /**
     * True between onResume and onPause. syncHosts refuses to connect while it is false.
     */
    public boolean isActivityResumed(){
        return resumed;
    }

    public void stopSyncSession(){
        hostStore.stopPeriodicScan();
    }

    @Override
    public void showMessage(String message) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show(); }

    /**
     * Returns false without sending when no ConnectionManager exists yet; otherwise it returns
     * whatever sendAsync reports.
     */
    public static boolean sendToRemote(Object data)
    {
        if (remoteClient != null) {
            return remoteClient.sendAsync(data);
        } else
        {
            return false;
        }
    }

    /**
     * Starts the discovery client's periodic scan. onSocketStatusChanged calls it after a
     * disconnect or a failed connection.
     */
    public void saveHostCache() {
        hostStore.startPeriodicScan();
    }

    /**
     * Does nothing before the discovery client exists.
     */
    public void refreshHostCache() { if (hostStore != null) { hostStore.triggerScanSoon(); } }

    /**
     * Closes the old discovery client before creating a new one so the old one is released, then
     * asks the new one to scan soon. It runs at startup and on every broadcast caught by the
     * receiver registered in onResume.
     */
    public void reopenHostStore() {
        if (hostStore != null) {hostStore.close();}
        hostStore = new DiscoveryClient(this);
        refreshHostCache();
    }

    public SocketStatus getSocketStatus(){
        return remoteClient.getSocketStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // Application-wide setup runs before any view or preference is used.
        AppBootstrap.init(this);

        // Only warnings and errors from the minlog library are emitted.
        Log.set(Log.LEVEL_WARN);

        setContentView(R.layout.activity_main);

        // Applies the saved language without a restart, or the system language when the saved
        // value is "default"; see applyLocale.
        setLanguage(this, loadLanguage(this));

        // The listener is installed before tabs are added, so the stacks must exist first. Adding
        // the first tab can select it and fire onTabChanged, which reads them.
        tabStacks = new HashMap<>();
        tabStacks.put("tab_home_identifier", new java.util.Stack<Fragment>());
        tabStacks.put("tab_devices_identifier", new java.util.Stack<Fragment>());
        tabStacks.put("tab_scenes_identifier", new java.util.Stack<Fragment>());
        tabStacks.put("tab_log_identifier", new java.util.Stack<Fragment>());
        tabStacks.put("tab_config_identifier", new java.util.Stack<Fragment>());

        tabHost = (TabHost)findViewById(android.R.id.tabhost);
        tabHost.setOnTabChangedListener(tabChangeListener);

        // TabHost requires setup before any tab is added.
        tabHost.setup();
        setupTabs();

        reopenHostStore();

        remoteClient = new ConnectionManager(this);
        // Every adapter starts empty so the load methods can call isEmpty on it without a null
        // check. A load that resets a non-empty adapter swaps in a new one.
        endPointAdapter = new EndpointAdapter(new ArrayList<myMobileEndPoint>(0), this);
        sceneAdapter = new SceneListAdapter(this, new ArrayList<myMobileScenes>(0));
        smartAdapter = new SmartControlAdapter(this, new ArrayList<SmartAlgorithm>(0));
        alarmLogAdapter = new AlarmLogAdapter(this, new ArrayList<myMobileAlarmLog>(0));
        zoneAdapter = new IasZonesAdapter(this, new ArrayList<myMobileIASZones>(0));
        alarmAdapter = new AlarmAdapter(this, new ArrayList<myMobileAlarm>(0));
        recentActionsAdapter = new RecentActionsAdapter(this, new ArrayList<myMobileRecentActions>(0));
        // Preloaded for playNoConnectionSound and released in onDestroy.
        noConnectionSound = MediaPlayer.create(this, R.raw.noconnection);

        // With Play Services present, an empty stored registration id triggers a new registration;
        // otherwise the existing one is sent again. Without them, the user gets a toast asking to
        // install them.
        if (PushRegistration.checkPlayServices(this, this)) {
            String android_id = PushRegistration.getRegistrationId(this);
            if (android_id.isEmpty()) {
                PushRegistration.register(this);
            } else {
                PushRegistration.sendRegistrationRequest(this);
            }
        }
        else {
            showMessage(getResources().getString(R.string.util_instal_GPS));
        }

        onStartupHook();

        endPointFilter = loadEndPointFilter(this);

        // Copies the persisted time-zone preference into the shared TimeZoneSettings flag.
        TimeZoneSettings.useCustomTimeZone = isTimeZoneEnabled(this);

        showWelcomeIfNeeded();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Recorded before the superclass saves state. From here until onResume, fragment callbacks
        // and dialogs are suppressed.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        stateSaved = false;
        resumed = true;
        // A new receiver is created and registered on every resume and unregistered in onPause, so
        // one is active while the activity is in the foreground. Any broadcast with this action
        // reopens the discovery client.
        IntentFilter intentFilter = new IntentFilter("galberio.haservice.zigBeeCallBacks");

        zigBeeReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                reopenHostStore();
            }
        };
        // Register the receiver
        registerReceiver(zigBeeReceiver, intentFilter);
    }

    @Override
    protected void onPause()
    {
        // The dialog is dismissed only if it is currently resumed, but the reference is dropped in
        // any case so the next permit-join builds a new dialog.
        if (addDeviceDialog != null) {
            if(addDeviceDialog.isResumed())
            {
                addDeviceDialog.dismissDialog();
            }
            clearAddDeviceDialog();
        }
        super.onPause();
        resumed = false;
        // Pairs with the registration in onResume.
        unregisterReceiver(zigBeeReceiver);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Disconnects the shared client before releasing the sound and closing the discovery
        // client.
        if(remoteClient != null) {
            remoteClient.disconnect();
        }
        if (noConnectionSound != null) { noConnectionSound.release(); }
        hostStore.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Kept so that updateConnectionIcon can change the status item later. Until this runs,
        // updateConnectionIcon returns without doing anything.
        optionsMenu = menu;
        if (remoteClient != null) {
            ClientStatus clientStatus = remoteClient.getClientStatus();
            SocketStatus socketStatus = remoteClient.getSocketStatus();
            knownHostProxy host = remoteClient.getConnectedHost();
            // The icon is only refreshed when client status, socket status and host are all known.
            if(clientStatus !=null &&
                    socketStatus !=null &&
                    host !=null){
                updateConnectionIcon(socketStatus, clientStatus, host.useProxy);
            }
        }
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return true; }
        // Tells the top fragment of the current tab that a connection is in progress, unless state
        // has been saved.
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onConnecting(); }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Home acts as back, and the status item jumps to the connection screen on the config tab.
        // Any other item is left unhandled by returning false.
        switch (id) {
            case android.R.id.home:
                MainActivity.this.onBackPressed();
                return true;
            case R.id.menu_connection_status:
                openConnectionStatusTab();
                return true;
        }

        return false;
    }

    /**
     * Maps the two statuses to the status item's title and icon. CONNECTED with AUTORIZED shows
     * connected, with the internet icon when the link goes through the proxy. CONNECTED without
     * authorization, and CONNECTING, both show connecting. Every other socket status shows
     * disconnected.
     */
    public void updateConnectionIcon(SocketStatus socketStatus, ClientStatus clientStatus, boolean fromProxy) {
        if (optionsMenu == null) {
            return;
        }
        MenuItem pref = optionsMenu.findItem(R.id.menu_connection_status);
        if(pref == null){
            return;
        }
        switch(socketStatus){
            case CONNECTED:
                if(clientStatus == ClientStatus.AUTORIZED){
                    pref.setTitle(getResources().getString(R.string.menu_connection_connected));
                    if (fromProxy) {
                        pref.setIcon(getResources().getDrawable(R.drawable.icon_connect_internet));
                    } else {
                        pref.setIcon(getResources().getDrawable(R.drawable.icon_connect));
                    }
                } else {
                    pref.setTitle(getResources().getString(R.string.menu_connection_connecting));
                    pref.setIcon(getResources().getDrawable(R.drawable.icon_connecting));
                }
                break;
            case CONNECTING:
                pref.setTitle(getResources().getString(R.string.menu_connection_connecting));
                pref.setIcon(getResources().getDrawable(R.drawable.icon_connecting));
                break;
            default:
                pref.setTitle(getResources().getString(R.string.menu_connection_disconnected));
                pref.setIcon(getResources().getDrawable(R.drawable.icon_disconnected));
                break;
        }
    }

    /**
     * Posts to the main looper so it can be called from any thread. The stack is checked inside
     * the runnable because the stack may change before the post runs.
     */
    public void refreshCurrentFragment(){
        if (!stateSaved) {
            new Handler(this.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (tabStacks.get(currentTab).size() == 0) {
                        return;
                    }
                    ((BaseFragment) tabStacks.get(currentTab).lastElement()).onTimeout();
                }
            });
        }
    }

    @Override
    public void onBackPressed()
    {
        // While the top fragment reports sync enabled, back is ignored. With only the root left,
        // the task is moved to the background instead of finishing the activity; otherwise the top
        // fragment is popped.
        if(!((BaseFragment) tabStacks.get(currentTab).lastElement()).isSyncEnabled()) {
            if (tabStacks.get(currentTab).size() == 1) {
                super.moveTaskToBack(true);
            } else {
                popTabFragment();
            }
        }
    }

    /**
     * Builds five tabs whose content factories all return the same R.id.realtabcontent view. The
     * TabHost therefore only switches indicators, while the replace methods swap fragments into
     * that shared container.
     */
    public void setupTabs()
    {
        TabHost.TabSpec tab0 = tabHost.newTabSpec("tab_home_identifier");
        tabHost.setCurrentTab(-3);
        tab0.setContent(new TabHost.TabContentFactory()
        {
            @Override
            public View createTabContent(String tag)
            {
                return findViewById(R.id.realtabcontent);
            }
        });
        tab0.setIndicator(LayoutInflater.from(this).inflate(R.layout.tablabel_tab0, null));
        tabHost.addTab(tab0);


        TabHost.TabSpec tab1 = tabHost.newTabSpec("tab_devices_identifier");
        tab1.setContent(new TabHost.TabContentFactory()
        {
            @Override
            public View createTabContent(String tag)
            {
                return findViewById(R.id.realtabcontent);
            }
        });
        tab1.setIndicator(LayoutInflater.from(this).inflate(R.layout.tablabel_tab1, null));
        tabHost.addTab(tab1);

        TabHost.TabSpec tab2 = tabHost.newTabSpec("tab_scenes_identifier");
        tab2.setContent(new TabHost.TabContentFactory()
        {
            @Override
            public View createTabContent(String tag)
            {
                return findViewById(R.id.realtabcontent);
            }
        });
        tab2.setIndicator(LayoutInflater.from(this).inflate(R.layout.tablabel_tab2, null));
        tabHost.addTab(tab2);

        TabHost.TabSpec tab3 = tabHost.newTabSpec("tab_log_identifier");
        tab3.setContent(new TabHost.TabContentFactory()
        {
            @Override
            public View createTabContent(String tag)
            {
                return findViewById(R.id.realtabcontent);
            }
        });
        tab3.setIndicator(LayoutInflater.from(this).inflate(R.layout.tablabel_tab3, null));
        tabHost.addTab(tab3);

        TabHost.TabSpec tab4 = tabHost.newTabSpec("tab_config_identifier");
        tab4.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return findViewById(R.id.realtabcontent);
            }
        });
        tab4.setIndicator(LayoutInflater.from(this).inflate(R.layout.tablabel_tab4, null));
        tabHost.addTab(tab4);

        // Touch listeners can only be attached once every indicator view has been added.
        attachTabTouchListeners();
    }

    public void attachTabTouchListeners()
    {
        int i = tabHost.getTabWidget().getChildCount();        // Get number of Tabs
        for (int t = 0; t<i;t++)                                 // loop them
        {
            tabHost.getTabWidget().getChildAt(t).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    // Acts on finger-up only. Tapping the current tab's own label while it is
                    // deeper than its root resets it: the stack is cleared and a new root fragment
                    // is pushed. findViewById finds the title view only on the current tab's own
                    // indicator, so touching another tab returns false and the TabHost switches
                    // tabs normally.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP)          // capture touch up events
                    {
                        // With only the root, or nothing, on the stack there is nothing to reset,
                        // so the TabHost handles the touch.
                        if (tabStacks.get(currentTab).size() <= 1) {
                            return false;
                        }
                        if (currentTab == "tab_home_identifier") {
                            TextView tv = (TextView)v.findViewById(R.id.titleTab0);
                            if (tv != null) {
                                clearTabStack();
                                replaceTabFragment("tab_home_identifier", new HomeTabFragment(), true, true);
                                return true;
                            }
                        } else if (currentTab == "tab_devices_identifier") {
                            TextView tv = (TextView)v.findViewById(R.id.titleTab1);
                            if (tv != null) {
                                clearTabStack();
                                replaceTabFragment("tab_devices_identifier", new EndpointsFragment(), true, true);
                                return true;
                            }
                        } else if (currentTab == "tab_scenes_identifier") {
                            TextView tv = (TextView)v.findViewById(R.id.titleTab2);
                            if (tv != null) {
                                clearTabStack();
                                replaceTabFragment("tab_scenes_identifier", new ScenesFragment(), true, true);
                                return true;
                            }
                        } else if (currentTab == "tab_log_identifier") {
                            TextView tv = (TextView)v.findViewById(R.id.titleTab3);
                            if (tv != null) {
                                clearTabStack();
                                replaceTabFragment("tab_log_identifier", new AlarmsFragment(), true, true);
                                return true;
                            }
                        } else if (currentTab == "tab_config_identifier") {
                            TextView tv = (TextView)v.findViewById(R.id.titleTab4);
                            if (tv != null) {
                                clearTabStack();
                                replaceTabFragment("tab_config_identifier", new ConfigTab(), true, true);
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Only empties the stack. The shown fragment stays until a replace call puts a new one in the
     * container.
     */
    public void clearTabStack()
    {
        if (tabStacks.get(currentTab).size() == 0) { return; }
        tabStacks.get(currentTab).clear();
    }

    /**
     * Pushes onto the given tab's stack when asked and shows the fragment in the shared container.
     * This variant uses the left-in and right-out animation, the same one popTabFragment uses. Any
     * exception is swallowed.
     */
    public void replaceTabFragment(String tabId, Fragment fragment, boolean withAnimation, boolean addToStack)
    {
        try {
            if (addToStack) {
                tabStacks.get(tabId).push(fragment);
            }

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            if (withAnimation) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            }
            fragmentTransaction.replace(R.id.realtabcontent, fragment);
            // commitAllowingStateLoss lets navigation run even after onSaveInstanceState, at the
            // cost that the change may be lost if the activity is then recreated.
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Same as replaceTabFragmentReverse, but first attaches args to the fragment. The open methods
     * use it to hand ids such as myEndPointsId to the new screen.
     */
    public void replaceTabFragmentWithArgs(String tabId, Fragment fragment, boolean withAnimation, boolean addToStack, Bundle args)
    {
        try {
            if (addToStack) {
                tabStacks.get(tabId).push(fragment);
            }
            fragment.setArguments(args);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            if (withAnimation) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            fragmentTransaction.replace(R.id.realtabcontent, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Push-style navigation that slides in from the right. With addToStack false it only re-shows
     * a fragment that is already on a stack, as the tab-change listener does.
     */
    public void replaceTabFragmentReverse(String tabId, Fragment fragment, boolean withAnimation, boolean addToStack)
    {
        try {
            if (addToStack) {
                tabStacks.get(tabId).push(fragment);
            }

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            if (withAnimation) {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            fragmentTransaction.replace(R.id.realtabcontent, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Replaces whatever container idContent names and leaves the tab stacks unchanged.
     */
    public void replaceFragmentInContainer(int idContent, String tabId, Fragment fragment, Bundle args)
    {
        try {
            fragment.setArguments(args);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(idContent, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception ex) {
        }
    }

    /**
     * Swaps the top of the tab's stack for the new fragment and keeps the depth, so back from it
     * returns to the screen below the one replaced. On an empty stack removeElementAt throws
     * before anything changes, and the catch ends the call.
     */
    public void replaceTopOfStack(int idContent, String tabId, Fragment fragment, boolean withAnimation, Bundle args)
    {
        try
        {
            int size = tabStacks.get(tabId).size();
            tabStacks.get(tabId).removeElementAt(tabStacks.get(tabId).size()-1);
            tabStacks.get(tabId).push(fragment);
            fragment.setArguments(args);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            if (withAnimation)
            {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            fragmentTransaction.replace(idContent, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Removes a fragment from the FragmentManager only. Callers must keep the tab stacks
     * consistent themselves.
     */
    public void removeFragment(Fragment toRemoveFragment) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(toRemoveFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
        }
    }

    /**
     * Tab switches are skipped after state is saved.
     */
    public void setCurrentTab(int index)
    {
        if (!stateSaved){
            tabHost.setCurrentTab(index);}
    }

    public void popTabFragment()
    {
        try {
            // The fragment below the top is read before popping, so with fewer than two entries
            // elementAt throws and the catch leaves the stack untouched. Example: the stack [root,
            // list, detail] ends as [root, list] with list shown.
            Fragment fragment = tabStacks.get(currentTab).elementAt(tabStacks.get(currentTab).size() - 2);
            tabStacks.get(currentTab).pop();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransaction.replace(R.id.realtabcontent, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception ex) {
        }
    }

    public void updateHomeButton()
    {
        ActionBar actionBar = getActionBar();
        // Up navigation is shown only when the current tab is deeper than its root.
        if (tabStacks.get(currentTab).size() == 1) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            // setHomeButtonEnabled exists only from API 14, so older versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
                setHomeButton(false);
            }
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setHomeButton(boolean enabled)
    {
        getActionBar().setHomeButtonEnabled(enabled);
    }

    /**
     * Requires an authorized session, not just an open socket. The command methods below check
     * this first and warn the user when it fails.
     */
    public boolean isRemoteConnected()
    {
        if (remoteClient != null)
        {
            return remoteClient.isAuthorized();
        }
        return false;
    }

    public void playNoConnectionSound()
    {
        // Created lazily if onCreate's player is missing. Rewinding first makes repeated warnings
        // replay from the start.
        if (noConnectionSound == null) { noConnectionSound = MediaPlayer.create(this, R.raw.noconnection); }
        noConnectionSound.seekTo(0);
        noConnectionSound.start();
    }

    public void warnNotAuthorized()
    {
        Toast.makeText(this, getResources().getString(R.string.toast_not_autorized), Toast.LENGTH_SHORT).show();
        playNoConnectionSound();
    }


    /**
     * Pair of server address and port returned by getServerAddress.
     */
    public class HostAddress {
        public String ip;
        public int port;

        public HostAddress(String ip, int port) {
            this.ip = ip;
            this.port = port;
        }
    }

    /**
     * Refuses while the activity is not resumed. A clean session sets retryCount above
     * maxSyncRetries and turns off autoReconnect, so a failure of this attempt skips the direct
     * retries; the proxy fallback in onSocketStatusChanged can still reset the count. Returns what
     * connectToHosts reports.
     */
    public boolean syncHosts(knownHost[] knownHosts, boolean useProxy, int delay, boolean cleanSession){
        if (!isActivityResumed()) { return false;}
        if(cleanSession){
            retryCount = maxSyncRetries + 1;
            autoReconnect = false;
        }
        return remoteClient.connectToHosts(knownHosts, useProxy, delay);
    }

    public void disconnectRemote(){
        remoteClient.disconnect();
    }

    public void stopRemote(){
        // Auto-reconnect is disabled first, so the disconnect that follows does not lead
        // onHostsUpdated into autoConnect.
        autoReconnect = false;
        if(remoteClient != null){
            remoteClient.disconnect();
        }
    }

    // Returns the most recently accessed stored host whose last access is earlier than the given time
    public knownHost findRecentHost(long before){
        // Hosts live in the intranetTable preference as a HexSerializer string. A missing key, or
        // a value that fails to decode, gives null.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String intranetHosts = sharedPref.getString("intranetTable", null);

        knownHost result = null;
        if (intranetHosts != null) {
            ArrayList<knownHost> data = null;
            try
            {
                data = (ArrayList<knownHost>)HexSerializer.deserialize(intranetHosts);
            } catch (Exception ex) {
            }
            if (data == null) {
                return result;
            }
            for (knownHost knownHost : data) {
                // The comparison is strict, so a host stamped exactly at before is skipped.
                // Example with before 100 and dates 40, 90 and 100: 100 is skipped, and 90 beats
                // 40.
                if (knownHost.LastAccessDate < before) {
                    if (result == null || knownHost.LastAccessDate > result.LastAccessDate) {
                        result = knownHost;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Broadcasts the pong action with no extras to any receiver listening for it.
     */
    public void sendPongBroadcast() {
        Intent intent = new Intent();
        intent.setAction("galberio.hamobile.pong_received");
        this.sendBroadcast(intent);
    }

    /**
     * Called with discovery results. Auto-connect runs only while the socket is DISCONNECTED or
     * UNABLETOCONNECT and autoReconnect is on. The top fragment then receives the list.
     */
    public void onHostsUpdated(ArrayList<knownHost> collection) {
        SocketStatus ok = remoteClient.getSocketStatus();
        if((ok == SocketStatus.DISCONNECTED || ok == SocketStatus.UNABLETOCONNECT) && autoReconnect) {
            autoConnect(collection);
        }
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) {  ((BaseFragment) tabStacks.get(currentTab).lastElement()).onKnownHostsLoaded(collection);  }

    }

    public ArrayList<knownHost> getStoredHosts(){
        return hostStore.getKnownHosts();
    }

    /**
     * Clears the stored shared key for this host through the discovery client. Nothing is written
     * to intranetTable here.
     */
    public void saveHost(knownHost host){
        hostStore.clearSharedKey(host);
    }

    /**
     * Tries to reach the most recently used stored host. A Type 1 host is dialed directly on Wi-Fi
     * or Ethernet, or through the proxy on mobile data when conn3GToWiFi allows it. For other
     * types, discovery results with the same ServerDeviceId are dialed directly. With no match,
     * the stored host goes through the proxy if its flags allow the current network type.
     */
    public void autoConnect(ArrayList<knownHost> newVal){

        AppLog.logValues("newCC",String.valueOf(newVal.size()));

        knownHost lastHost = findRecentHost(new Date().getTime());
        if (lastHost == null) {
            return;
        }
        if (lastHost.Type == 1) {
            // On mobile data without conn3GToWiFi, or with no network, a Type 1 host is not dialed
            // at all.
            if (isWifiConnected(this)) {
                AppLog.logValues("SYNC","#1");
                syncHosts(new knownHost[]{lastHost}, false, 0, false);
            } else {
                if (isMobileConnected(this) && lastHost.conn3GToWiFi) {
                    AppLog.logValues("SYNC","#2");
                    syncHosts(new knownHost[]{lastHost}, true, 0, false);
                    return;
                }
            }
        } else {
            ArrayList<knownHost> hostResult = new ArrayList<knownHost>();
            for (int i=0;i<newVal.size();i++) {
                knownHost host = newVal.get(i);
                // Null hosts and hosts without ServerDeviceId are skipped, so equals never runs on
                // null.
                if (host != null){
                    if (host.ServerDeviceId != null) {
                        if (host.ServerDeviceId.equals(lastHost.ServerDeviceId)) {
                            // The discovered host takes the stored SharedKey and connection flags,
                            // so it is dialed with the same key and flags as last time.
                            host.SharedKey = lastHost.SharedKey;
                            host.conn3GToWiFi = lastHost.conn3GToWiFi;
                            host.connWiFiToWiFi = lastHost.connWiFiToWiFi;
                            AppLog.logValues("SYNC","#3");
                            hostResult.add(host);
                        }
                    }
                }
            }
            knownHost[] result1 = null;
            // All matches are tried in a single connectToHosts call.
            if (hostResult.size() > 0){
                result1 = new knownHost[hostResult.size()];
                for (int i = 0; i<hostResult.size(); i++){
                    result1[i] = hostResult.get(i);
                }
                syncHosts(result1, false, 0, false);
                return;
            } else {
                if ((isMobileConnected(this) && lastHost.conn3GToWiFi) || (isWifiConnected(this) && lastHost.connWiFiToWiFi)) {
                    AppLog.logValues("SYNC","#4");
                    syncHosts(new knownHost[]{lastHost}, true, 0, false);
                    return;
                }
            }
        }
    }

    /**
     * Posted to the main looper so callers on other threads can use it. It selects tab index 4,
     * empties that stack if it is deeper than one, and rebuilds ConfigTab as root when the stack
     * is empty. It then pushes a RemoteTab on top. It returns early when fewer than four tab
     * indicators exist.
     */
    public void openConnectionStatusTab(){
        new Handler(this.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tabHost.getTabWidget().getChildCount() < 4) { return; }
                setCurrentTab(4);
                if (tabStacks.get(currentTab).size() > 1) { clearTabStack(); }
                if (tabStacks.get(currentTab).size() == 0) { replaceTabFragment("tab_config_identifier", new ConfigTab(), false, true); }
                RemoteTab remoteTab = new RemoteTab();
                replaceTabFragmentReverse("tab_config_identifier", remoteTab, true, true);
            }
        });
    }

    /**
     * Type 0 hosts get a non-cancelable registration dialog holding the host. Every other type is
     * saved straight into intranetTable.
     */
    public void connectHost(knownHost host){
        if(host.Type==0){
            RegistrationSucceedDialog dialog = new RegistrationSucceedDialog();
            dialog.setHost(host);
            dialog.setCancelable(false);

            dialog.show(getSupportFragmentManager(), "Dialog");
        } else {
            saveIntranetHost(host);
        }
    }
    /**
     * Upserts a host in the intranetTable list and marks it preferred with the current time. Type
     * 0 entries are keyed by ServerDeviceId: older ones are removed and the new one is appended.
     * Type 1 entries are keyed by IP and Port: a match takes the new name, ServerDeviceId and
     * SharedKey in place, and the host is appended only when none matches. The connection-type
     * flags also go to the live client.
     */
    public void saveIntranetHost(knownHost host){
        if (host == null) { return; }

        if(remoteClient != null) {
            remoteClient.setConnectionTypes(host.connWiFiToWiFi, host.conn3GToWiFi);
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String intranetHosts = sharedPref.getString("intranetTable", null);
        ArrayList<knownHost> knownHosts = null;
        if(intranetHosts != null) {
            // A stored value that fails to decode is treated as empty, so the list is rebuilt from
            // this host alone.
            try {
                knownHosts = (ArrayList<knownHost>) HexSerializer.deserialize(intranetHosts);
            } catch (Exception ex) {
            }
        }
        if(knownHosts == null) {
            knownHosts = new ArrayList<knownHost>();
        }
        host.isPref = true;
        host.LastAccessDate = new java.util.Date().getTime();
        if (host.Type == 0) {
            for (int ii = 0; ii < knownHosts.size(); ii++) {
                knownHost kh = knownHosts.get(ii);
                if (kh.Type == 0) {
                    if (kh.ServerDeviceId != null && kh.ServerDeviceId.equals(host.ServerDeviceId)) {
                        // Stepping ii back keeps the loop on the element that shifted into the
                        // removed slot.
                        knownHosts.remove(ii);
                        ii--;
                    }
                }
            }
            knownHosts.add(host);
        } else {
            boolean add = true;
            for (int ii = 0; ii < knownHosts.size(); ii++) {
                knownHost kh = knownHosts.get(ii);
                if (kh.Type == 1) {
                    // IP and Port must both match, and a stored entry without an IP never matches.
                    if (kh.IP != null && kh.IP.equals(host.IP) && kh.Port == host.Port) {
                        kh.ServerName = host.ServerName;
                        kh.ServerDeviceId = host.ServerDeviceId;
                        kh.SharedKey = host.SharedKey;
                        add = false;
                    }
                }
            }
            if (add) {
                knownHosts.add(host);
            }
        }
        // commit writes synchronously, so the list is stored before the method returns.
        intranetHosts = HexSerializer.serialize(knownHosts);
        sharedPref.edit().putString("intranetTable", intranetHosts).commit();
    }
    /**
     * Records a Type 1 host as preferred only when no entry with the same IP and Port exists; Type
     * 0 and null hosts are ignored. Unlike saveIntranetHost, it sets no access time and never
     * changes existing entries.
     */
    public void saveHostPreference(knownHost host){

        if (host == null) { return; }
        if (host.Type == 0) { return; }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String intranetHosts = sharedPref.getString("intranetTable", null);
        ArrayList<knownHost> knownHosts = null;
        if(intranetHosts != null) {
            try {
                knownHosts = (ArrayList<knownHost>) HexSerializer.deserialize(intranetHosts);
            } catch (Exception ex) {
            }
        }
        if(knownHosts == null) {
            knownHosts = new ArrayList<knownHost>();
        }
        host.isPref = true;

        if (host.Type == 0) {
            for (int cii = 0; cii < knownHosts.size(); cii++) {
                knownHost cck = knownHosts.get(cii);
                if (cck.Type == 0)
                {
                    if (cck.ServerDeviceId.equals(host.ServerDeviceId)) {
                        knownHosts.remove(cii);
                        cii--;
                    }
                }
            }
            knownHosts.add(host);
        } else {
            boolean add = true;
            for (int cii = 0; cii < knownHosts.size(); cii++) {
                knownHost cck = knownHosts.get(cii);
                if (cck.Type == 1) {
                    if (cck.IP != null && cck.IP.equals(host.IP) && cck.Port == host.Port) {
                        add = false;
                    }
                }
            }
            if (add) {
                knownHosts.add(host);
            }
        }
        intranetHosts = HexSerializer.serialize(knownHosts);
        sharedPref.edit().putString("intranetTable", intranetHosts).commit();
    }

    /**
     * Stores the host of an authorized session and stamps it with the current time. Switching to a
     * host with a different IP or Port first unwinds all tab back stacks, so no screen from the
     * old host stays open.
     */
    public void rememberCurrentHost(knownHost cloudHost){
        if (cloudHost == null) { return; }

        if (currentHost != null) {
            // A previous host with an empty IP also counts as a change.
            if (currentHost.IP.isEmpty() || !currentHost.IP.equals(cloudHost.IP) || currentHost.Port != cloudHost.Port) {
                clearTabBackStacks();
            }
        }
        currentHost = cloudHost;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String intranetHosts = sharedPref.getString("intranetTable", null);
        ArrayList<knownHost> knownHosts = null;
        if(intranetHosts != null) {
            knownHosts = (ArrayList<knownHost>) HexSerializer.deserialize(intranetHosts);
        }
        if(knownHosts == null) {
            knownHosts = new ArrayList<knownHost>();
        }
        cloudHost.isPref = true;
        cloudHost.LastAccessDate = new java.util.Date().getTime();
        // For Type 0, the stored entry with the same ServerDeviceId donates its connection flags.
        // If the new host's address equals the configured server address, the stored entry's IP
        // and Port are kept instead. The stored entry is then replaced by the new host.
        if (cloudHost.Type == 0) {
            for(int i=0;i<knownHosts.size();i++) {
                knownHost kh = knownHosts.get(i);
                if(kh.Type==0) {
                    if (kh.ServerDeviceId != null && kh.ServerDeviceId.equals(cloudHost.ServerDeviceId)) {
                        cloudHost.connWiFiToWiFi = kh.connWiFiToWiFi;
                        cloudHost.conn3GToWiFi = kh.conn3GToWiFi;
                        HostAddress hostAddr = getServerAddress();
                        if (hostAddr != null && hostAddr.ip.equals(cloudHost.IP) && hostAddr.port == cloudHost.Port) {
                            cloudHost.IP = kh.IP;
                            cloudHost.Port = kh.Port;
                        }
                        knownHosts.remove(i);

                        i--;
                    }
                }
            }
            knownHosts.add(cloudHost);
        } else {
            // For Type 1, an entry matching ServerDeviceId, IP and Port only takes the new access
            // time; otherwise the host is appended.
            boolean add = true;
            for(int i=0;i<knownHosts.size();i++) {
                knownHost kh = knownHosts.get(i);
                if(kh.Type==1) {
                    if(kh.ServerDeviceId != null && kh.ServerDeviceId.equals(cloudHost.ServerDeviceId)) {
                        if (kh.IP != null && kh.IP.equals(cloudHost.IP) && kh.Port == cloudHost.Port) {
                            kh.LastAccessDate = cloudHost.LastAccessDate;
                            add = false;
                        }
                    }
                }
            }
            if(add){
                knownHosts.add(cloudHost);
            }
        }
        intranetHosts = HexSerializer.serialize(knownHosts);
        sharedPref.edit().putString("intranetTable", intranetHosts).commit();
    }

    /**
     * Copies the remote address and LastChangeToDefaultHost into the first stored entry with the
     * same ServerDeviceId. The list is written back only when such an entry was found.
     */
    public void updateHostRemoteAddress(knownHost cloudHost){
        if (cloudHost == null) { return; }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String intranetHosts = sharedPref.getString("intranetTable", null);
        ArrayList<knownHost> knownHosts = null;
        if(intranetHosts != null) {
            knownHosts = (ArrayList<knownHost>) HexSerializer.deserialize(intranetHosts);
        }
        if (knownHosts == null) { return; }

        boolean updated = false;
        for(int i=0;i<knownHosts.size();i++) {
            knownHost kh = knownHosts.get(i);
            if (kh.ServerDeviceId != null) {
                if (kh.ServerDeviceId.equals(cloudHost.ServerDeviceId)) {
                    kh.remoteIP = cloudHost.remoteIP;
                    kh.remotePort = cloudHost.remotePort;
                    kh.LastChangeToDefaultHost = cloudHost.LastChangeToDefaultHost;
                    knownHosts.set(i, kh);
                    updated = true;
                    break;
                }
            }
        }
        if(updated){
            intranetHosts = HexSerializer.serialize(knownHosts);
            sharedPref.edit().putString("intranetTable", intranetHosts).commit();
        }
    }

    /**
     * Handles one record of the endpoint stream. Id -1 marks the end, and Id -2 closes a page with
     * myNodesId holding how far to advance the offset. Any other Id is added to the adapter. The
     * record then reaches the top fragment twice, through onEndPointUpdated and
     * onMyEndPointUpdated.
     */
    public void onEndPointChanged(myMobileEndPoint endPoint)
    {
        if(endPoint.Id == -1){
            setEndPointsExhausted(true);
        } else if (endPoint.Id==-2) {
            endPointsOffset += endPoint.myNodesId;
            setEndPointsLoading(false);
            // Keeps paging while the filter hides too much. With a page size of 36 and only 10
            // visible endpoints after a page, the next request starts from the Id of the last
            // loaded endpoint.
            if (!getEndPointsExhausted() && getVisibleEndPoints().size() < endPointPageSize && endPoints != null) {
                loadEndPoints(endPoints.get(endPoints.size() - 1).Id, endPointPageSize);
            }
        } else {
            if(endPointAdapter == null){
                endPointAdapter = new EndpointAdapter(new ArrayList<myMobileEndPoint>(0), this);
            }
            endPointAdapter.addEndpoint(endPoint);
            endPointAdapter.notifyDataSetChanged();
        }

        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        // Each of the two forwards checks the stack and the saved state on its own.
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onEndPointUpdated(endPoint); }
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onMyEndPointUpdated(endPoint); }
    }

    /**
     * A node changed state. Every alarm, alarm-log entry and endpoint tied to nodesId is removed
     * and the badge is recounted. The top fragment is told twice, and related high-type recent
     * actions are dropped, which also sends onSyncFinished.
     */
    public void onEndPointStateChanged(int nodesId)
    {
        if (alarmAdapter != null) {
            boolean removedAlarm = alarmAdapter.removeByEndPoint(nodesId);
            if (removedAlarm) {
                alarmAdapter.notifyDataSetChanged();
                updateAlarmBadge();
            }
        }
        if (alarmLogAdapter != null) {
            boolean removedAlarm = alarmLogAdapter.removeByEndPoint(nodesId);
            if (removedAlarm) {
                alarmLogAdapter.notifyDataSetChanged();
            }
        }
        if (endPointAdapter != null) {
            boolean removedEndPoint = endPointAdapter.removeById(nodesId);
            if (removedEndPoint) {
                endPointAdapter.notifyDataSetChanged();
            }
        }

        // do not modify stack
        if (tabStacks.get(currentTab).size() != 0 && !stateSaved) {   ((BaseFragment) tabStacks.get(currentTab).lastElement()).onEndPointChanged(nodesId);    }
        if (tabStacks.get(currentTab).size() != 0 && !stateSaved) {   ((BaseFragment) tabStacks.get(currentTab).lastElement()).onMyEndPointInserted(nodesId);    }

        boolean removedFromHistory = false;
        if (recentActionsAdapter != null) {
            removedFromHistory = recentActionsAdapter.removeHighTypeByMyId(nodesId);
        }

        if (removedFromHistory) {
            recentActionsAdapter.notifyDataSetChanged();
            // do not modify stack
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSyncFinished(); }
        }

    }

    /**
     * Empties alarms and endpoints and recounts the badge. The top fragment is asked to refresh
     * through onConnected and updateLocalViews, and high-type recent actions are dropped too.
     */
    public void clearAllEndPointData(){
        if (alarmAdapter != null) {
            alarmAdapter.removeAll();
            alarmAdapter.notifyDataSetChanged();
            updateAlarmBadge();
        }

        if (endPointAdapter != null) {
            endPointAdapter.removeAll();
            endPointAdapter.notifyDataSetChanged();
        }
        // do not modify stack
        if (tabStacks.get(currentTab).size() != 0 && !stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onConnected(); }
        if (tabStacks.get(currentTab).size() != 0 && !stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).updateLocalViews(); }

        boolean removedFromHistory = false;
        if (recentActionsAdapter != null) {
            removedFromHistory = recentActionsAdapter.removeHighTypeActions();
        }

        if (removedFromHistory) {
            recentActionsAdapter.notifyDataSetChanged();
            // do not modify stack
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSyncFinished(); }
        }

    }

    /**
     * Copies a new endpoint name into cached alarms, alarm logs and recent actions (into Caption
     * there). Each changed item goes back into its adapter, and each list is notified once.
     */
    public void onEndPointNameUpdated(Network.endPointNameUpdated name){
        boolean changed = false;
        if (alarms != null) {
            // changed is reset per list, so each adapter is notified only for its own edits.
            changed = false;
            for (int i=0;i<alarms.size();i++) {
                if (alarms.get(i).myEndPointsId == name.myEndPointsId) {
                    alarms.get(i).endPointName = name.Name;
                    // The edited item is passed back through addOrReplace so the adapter holds the
                    // changed entry.
                    alarmAdapter.addOrReplace(alarms.get(i));
                    changed = true;
                }
            }
            if (changed) {
                alarmAdapter.notifyDataSetChanged();
            }
        }


        if (alarmLogs != null) {
            changed = false;
            for (int i=0;i<alarmLogs.size();i++) {
                if (alarmLogs.get(i).myEndPointsId == name.myEndPointsId) {
                    alarmLogs.get(i).endPointName = name.Name;
                    alarmLogAdapter.addOrReplace(alarmLogs.get(i));
                    changed = true;
                }
            }
            if (changed) {
                alarmLogAdapter.notifyDataSetChanged();
            }
        }

        if (recentActions != null) {
            changed = false;
            for (int i=0;i<recentActions.size();i++) {
                if (recentActions.get(i).myId == name.myEndPointsId) {
                    recentActions.get(i).Caption = name.Name;
                    recentActionsAdapter.addOrUpdate(recentActions.get(i));
                    changed = true;
                }
            }
            if (changed) {
                recentActionsAdapter.notifyDataSetChanged();
            }
        }
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onEndPointNameUpdated(name); }

    }

    /**
     * Same pattern as the rename: the room name goes to endPointRoom on alarms and alarm logs, and
     * to Info on recent actions.
     */
    public void onEndPointRoomUpdated(Network.endPointRoomUpdated room){
        boolean changed = false;
        if (alarms != null) {
            changed = false;
            for (int i=0;i<alarms.size();i++) {
                if (alarms.get(i).myEndPointsId == room.myEndPointsId) {
                    alarms.get(i).endPointRoom = room.roomName;
                    alarmAdapter.addOrReplace(alarms.get(i));
                    changed = true;
                }
            }
            if (changed) {
                alarmAdapter.notifyDataSetChanged();
            }
        }

        if (alarmLogs != null) {
            changed = false;
            for (int i=0;i<alarmLogs.size();i++) {
                if (alarmLogs.get(i).myEndPointsId == room.myEndPointsId) {
                    alarmLogs.get(i).endPointRoom = room.roomName;
                    alarmLogAdapter.addOrReplace(alarmLogs.get(i));
                    changed = true;
                }
            }
            if (changed) {
                alarmLogAdapter.notifyDataSetChanged();
            }
        }

        if (recentActions != null) {
            changed = false;
            for (int i=0;i<recentActions.size();i++) {
                if (recentActions.get(i).myId == room.myEndPointsId) {
                    recentActions.get(i).Info = room.roomName;
                    recentActionsAdapter.addOrUpdate(recentActions.get(i));
                    changed = true;
                }
            }
            if (changed) {
                recentActionsAdapter.notifyDataSetChanged();
            }
        }
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onEndPointRoomUpdated(room); }
    }

    /**
     * Scene stream: -1 ends the list, -2 closes a page with SceneId as the offset step, and any
     * other record is upserted into the adapter.
     */
    public void onSceneChanged(myMobileScenes scene)
    {
        if (scene.Id==-1) {
            setScenesExhausted(true);
        } else if (scene.Id==-2) {
            sceneOffset += scene.SceneId;
            setScenesLoading(false);
        } else {
            if(sceneAdapter == null){
                sceneAdapter = new SceneListAdapter(this, new ArrayList<myMobileScenes>(0));
            }
            sceneAdapter.upsertScene(scene);
            sceneAdapter.notifyDataSetChanged();
        }

        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSceneUpdated(scene); }
    }

    /**
     * Removes a scene, tells the top fragment through onSceneChanged, and drops type 1 recent
     * actions with the same id.
     */
    public void onSceneRemoved(int id)
    {
        if (sceneAdapter != null) {
            sceneAdapter.remove(id);
        }
        sceneAdapter.notifyDataSetChanged();
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSceneChanged(id);    }

        boolean removedFromHistory = false;
        if (recentActionsAdapter != null) {
            removedFromHistory = recentActionsAdapter.removeByTypeAndMyId(1, id);
        }

        if (removedFromHistory) {
            recentActionsAdapter.notifyDataSetChanged();
            // do not modify stack
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSyncFinished(); }
        }

    }

    /**
     * Empties the scene adapter, sends onDisconnected to the top fragment, and drops every type 1
     * recent action.
     */
    public void clearScenes()
    {
        if (sceneAdapter != null) {
            sceneAdapter.removeAll();
        }
        sceneAdapter.notifyDataSetChanged();
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onDisconnected(); }

        boolean removedFromHistory = false;
        if (recentActionsAdapter != null) {
            removedFromHistory = recentActionsAdapter.removeByType(1);
        }

        if (removedFromHistory) {
            recentActionsAdapter.notifyDataSetChanged();
            // do not modify stack
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSyncFinished(); }
        }

    }

    /**
     * Algorithm stream with the usual markers. On a -2 record, createTime carries the offset step.
     */
    public void onSmartAlgorithmChanged(SmartAlgorithm algorithm)
    {
        if (algorithm.Id==-1) {
            setAiExhausted(true);
        } else if (algorithm.Id==-2) {
            aiOffset += algorithm.createTime.longValue();
            setAiLoading(false);
        } else {
            if(smartAdapter == null){
                smartAdapter = new SmartControlAdapter(this, new ArrayList<SmartAlgorithm>(0));
            }
            smartAdapter.upsertAlgorithm(algorithm);
            smartAdapter.notifyDataSetChanged();
        }

        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSmartControlUpdated(algorithm); }
    }

    /**
     * Removes one algorithm from the adapter and forwards its id to the top fragment's
     * onAlarmChanged.
     */
    public void onSmartAlgorithmRemoved(int id)
    {
        if (smartAdapter != null) {
            smartAdapter.remove(id);
        }
        smartAdapter.notifyDataSetChanged();
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onAlarmChanged(id);    }
    }

    /**
     * Empties the algorithm adapter and sends onAuthFailed to the top fragment.
     */
    public void clearSmartAlgorithms()
    {
        if (smartAdapter != null) {
            smartAdapter.removeAll();
        }
        smartAdapter.notifyDataSetChanged();
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onAuthFailed(); }
    }

    /**
     * Keeps fosCameras sorted by ascending Id. A camera with a known Id replaces the old one in
     * place; otherwise it goes after the last camera with a smaller Id. Example: with Ids 2, 5 and
     * 9, a new Id 7 gives afterIndex 1 and is inserted at index 2.
     */
    public void onCameraChanged(myMobileFosCamera camera)
    {
        int afterIndex = -1;
        for(int i=0;i<getFosCameras().size();i++)
        {
            if(getFosCameras().get(i).Id==camera.Id) {
                getFosCameras().set(i, camera);
                return;
            }
            if(getFosCameras().get(i).Id < camera.Id){
                afterIndex = i;
            }
        }
        getFosCameras().add(afterIndex + 1, camera);
    }

    /**
     * Lowers cameraOffset by one when a loaded camera is removed, so the offset keeps matching the
     * number of loaded cameras.
     */
    public void removeCamera(int id){
        for(int i=0;i<getFosCameras().size();i++){
            if(getFosCameras().get(i).Id==id){
                getFosCameras().remove(i);
                setCameraOffset(getCameraOffset() - 1);
                return;
            }
        }
    }

    /**
     * Removes items from the front until the list is empty, then resets the paging offset.
     */
    public void clearCameras(){
        while(getFosCameras().size() > 0){
            getFosCameras().remove(0);
        }
        setCameraOffset(0);
    }


    /**
     * Camera stream: -1 ends the list, and -2 closes a page with myEndPointsId as the count added
     * to cameraOffset. Other records are inserted in Id order, after the list is created if
     * needed.
     */
    public void onCameraLoaded(myMobileFosCamera camera)
    {
        // finished
        if (camera.Id==-1) { setCamerasExhausted(true);        }
        else if (camera.Id==-2)
        {
            cameraOffset += camera.myEndPointsId;
            // Logs the running total and the size of this page.
            AppLog.logValues("Lock","Loaded Total/New " + String.valueOf(cameraOffset) + "/" + String.valueOf(camera.myEndPointsId));
            setCamerasLoading(false);
        } else
        {
            if (getFosCameras() == null){
                setFosCameras(new ArrayList<myMobileFosCamera>(0));
            }
            onCameraChanged(camera);
        }

        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onCameraUpdated(camera); }

    }

    /**
     * The camera's endpoint id is read before removal, since the record is gone afterwards.
     * Removal lowers both the camera offset and the endpoint offset by one. The top fragment hears
     * about it only when a positive endpoint id was found.
     */
    public void onCameraDeleted(int cameraId)
    {
        int endPointId = 0;
        for(int i=0;i<getFosCameras().size();i++) {
            if (getFosCameras().get(i).Id == cameraId) {
                endPointId = getFosCameras().get(i).myEndPointsId;
                break;
            }
        }
        if(getFosCameras() != null){
            removeCamera(cameraId);
            setEndPointsOffset(getEndPointsOffset() - 1);
        }
        if(endPointId > 0) {
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onAlgorithmChanged(endPointId); }
        }

    }

    /**
     * Clears cameras and sends onSocketClosed to the top fragment.
     */
    public void onCamerasCleared()
    {
        if(getFosCameras() != null){
            clearCameras();
        }
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSocketClosed(); }
    }

    /**
     * When the current connection goes through the proxy, starts a ProxyRelayThread for this
     * device id and the client's remote address. In every case the file name and sender go to the
     * top fragment through onNamedValue.
     */
    public void startProxyRelay(int myEndPointsId, String ftpFile, String fromClient) {
        knownHostProxy host = remoteClient.getConnectedHost();
        if (host != null) {
            if (host.useProxy) {
                String android_id = PushRegistration.getAndroidId(this);
                ProxyRelayThread proxyRelayThread = new ProxyRelayThread(android_id, remoteClient.getRemoteAddress());
                proxyRelayThread.start();
            }
        }
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onNamedValue(myEndPointsId, ftpFile, fromClient); }
    }

    public void onFtpParams(Network.mobileFtpParams params) {
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onFtpParamsReceived(params); }
    }

    /**
     * Alarm-log stream. Unlike the other lists, the -1 end marker also clears the loading flag.
     * Records are kept only if they pass both filters: with -2 and -1 every record passes, while
     * endpoint filter 7 admits only logs whose myEndPointsId is 7. Every record, kept or not,
     * still goes to the top fragment.
     */
    public void onAlarmLogChanged(myMobileAlarmLog log){
        if (log.Id == -1) {
            setAlarmLogLoading(false);
            setAlarmLogExhausted(true);
        } else if (log.Id == -2) {
            alarmLogOffset += log.myEndPointsId;
            setAlarmLogLoading(false);
        } else {
            if (alarmLogAdapter == null) {
                alarmLogAdapter = new AlarmLogAdapter(this, new ArrayList<myMobileAlarmLog>(0));
            }
            if ((alarmsLog_filter_myEndPointsId == -2 || alarmsLog_filter_myEndPointsId == log.myEndPointsId) &&
                    (alarmsLog_filter_status == -1 || alarmsLog_filter_status == log.Status)) {
                alarmLogAdapter.addOrReplace(log);
                alarmLogAdapter.notifyDataSetChanged();
            }
        }
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onAlarmLogAdded(log); }
    }

    /**
     * Removes one alarm log. The top fragment hears through onZoneChanged only when something was
     * removed.
     */
    public void onAlarmLogUpdated(int logId){
        if(alarmLogAdapter!=null) {
            boolean updated = alarmLogAdapter.removeById(logId);
            if (updated) {
                alarmLogAdapter.notifyDataSetChanged();
                if (tabStacks.get(currentTab).size() == 0) { return; }
                if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onZoneChanged(logId); }
            }
        }
    }

    /**
     * Empties the alarm-log adapter and sends onReconnecting to the top fragment.
     */
    public void clearAlarmLogs(){
        if(alarmLogAdapter!=null) {
            alarmLogAdapter.removeAll();
            alarmLogAdapter.notifyDataSetChanged();
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onReconnecting(); }
        }
    }

    /**
     * Zone stream with the usual markers, except that a -2 record carries its offset step as
     * decimal text in Name. Integer.valueOf parses it and throws NumberFormatException on
     * non-numeric text.
     */
    public void onZoneChanged(myMobileIASZones zone)
    {
        if (zone.Id==-1){
            setZonesExhausted(true);
        } else if (zone.Id==-2){
            zoneOffset += Integer.valueOf(zone.Name).intValue();
            setZonesLoading(false);
        } else {
            if(zoneAdapter == null){
                zoneAdapter = new IasZonesAdapter(this, new ArrayList<myMobileIASZones>(0));
            }
            zoneAdapter.upsert(zone);
            zoneAdapter.notifyDataSetChanged();
        }

        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onIasZoneUpdated(zone); }
    }

    /**
     * Removes a zone, tells the top fragment through onLogChanged, and drops recent actions of
     * types 2 and 3 for that id. Both removals run before the single notify.
     */
    public void onZoneRemoved(int id)
    {
        if (zoneAdapter != null) {
            zoneAdapter.remove(id);
        }
        zoneAdapter.notifyDataSetChanged();
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onLogChanged(id);    }

        boolean removedFromAHistory = false;
        boolean removedFromLHistory = false;
        if (recentActionsAdapter != null) {
            removedFromAHistory = recentActionsAdapter.removeByTypeAndMyId(2, id);
            removedFromLHistory = recentActionsAdapter.removeByTypeAndMyId(3, id);
        }

        if (removedFromAHistory || removedFromLHistory) {
            recentActionsAdapter.notifyDataSetChanged();
            // do not modify stack
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSyncFinished(); }
        }

    }

    /**
     * Empties the zone adapter and requests zones again from index 0, which also resets iasZones
     * and zoneOffset. onSyncStarted then goes to the top fragment, and type 2 and 3 recent actions
     * are dropped.
     */
    public void clearZones()
    {
        if (zoneAdapter != null) {
            zoneAdapter.removeAll();
            loadIasZones(0, zoneAdapter.getCount());
        }
        zoneAdapter.notifyDataSetChanged();
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSyncStarted(); }

        boolean removedFromAHistory = false;
        boolean removedFromLHistory = false;
        if (recentActionsAdapter != null) {
            removedFromAHistory = recentActionsAdapter.removeByType(2);
            removedFromLHistory = recentActionsAdapter.removeByType(3);
        }

        if (removedFromAHistory || removedFromLHistory) {
            recentActionsAdapter.notifyDataSetChanged();
            // do not modify stack
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSyncFinished(); }
        }
    }

    /**
     * Recounts the badge from the alarms list first, then applies the record. -1 ends the list, -2
     * advances alarmOffset by myEndPointsId, and others are added or replaced in the adapter.
     */
    public void onAlarmChanged(myMobileAlarm alarm){
        updateAlarmBadge();
        if (alarm.Id==-1){
            setAlarmsExhausted(true);
        } else if (alarm.Id==-2){
            alarmOffset += alarm.myEndPointsId;
            setAlarmsLoading(false);
        } else {
            if(alarmAdapter == null){
                alarmAdapter = new AlarmAdapter(this, new ArrayList<myMobileAlarm>(0));
            }

            alarmAdapter.addOrReplace(alarm);
            alarmAdapter.notifyDataSetChanged();
        }
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onAlarmUpdated(alarm); }

    }

    /**
     * Passes startIndex, totalCount and the items to the adapter's replaceAlarms, then recounts
     * the badge. Nothing happens when there is no adapter.
     */
    public void onAlarmsBatch(int startIndex, short totalCount, ArrayList<myMobileAlarm> items){
        if (alarmAdapter != null) {
            alarmAdapter.replaceAlarms(startIndex, totalCount, items);
            alarmAdapter.notifyDataSetChanged();
            updateAlarmBadge();
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onAlarmsLoaded(startIndex, totalCount, items); }
        }
    }

    /**
     * The message forwarders pass server data straight to the top fragment; the smart-control ones
     * below also drop null payloads.
     */
    public void onSmartMessage(int nodesId, String ep, String message, String date){
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSmartAlgorithmAdded(nodesId, ep, message, date); }
    }

    public void onSmartConditionAdded(Network.newSmartConditionAdd condition) {
        if (condition != null) {
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSmartConditionAdded(condition); }
        }
    }

    public void onSmartActionAdded(Network.newSmartActionAdd action) {
        if (action != null) {
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSmartActionAdded(action); }
        }
    }

    public void onSmartScheduleAdded(Network.newSmartScheduleAdd schedule)
    {
        if (schedule != null) {
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSmartScheduleAdded(schedule); }
        }
    }

    /**
     * Removes the alarm whose id matches. Only then are the badge updated and the top fragment
     * told through onCameraChanged.
     */
    public void onCameraChangedById(int myEndPointsId){
        boolean removed = false;
        if (alarmAdapter != null) {
            removed = alarmAdapter.removeById(myEndPointsId);
        }
        if (removed) {
            alarmAdapter.notifyDataSetChanged();
            updateAlarmBadge();
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onCameraChanged(myEndPointsId);    }
        }
    }

    /**
     * Shows the number of entries in alarms on the log tab's badge. Single digits are padded with
     * spaces, so 5 shows as " 5 " while 12 shows as 12. A count of 0, which includes a null list,
     * hides the badge.
     */
    public void updateAlarmBadge()
    {
        TextView cntBudgeTab3 = (TextView) findViewById(R.id.cntBudgeTab3);
        if (cntBudgeTab3 == null) { return; }
        int alarmCount = 0;
        if (getAlarms() != null) {
            alarmCount = getAlarms().size();
        }
        cntBudgeTab3.setText(String.valueOf(alarmCount));
        if (alarmCount > 0) {
            if (alarmCount < 10) { cntBudgeTab3.setText(" " + String.valueOf(alarmCount) + " "); }
            cntBudgeTab3.setVisibility(View.VISIBLE);
        } else {
            cntBudgeTab3.setVisibility(View.GONE);
        }

    }

    /**
     * Only actions recorded by this device are kept; others are dropped before any state changes.
     * Id -1 marks the end of the list, and any other record clears the loading flag and is added
     * or updated.
     */
    public void onRecentActionChanged(myMobileRecentActions action){
        String android_id = PushRegistration.getAndroidId(this);
        if (!android_id.equals(action.DeviceId)) { return; }
        if (action.Id==-1) {
            setRecentActionsExhausted(true);
        } else {
            setRecentActionsLoading(false);
            if (recentActionsAdapter == null) {
                recentActionsAdapter = new RecentActionsAdapter(this, new ArrayList<myMobileRecentActions>(0));
            }
            recentActionsAdapter.addOrUpdate(action);
            recentActionsAdapter.notifyDataSetChanged();
        }
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onRecentActionAdded(action); }

    }

    /**
     * Removes one recent action by id. The top fragment is told only if something was removed.
     */
    public void onActionChanged(int rActionsId){
        boolean removed = false;
        if (recentActionsAdapter != null) {
            removed = recentActionsAdapter.removeById(rActionsId);
        }
        if (removed) {
            recentActionsAdapter.notifyDataSetChanged();
            // do not modify stack
            if (tabStacks.get(currentTab).size() == 0) { return; }
            if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onActionChanged(rActionsId);    }
        }
    }

    public void clearRecentActions()
    {
        if (recentActionsAdapter != null)
        {
            recentActionsAdapter.removeAll();
        }
        recentActionsAdapter.notifyDataSetChanged();
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSyncFinished(); }
    }

    /**
     * Keeps electroMeters ordered by day. Every entry with the same Id and dateStr is replaced in
     * place. A new meter goes after the last entry whose parsed day is earlier. Example: with days
     * 1, 3 and 5, a new day 4 gives afterIndex 1 and is inserted at index 2.
     */
    public void onElectroMeterChanged(myMobileElectro_Meter meter)
    {
        boolean newItem = true;
        for (int i=0; i<electroMeters.size(); i++) {
            myMobileElectro_Meter m = electroMeters.get(i);
            // The null check stops entries without a date from matching, and replacement does not
            // stop at the first hit.
            if (m.Id == meter.Id && m.dateStr != null && m.dateStr.equals(meter.dateStr)) {
                electroMeters.remove(i);
                electroMeters.add(i, meter);
                newItem = false;
            }
        }
        if (newItem) {
            int afterIndex = -1;
            for (int i=0; i<electroMeters.size(); i++) {
                myMobileElectro_Meter m = electroMeters.get(i);
                // Only strictly earlier days move afterIndex, so a new meter goes before entries
                // that share its day.
                if (ConversionUtils.parseDay(m.dateStr).compareTo(ConversionUtils.parseDay(meter.dateStr)) < 0) {
                    afterIndex = i;
                }
            }
            electroMeters.add(afterIndex + 1, meter);
        }
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onMeterUpdated(meter); }
    }

    public void onAttributeLogChanged(myMobileAttributeLog attributeLog) {
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onAttributeLogAdded(attributeLog); }
    }

    public void clearAttributes() {
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onRefreshRequested(); }
    }
    /**
     * Linear search on Id and dateKey. Entries with an empty dateStr never match.
     */
    public myMobileElectro_Meter findElectroMeter(int myEndPointsId, String dateKey) {
        for (int i=0; i<electroMeters.size(); i++) {
            myMobileElectro_Meter meter = electroMeters.get(i);
            if (meter.Id == myEndPointsId && !meter.dateStr.isEmpty()) {
                if (meter.dateStr.equals(dateKey)) {
                    return meter;
                }
            }
        }
        return null;
    }

    public void clearElectroMeters()
    {
        electroMeters.clear();
    }

    public void onPaymentsData(Network.paymentsData payments){
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onPaymentsReceived(payments); }
    }

    public void onDateRangeChanged(Date startTime, Date endTime) {
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onDateRangeChanged(startTime, endTime); }
    }

    public void onDateChanged(Date date) {
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onDateSelected(date); }
    }

    /**
     * Reapplies the saved language after a configuration change, then passes the new configuration
     * to the top fragment.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        setLanguage(this, loadLanguage(this));
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onScreenConfigChanged(newConfig); }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        showMessage("LowMemory!");
    }

    /**
     * Built from AppConfig on each call. rememberCurrentHost compares hosts against this address.
     */
    public HostAddress getServerAddress() {
        return new HostAddress(AppConfig.getNetServerHost(this), AppConfig.getNetServerPort(this));
    }

    /**
     * Ethernet counts as Wi-Fi here: either link being connected gives true. Each result is
     * logged.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo nwInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        boolean result = false;
        result = (wifiInfo != null && wifiInfo.isConnected()) || (nwInfo != null && nwInfo.isConnected());
        AppLog.logValues("PREF","isWifiConnected: " + String.valueOf(result));
        return result;
    }

    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivityManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean result = false;
        result = mobileInfo != null && mobileInfo.isConnected();
        AppLog.logValues("PREF","isMobileConnected: " + String.valueOf(result));

        return result;
    }

    /**
     * Central connection handler. The icon and the top fragment are updated first. The client
     * status then decides how registration, refusal or authorization is handled. The socket status
     * then decides scanning, countdown cleanup and retries.
     */
    public void onSocketStatusChanged(SocketStatus socketStatus, ClientStatus clientStatus, knownHostProxy host) {

        // A null host shows the non-proxy icons.
        updateConnectionIcon(socketStatus, clientStatus, host != null ? host.useProxy : false);
        if (tabStacks.get(currentTab).size() != 0 && !stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onSocketStatus(socketStatus, clientStatus, host); }

        switch (clientStatus) {
            case REGISTERED:
                // A successful registration passes the host to connectHost.
                connectHost(host);
                break;
            // A refused registration shows its failure dialog and stops auto-reconnect. Refused
            // authorization does the same with its own message.
            case REGISTRATION_REFUSED:
                showRegistrationFailed();
                autoReconnect = false;
                break;
            case AUTORIZED:
                // Authorization resets the retry count, stores the host, turns auto-reconnect on
                // and asks for the add-device state. Each list is then requested from its reset
                // marker, which the load methods use to clear their caches: Integer.MAX_VALUE for
                // endpoints, algorithms, alarm logs and alarms, and 0 for scenes, zones and
                // cameras. Loading and exhausted flags are set after each request.
                retryCount = 0;
                rememberCurrentHost(host);
                autoReconnect = true;
                requestAddDeviceStatus();

                loadEndPoints(Integer.MAX_VALUE, getEndPointPageSize());
                setEndPointsExhausted(false);
                setEndPointsLoading(true);

                loadScenes(0, getScenePageSize());
                setScenesExhausted(false);
                setScenesLoading(true);

                loadSmartAlgorithms(Integer.MAX_VALUE, getAiPageSize());
                setAiExhausted(false);
                setAiLoading(true);

                // Alarm-log filters go back to accept-all on every new session.
                alarmsLog_filter_myEndPointsId = -2;
                alarmsLog_filter_status = -1;
                loadAlarmLogs(Integer.MAX_VALUE, getAlarmLogPageSize(), alarmsLog_filter_myEndPointsId, alarmsLog_filter_status);
                setAlarmLogExhausted(false);
                setAlarmLogLoading(true);

                loadIasZones(0, getZonePageSize());
                setZonesExhausted(false);
                setZonesLoading(true);

                loadAlarms(Integer.MAX_VALUE, getAlarmPageSize());
                setAlarmsExhausted(false);
                setAlarmsLoading(true);

                // Meters are not requested here, only dropped.
                clearElectroMeters();

                loadRecentActions();
                setRecentActionsExhausted(false);
                setRecentActionsLoading(true);

                loadFosCameras(0, getCameraPageSize());
                setCamerasExhausted(false);
                setCamerasLoading(true);
                break;
            case AUTORIZATION_REFUSED:
                autoReconnect = false;
                showAuthFailed();
                break;

        }
        // The top fragment's class is compared by name with RemoteTab, so the discovery scan keeps
        // running while the connection screen is open.
        Fragment fragment = tabStacks.get(currentTab).get(tabStacks.get(currentTab).size() - 1);

        String name = fragment.getClass().getName();
        switch (socketStatus) {

            case CONNECTING:
                if (!name.equals(RemoteTab.class.getName())) {
                    stopSyncSession();
                }
                break;
            case CONNECTED:
                if (!name.equals(RemoteTab.class.getName())) {
                    stopSyncSession();
                }
                break;
            case DISCONNECTED:
                // A disconnect restarts the discovery scan and hides the permit-join countdown,
                // cancelling its timer.
                saveHostCache();
                TextView timerView = (TextView)findViewById(R.id.textView_timer);
                if (timerView != null) {
                    timerView.setText("");
                    timerView.setVisibility(View.GONE);
                    if(countdownTimer != null){
                        countdownTimer.cancel();}
                }
                break;
            // For a direct host with a non-empty SharedKey there are up to five delayed direct
            // retries, then one switch to the proxy if the network type is allowed, with the count
            // reset. Otherwise, if the network type is allowed, there are up to five delayed
            // retries on the same route, then the failure dialog. Example: five failed direct
            // tries take retryCount to 5, and the sixth failure moves to the proxy with retryCount
            // 0.
            case UNABLETOCONNECT:
                autoReconnect = false;
                saveHostCache();
                if (!host.useProxy && host.SharedKey != null && !host.SharedKey.isEmpty()) {
                    if (retryCount < maxSyncRetries) {
                        retryCount++;
                        AppLog.logValues("SYNC","#5");
                        syncHosts(new knownHost[]{host}, host.useProxy, syncRetryDelayMs, false);
                        return;
                    }
                    if ((host.conn3GToWiFi && isMobileConnected(this)) || (host.connWiFiToWiFi && isWifiConnected(this))) {
                        retryCount = 0;
                        AppLog.logValues("SYNC","#6");
                        syncHosts(new knownHost[]{host}, true, syncRetryDelayMs, false);
                        return;
                    }
                }
                else {
                    if ((host.conn3GToWiFi && isMobileConnected(this)) || (host.connWiFiToWiFi&& isWifiConnected(this))) {
                        if (retryCount < maxSyncRetries) {
                            retryCount++;
                            AppLog.logValues("SYNC","#7");
                            syncHosts(new knownHost[]{host}, host.useProxy, syncRetryDelayMs, false);
                        } else {
                            showConnectionFailed();
                        }
                        return;
                    }
                }
                showConnectionFailed();
                break;
        }

    }
    /**
     * Shows a non-cancelable message dialog, first dismissing a previous one if it is resumed. It
     * is skipped after state is saved, because DialogFragment.show then throws
     * IllegalStateException.
     */
    private void showSyncDialog(String title, String text) {
        if(stateSaved == true){
            return;
        }
        AppLog.logValues("SYNC","1. " + title);
        if (syncDialog != null){
            if(syncDialog.isResumed()) {
                syncDialog.dismiss();
                AppLog.logValues("SYNC","2. dismis");
            }
        }
        AppLog.logValues("SYNC","2. new");
        syncDialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", text);
        syncDialog.setArguments(args);
        syncDialog.setCancelable(false);

        FragmentManager fm = getSupportFragmentManager();
        if (fm != null) {
            syncDialog.show(fm, "Dialog");
        }
    }
    private void showRegistrationFailed() {
        showSyncDialog(getResources().getString(R.string.dialog_remote_registration_failed_title),getResources().getString(R.string.dialog_remote_registration_failed));
    }
    private void showAuthFailed() {
        showSyncDialog(getResources().getString(R.string.dialog_remote_autorization_failed_title),getResources().getString(R.string.dialog_remote_autorization_failed));
    }
    private void showConnectionFailed() {
        showSyncDialog(getResources().getString(R.string.dialog_remote_connection_failed_title),getResources().getString(R.string.dialog_remote_connection_failed));
    }

    /**
     * The first call creates and shows the dialog and links it back to this activity. Later calls
     * only restart its countdown.
     */
    public void showAddDeviceDialog(Date permitJoinStarted){
        if(addDeviceDialog == null) {
            addDeviceDialog = new AddDeviceDialog();
            Bundle args = new Bundle();
            args.putString("description", "");
            args.putString("title", getResources().getString(R.string.configtab_addDeviceButton));
            addDeviceDialog.gatewayActivity = this;
            addDeviceDialog.setArguments(args);
            addDeviceDialog.setCancelable(false);
            addDeviceDialog.show(getSupportFragmentManager(), "Dialog");
        }   else{
            addDeviceDialog.startCountdown();
        }
    }

    /**
     * Seconds since permitJoinStart; negative while that start lies in the future.
     */
    @Override
    public long getSecondsSincePermitStart(){
        return (new Date().getTime() - permitJoinStart.getTime())/1000;
    }

    /**
     * Starts a one-second ticker when fewer than 60 seconds have passed since permitJoinStart.
     * Example: onPermitJoin with timeout 120 puts the start 60 s ahead, so elapsed is -60 s and
     * 120 s remain; the first tick, one second later, shows 01:59.
     */
    public void startPermitCountdown(){
        remainingPermitSeconds = 0;
        if (getSecondsSincePermitStart() < 60) {
            remainingPermitSeconds = 60 - ((int)getSecondsSincePermitStart());
        }

        // Bound to the calling thread's looper. The timer thread posts each tick through it, so
        // the TextView is updated on that looper's thread.
        final Handler handler  = new Handler();

        if (remainingPermitSeconds > 0) {
            // Any earlier ticker is cancelled so two never count down together.
            if(countdownTimer != null){
                countdownTimer.cancel();
            }
            countdownTimer = new Timer();

            TimerTask doCommd = new TimerTask() {
                @Override
                public void run() {

                    handler.post(new Runnable() {
                        public void run() {
                            TextView timerView = (TextView)findViewById(R.id.textView_timer);
                            if(timerView != null) {
                                if (remainingPermitSeconds > 0) {
                                    remainingPermitSeconds--;
                                    // Example: going from 76 to 75 seconds left shows 01:15 after
                                    // the permit_join text.
                                    timerView.setText(getResources().getString(R.string.permit_join) + " " + String.format("%02d:%02d", remainingPermitSeconds / 60, remainingPermitSeconds % 60));
                                    timerView.setVisibility(View.VISIBLE);
                                }
                                else {
                                    timerView.setText("");
                                    timerView.setVisibility(View.GONE);
                                    // At zero the text is cleared, the view hidden and the timer
                                    // stopped.
                                    countdownTimer.cancel();

                                }
                            }
                        }
                    });
                }
            };

            // The first tick comes after one second, then one every second.
            countdownTimer.schedule(doCommd,1000,1000);
        }

    }
    @Override
    public void clearAddDeviceDialog(){
        addDeviceDialog = null;
    }

    /**
     * Sets permitJoinStart to now plus timeout minus 60 s, so the countdown shows timeout seconds.
     * Only the device whose id matches opens the add-device dialog and the devices list. Other
     * devices only restart an already open dialog's countdown. Exceptions are swallowed.
     */
    public void onPermitJoin(int timeout, String android_id){
        try{
            Date startDate = new Date();
            // Example: timeout 30 gives a start 30 s in the past, so 30 s remain.
            startDate.setTime(startDate.getTime() + timeout * 1000 - 60000);
            permitJoinStart =   startDate;
            startPermitCountdown();
            String my_android_id = PushRegistration.getAndroidId(this);
            if( android_id != null && android_id.equals(my_android_id)) {
                showAddDeviceDialog(startDate);
                setCurrentTab(1);
                clearTabStack();
                EndpointsFragment fr = new EndpointsFragment();
                replaceTabFragmentReverse("tab_devices_identifier", fr, true, true);
            } else {
                if(addDeviceDialog != null){addDeviceDialog.startCountdown();}
            }
        } catch (Exception ex){

        }
    }

    /**
     * Shows the text as a toast only when it was addressed to this device's id.
     */
    public void onNotificationReceived(String text, String android_id){
        try{
            String my_android_id = PushRegistration.getAndroidId(this);
            if( android_id != null && android_id.equals(my_android_id)) {
                showMessage(text);
            }
        } catch (Exception ex){

        }
    }
    /**
     * Asks the server for this device's add-device state. There is no authorization check here;
     * onSocketStatusChanged sends it right after authorization.
     */
    public void requestAddDeviceStatus() {
        Network.getAddDevice getAddDevice  = new Network.getAddDevice();
        getAddDevice.android_Id =  PushRegistration.getAndroidId(this);
        sendToRemote(getAddDevice);
    }

    public void sendSetAddDevice() {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return;
        }
        Network.setAddDevice setAddDevice = new Network.setAddDevice();
        setAddDevice.android_Id = PushRegistration.getAndroidId(this);
        sendToRemote(setAddDevice);
    }
    /**
     * Flags every endpoint with this network address. The adapter is notified for each one whose
     * flag actually changes.
     */
    public void setEndPointDiscovering(short EndPointAddress, boolean discovering) {
        for (myMobileEndPoint endPoint : endPoints ) {
            if (endPoint.NwkAddress == EndPointAddress) {
                if (endPoint.Discovering != discovering) {
                    endPoint.Discovering = discovering;
                    endPointAdapter.notifyDataSetChanged();
                }
            }
        }
    }





    /**
     * Returns the cached list itself, so callers see and can change the cached endpoints.
     */
    @Override
    public ArrayList<myMobileEndPoint> getEndPoints() {
        return endPoints;
    }

    /**
     * Runs the cached list through endPointFilter on each call and returns a new list, which is
     * empty when nothing is loaded.
     */
    @Override
    public ArrayList<myMobileEndPoint> getVisibleEndPoints() {
        ArrayList<myMobileEndPoint> result = new ArrayList<>();
        if (endPoints != null) {
            for (int i = 0; i < endPoints.size(); i++) {
                myMobileEndPoint item = endPoints.get(i);
                if (item.isVisible(endPointFilter, this)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Stores a shallow copy, so later changes to the caller's list do not reach endPoints.
     */
    @Override
    public void setEndPoints(ArrayList<myMobileEndPoint> newValue) {
        endPoints = new ArrayList<>(newValue.size());
        for (int i = 0; i < newValue.size(); i++) {
            endPoints.add(newValue.get(i));
        }
    }

    /**
     * Integer.MAX_VALUE requests the first page and resets the cache: the adapter is replaced only
     * if it holds items, and the list and offset restart. Any other start value is passed through
     * unchanged, such as the last loaded Id for a follow-up page.
     */
    public void loadEndPoints(int StartIndex, int Count) {
        if (StartIndex == Integer.MAX_VALUE) {
            if (!endPointAdapter.isEmpty()) {
                endPointAdapter = new EndpointAdapter(new ArrayList<myMobileEndPoint>(0), this);
            }
            endPoints = new ArrayList<>(0);
            endPointsOffset = 0;
        }
        Network.getMyEndPointList getEndPointList = new Network.getMyEndPointList();
        getEndPointList.startIndex = StartIndex;
        getEndPointList.count = Count;
        sendToRemote(getEndPointList);
    }

    // Adapter
    public EndpointAdapter getEndPointAdapter() {
        return endPointAdapter;
    }

    // Loading
    public boolean getEndPointsLoading() {
        return endPointsLoading;
    }

    public void setEndPointsLoading(boolean newValue) {
        endPointsLoading = newValue;
    }

    public boolean getEndPointsExhausted() {
        return endPointsExhausted;
    }

    public void setEndPointsExhausted(boolean newValue) {
        endPointsExhausted = newValue;
    }

    public int getEndPointsOffset() {
        return endPointsOffset;
    }

    /**
     * Linear search by Id over the loaded list.
     */
    @Override
    public myMobileEndPoint getEndPointById(int Id) {
        for (int i = 0; i < endPoints.size(); i++) {
            myMobileEndPoint result = endPoints.get(i);
            if (result.Id == Id) {
                return result;
            }
        }
        return null;
    }

    public void setEndPointsOffset(int newValue) {
        endPointsOffset = newValue;
    }


    public int getEndPointPageSize() {
        return endPointPageSize;
    }


    /**
     * Saves the filter and rebuilds the list copy. If fewer than a page of endpoints are now
     * visible and more exist, it requests the next page after the last loaded Id, or the first
     * page when nothing is loaded.
     */
    public void setEndPointFilter(EndpointFilter newValue) {
        endPointFilter = newValue;
        saveEndPointFilter(this, endPointFilter);
        if (endPoints != null) { setEndPoints(endPoints); }
        if (!getEndPointsExhausted() && getVisibleEndPoints().size() < endPointPageSize && endPoints != null) {
            loadEndPoints(endPoints.size() > 0 ? endPoints.get(endPoints.size() - 1).Id : Integer.MAX_VALUE, endPointPageSize);
        }
    }


    /**
     * Like getEndPointById, but returns null when nothing is loaded.
     */
    public myMobileEndPoint findEndPointById(int endPointId) {
        myMobileEndPoint result = null;
        if (endPoints != null) {
            for (int i = 0; i < endPoints.size(); i++) {
                result = endPoints.get(i);
                if (result.Id == endPointId) {
                    return result;
                }
            }
        }
        return null;
    }


    public ArrayList<myMobileScenes> getScenes() {
        return scenes;
    }

    public void setScenes(ArrayList<myMobileScenes> newValue) {
        scenes = new ArrayList<>(newValue.size());
        for (int i = 0; i < newValue.size(); i++) {
            scenes.add(newValue.get(i));
        }
    }

    /**
     * Scenes page from index 0, which resets the adapter, list and offset before the request.
     */
    public void loadScenes(int StartIndex, int Count) {
        if (StartIndex == 0) {
            if (!sceneAdapter.isEmpty()) {
                sceneAdapter = new SceneListAdapter(this, new ArrayList<myMobileScenes>(0));
            }
            scenes = new ArrayList<>(0);
            sceneOffset = 0;
        }
        Network.getMySceneList getSceneList = new Network.getMySceneList();
        getSceneList.startIndex = StartIndex;
        getSceneList.count = Count;
        sendToRemote(getSceneList);
    }

    // Adapter
    public SceneListAdapter getSceneAdapter() {
        return sceneAdapter;
    }

    // Loading
    public boolean getScenesLoading() {
        return scenesLoading;
    }

    public void setScenesLoading(boolean newValue) {
        scenesLoading = newValue;
    }

    public boolean getScenesExhausted() {
        return scenesExhausted;
    }

    public void setScenesExhausted(boolean newValue) {
        scenesExhausted = newValue;
    }

    public int getSceneOffset() {
        return sceneOffset;
    }

    public void setSceneOffset(int newValue) {
        sceneOffset = newValue;
    }

    public int getScenePageSize() {
        return scenePageSize;
    }



    public ArrayList<SmartAlgorithm> getSmartAlgorithms() {
        return smartAlgorithms;
    }

    public void setSmartAlgorithms(ArrayList<SmartAlgorithm> newValue) {
        smartAlgorithms = new ArrayList<>(newValue.size());
        for (int i = 0; i < newValue.size(); i++) {
            smartAlgorithms.add(newValue.get(i));
        }
    }

    /**
     * Integer.MAX_VALUE restarts algorithm paging, as with endpoints.
     */
    public void loadSmartAlgorithms(int StartIndex, int Count) {
        if (StartIndex == Integer.MAX_VALUE) {
            if (!smartAdapter.isEmpty()) {
                smartAdapter = new SmartControlAdapter(this, new ArrayList<SmartAlgorithm>(0));
            }
            smartAlgorithms = new ArrayList<>(0);
            aiOffset = 0;
        }
        Network.getMyAIList getAIList = new Network.getMyAIList();
        getAIList.startIndex = StartIndex;
        getAIList.count = Count;
        sendToRemote(getAIList);
    }

    // Adapter
    public SmartControlAdapter getSmartAdapter() {
        return smartAdapter;
    }

    public boolean getAiLoading() { return aiLoading; }

    public void setAiLoading(boolean newValue) { aiLoading = newValue; }

    public boolean getAiExhausted() { return aiExhausted; }

    public void setAiExhausted(boolean newValue) {
        aiExhausted = newValue;
    }

    public int getAiOffset() { return aiOffset; }

    public void setAiOffset(int newValue) { aiOffset = newValue; }



    public int getAiPageSize() {
        return aiPageSize;
    }



    /**
     * When the requested filters differ from the stored ones, they are stored and the log list is
     * reloaded from the start. The recursive call then finds matching filters and returns the
     * freshly reset list, so the recursion is one level deep.
     */
    public ArrayList<myMobileAlarmLog> getFilteredAlarmLogs(int myEndPointsId, int status) {
        if (myEndPointsId != alarmsLog_filter_myEndPointsId ||
                status != alarmsLog_filter_status) {
            alarmsLog_filter_myEndPointsId = myEndPointsId;
            alarmsLog_filter_status = status;
            loadAlarmLogs(Integer.MAX_VALUE, alarmLogPageSize, alarmsLog_filter_myEndPointsId, alarmsLog_filter_status);
            setAlarmLogExhausted(false);
            setAlarmLogLoading(true);
            return getFilteredAlarmLogs(myEndPointsId, status);
        }
        return alarmLogs;
    }

    public ArrayList<myMobileAlarmLog> getAlarmLogs() {
        return alarmLogs;
    }

    /**
     * Copies only records that pass both alarm-log filters.
     */
    public void setAlarmLogs(ArrayList<myMobileAlarmLog> newValue) {
        alarmLogs = new ArrayList<>(newValue.size());
        for (int i = 0; i < newValue.size(); i++) {
            if ((alarmsLog_filter_myEndPointsId == -2 || alarmsLog_filter_myEndPointsId == newValue.get(i).myEndPointsId) &&
                    (alarmsLog_filter_status == -1 || alarmsLog_filter_status == newValue.get(i).Status)) {
                alarmLogs.add(newValue.get(i));
            }
        }
    }

    /**
     * Integer.MAX_VALUE resets the alarm-log cache. The endpoint and status filters travel with
     * the request.
     */
    public void loadAlarmLogs(int StartIndex, int Count, int myEndPointsId, int status) {
        if (StartIndex == Integer.MAX_VALUE) {
            if (!alarmLogAdapter.isEmpty()) {
                alarmLogAdapter = new AlarmLogAdapter(this, new ArrayList<myMobileAlarmLog>(0));
            }
            alarmLogs = new ArrayList<>(0);
            alarmLogOffset = 0;
        }

        Network.getMyAlarmsLogTab3List getAlarmsLogTab3List = new Network.getMyAlarmsLogTab3List();
        getAlarmsLogTab3List.startIndex = StartIndex;
        getAlarmsLogTab3List.count = Count;
        getAlarmsLogTab3List.alarmsLog_filter_myEndPointsId = myEndPointsId;
        getAlarmsLogTab3List.alarmsLog_filter_status = status;
        sendToRemote(getAlarmsLogTab3List);
    }

    // Adapter
    public AlarmLogAdapter getAlarmLogAdapter() {
        return alarmLogAdapter;
    }

    // Loading
    public boolean getAlarmLogLoading() {
        return alarmLogLoading;
    }

    public void setAlarmLogLoading(boolean newValue) {
        alarmLogLoading = newValue;
    }

    public boolean getAlarmLogExhausted() {
        return alarmLogExhausted;
    }

    public void setAlarmLogExhausted(boolean newValue) {
        alarmLogExhausted = newValue;
    }

    public int getAlarmLogOffset() {
        return alarmLogOffset;
    }

    public void setAlarmLogOffset(int newValue) {
        alarmLogOffset = newValue;
    }

    public int getAlarmLogPageSize() {
        return alarmLogPageSize;
    }


    public ArrayList<myMobileIASZones> getIasZones() {
        return iasZones;
    }

    public void setIasZones(ArrayList<myMobileIASZones> newValue) {
        iasZones = new ArrayList<>(newValue.size());
        for (int i = 0; i < newValue.size(); i++) {
            iasZones.add(newValue.get(i));
        }
    }

    /**
     * Index 0 resets the zone adapter, list and offset.
     */
    public void loadIasZones(int StartIndex, int Count) {
        if (StartIndex == 0) {
            if (!zoneAdapter.isEmpty()) {

                zoneAdapter = new IasZonesAdapter(this, new ArrayList<myMobileIASZones>(0));
            }
            iasZones = new ArrayList<>(0);
            zoneOffset = 0;
        }
        Network.getMyIASZonesList getIASZonesList = new Network.getMyIASZonesList();
        getIASZonesList.startIndex = StartIndex;
        getIASZonesList.count = Count;
        sendToRemote(getIASZonesList);
    }

    // Adapter
    public IasZonesAdapter getZoneAdapter() {
        return zoneAdapter;
    }

    // Loading
    public boolean getZonesLoading() {
        return zonesLoading;
    }

    public void setZonesLoading(boolean newValue) {
        zonesLoading = newValue;
    }

    public boolean getZonesExhausted() {
        return zonesExhausted;
    }

    public void setZonesExhausted(boolean newValue) {
        zonesExhausted = newValue;
    }

    public int getZoneOffset() {
        return zoneOffset;
    }

    public void setZoneOffset(int newValue) {
        zoneOffset = newValue;
    }

    public int getZonePageSize() {
        return zonePageSize;
    }

    public ArrayList<myMobileAlarm> getAlarms() {
        return alarms;
    }

    public void setAlarms(ArrayList<myMobileAlarm> newValue) {
        alarms = new ArrayList<>(newValue.size());
        for (int i = 0; i < newValue.size(); i++) {
            alarms.add(newValue.get(i));
        }
    }

    /**
     * Integer.MAX_VALUE resets the alarm adapter, list and offset.
     */
    public void loadAlarms(int StartIndex, int Count) {
        if (StartIndex == Integer.MAX_VALUE) {
            if (!alarmAdapter.isEmpty()) {

                alarmAdapter = new AlarmAdapter(this, new ArrayList<myMobileAlarm>(0));
            }
            alarms = new ArrayList<>(0);
            alarmOffset = 0;
        }
        Network.getMyAlarmList getAlarmList = new Network.getMyAlarmList();
        getAlarmList.startIndex = StartIndex;
        getAlarmList.count = Count;
        sendToRemote(getAlarmList);
    }

    // Adapter
    public AlarmAdapter getAlarmAdapter() {
        return alarmAdapter;
    }

    // Loading
    public boolean getAlarmsLoading() {
        return alarmsLoading;
    }

    public void setAlarmsLoading(boolean newValue) {
        alarmsLoading = newValue;
    }

    public boolean getAlarmsExhausted() {
        return alarmsExhausted;
    }

    public void setAlarmsExhausted(boolean newValue) {
        alarmsExhausted = newValue;
    }

    public int getAlarmOffset() {
        return alarmOffset;
    }

    public void setAlarmOffset(int value)
    {
        alarmOffset = value;
    }

    public int getAlarmPageSize() {
        return alarmPageSize;
    }


    public ArrayList<myMobileFosCamera> getFosCameras() {
        return fosCameras;
    }

    public void setFosCameras(ArrayList<myMobileFosCamera> newValue) {
        fosCameras = new ArrayList<>(newValue.size());
        for (int i = 0; i < newValue.size(); i++) {
            fosCameras.add(newValue.get(i));
        }
    }

    /**
     * Index 0 resets the camera list and offset. There is no camera adapter to replace.
     */
    public void loadFosCameras(int StartIndex, int Count) {
        if (StartIndex == 0) {
            fosCameras = new ArrayList<>(0);
            cameraOffset = 0;
        }
        Network.getMyFosCameraList getFosCameraList = new Network.getMyFosCameraList();
        getFosCameraList.startIndex = StartIndex;
        getFosCameraList.count = Count;
        sendToRemote(getFosCameraList);
    }

    // Loading
    public boolean getCamerasLoading() {
        return camerasLoading;
    }

    public void setCamerasLoading(boolean newValue) {
        camerasLoading = newValue;
    }

    public boolean getCamerasExhausted() {
        return camerasExhausted;
    }

    public void setCamerasExhausted(boolean newValue) {
        camerasExhausted = newValue;
    }

    public int getCameraOffset() {
        return cameraOffset;
    }

    public void setCameraOffset(int newValue) {
        cameraOffset = newValue;
    }

    public int getCameraPageSize() {
        return cameraPageSize;
    }

    /**
     * No entry, or an entry without a status, counts as success.
     */
    @Override
    public int getCallbackStatus(short networkAddress, byte CommandId){
        StatusEntry entry = findCallback(networkAddress, CommandId);
        if(entry == null||entry.status==null){
            return CallbackStatuses.CMD_ACK_SUCCESS.getValue();
        }
        return entry.status.getValue();
    }
    /**
     * Looks up the status stored in StatusRegistry for this network address and command id.
     */
    public static StatusEntry findCallback(short networkAddress, byte CommandId){
        return StatusRegistry.getStatus(networkAddress, CommandId);
    }
    public void onCallbackStatus(Network.CallBackStatus cbStatus) {
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onCallBackStatus(cbStatus); }
    }

    public ArrayList<myMobileRecentActions> getRecentActions() {
        return recentActions;
    }

    public void setRecentActions(ArrayList<myMobileRecentActions> newValue) {
        recentActions = new ArrayList<>(newValue.size());
        for (int i = 0; i < newValue.size(); i++) {
            recentActions.add(newValue.get(i));
        }
    }

    /**
     * Resets the recent-action cache and requests the whole list on every call. This request
     * carries no paging fields.
     */
    public void loadRecentActions()
    {
        if (!recentActionsAdapter.isEmpty())
        {
            recentActionsAdapter = new RecentActionsAdapter(this, new ArrayList<myMobileRecentActions>(0));
        }
        recentActions = new ArrayList<>(0);
        Network.getMyRecentActions getActionsList = new Network.getMyRecentActions();
        sendToRemote(getActionsList);
    }

    // Adapter
    public RecentActionsAdapter getRecentActionsAdapter()
    {
        return recentActionsAdapter;
    }

    // Loading
    public void setRecentActionsLoading(boolean newValue) {
        recentActionsLoading = newValue;
    }

    public boolean getRecentActionsExhausted() {
        return recentActionsExhausted;
    }

    public void setRecentActionsExhausted(boolean newValue)
    {
        recentActionsExhausted = newValue;
    }

    // Moves each newer action in front of the first older one
    public void sortRecentActions()
    {
        // Example with lastDate values 1, 3, 2: 3 moves ahead of 1, giving 3, 1, 2, then 2 moves
        // ahead of 1, giving 3, 2, 1, newest first. The adapter is notified only if something
        // moved.
        boolean changed = false;
        if (recentActions.size()>1) {
            for (int i=1;i<recentActions.size();i++) {
                myMobileRecentActions cur = recentActions.get(i);
                for (int ii=0; ii<i; ii++) {
                    myMobileRecentActions curii = recentActions.get(ii);
                    if (cur.lastDate > curii.lastDate) {
                        recentActions.remove(i);
                        recentActions.add(ii, cur);
                        changed = true;
                        break;
                    }
                }
            }
        }
        if (recentActions.size() > 0) {
            if (changed) {
                recentActionsAdapter.notifyDataSetChanged();
            }
        }
    }


    public void onStartupHook() {
    }

    /**
     * Forwards the device type, together with this device's id, to the top fragment.
     */
    @Override
    public void notifyRemoteDevice(int devType) {
        // do not modify stack
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onStatusMessage(devType, getAndroidId()); }
    }

    /**
     * After the authorization check, the new cluster state goes to the top fragment through
     * onClusterChanged, with clusterMask passed as its endpoint id.
     */
    @Override
    public boolean sendClusterCommand(int clusterMask, ClusterState newState) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        onClusterChanged(clusterMask, newState);
        return true;
    }

    /**
     * These command methods share one shape. Without authorization the user gets a toast and the
     * sound, and false is returned; otherwise the method returns the result of sendToRemote.
     */
    @Override
    public boolean sendClusterSpec(exec_ZCL_CLUST_SPEC command) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        return sendToRemote(command);
    }

    @Override
    public boolean writeAttribute(exec_ZCL_WRITE_ATTR command) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        return sendToRemote(command);
    }

    @Override
    public boolean readAttribute(exec_ZCL_READ_ATTR command) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        return sendToRemote(command);
    }

    /**
     * The open methods push a new fragment on the devices tab with the endpoint id in its
     * arguments. They return false without navigating when not authorized.
     */
    @Override
    public boolean openEndPointFragment(int myEndPointsId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("myEndPointsId", myEndPointsId);
        ElectroReportFragment fr = new ElectroReportFragment();
        replaceTabFragmentWithArgs("tab_devices_identifier", fr, true, true, bundle);
        return true;
    }

    @Override
    public boolean setElectrometerPrimary(myMobileEndPoint endPointItem, boolean newValue) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        return sendToRemote(new Network.setElectrometerPrimary(endPointItem.Id, endPointItem.EndPoint, endPointItem.NwkAddress, newValue));
    }

    @Override
    public boolean activateIasZone(exec_ActiveIASZoneMobile command) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        return sendToRemote(command);
    }

    /**
     * The optional scaling values and unit are put in the bundle only when non-null, so their keys
     * are absent when not given.
     */
    @Override
    public boolean openAttributeEditor(int myEndPointsId, short clusterId, short attributeId, Long multiplier, Long divisor, String format_0304, Byte unitOfMeasure) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("myEndPointsId", myEndPointsId);
        bundle.putShort("ClusterId", clusterId);
        bundle.putShort("AttributeId", attributeId);
        if (multiplier != null) {
            bundle.putLong("multiplier", multiplier);
        }
        if (divisor != null) {
            bundle.putLong("divisor", divisor);
        }
        bundle.putString("format_0304", format_0304);
        if (unitOfMeasure != null) {
            bundle.putByte("unitOfMeasure", unitOfMeasure);
        }

        EndpointReportFragment fr = new EndpointReportFragment();
        replaceTabFragmentWithArgs("tab_devices_identifier", fr, true, true, bundle);
        return true;
    }

    @Override
    public boolean clearAlarm(Network.clearAlarm command) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        return sendToRemote(command);
    }

    @Override
    public boolean setFosMotionDetect(myMobileEndPoint endPointItem, boolean newValue) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        return sendToRemote(new Network.setFosCameraMotionDetect(endPointItem.Id, newValue));
    }

    @Override
    public boolean setFosSoundDetect(myMobileEndPoint endPointItem, boolean newValue) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        return sendToRemote(new Network.setFosCameraSoundDetect(endPointItem.Id, newValue));
    }

    /**
     * This device's id is sent along with the FTP setting.
     */
    @Override
    public boolean setFosUseFtp(myMobileEndPoint endPointItem, boolean newValue) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        String android_id = PushRegistration.getAndroidId(this);
        return sendToRemote(new Network.setFosCameraUseFTP(endPointItem.Id, newValue, android_id));
    }

    /**
     * Opens the multiple-camera view starting at camera index 0.
     */
    @Override
    public boolean openCameraList(int myEndPointsId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("startCameraId", 0);
        MultipleCamerasFragment fr = new MultipleCamerasFragment();
        replaceTabFragmentWithArgs("tab_devices_identifier", fr, true, true, bundle);
        return true;
    }

    @Override
    public boolean openEndPointSettings(int myEndPointsId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("myEndPointsId", myEndPointsId);
        EndPointSettingsFragment fr = new EndPointSettingsFragment();
        replaceTabFragmentWithArgs("tab_devices_identifier", fr, true, true, bundle);
        return true;
    }

    @Override
    public boolean openEndPointInfo(int myEndPointsId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("myEndPointsId", myEndPointsId);
        CameraRecordsFragment fr = new CameraRecordsFragment();
        replaceTabFragmentWithArgs("tab_devices_identifier", fr, true, true, bundle);
        return true;
    }

    @Override
    public boolean executeIrCommand(Network.executeNetvoxZBtoIRcommand command) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        return sendToRemote(command);
    }

    /**
     * Opens the details screen without an authorization check, passing only the endpoint id in the
     * bundle.
     */
    @Override
    public boolean openRawDataView(int myEndPointsId, byte[] sourceData) {
        Bundle bundle = new Bundle();
        bundle.putInt("myEndPointsId", myEndPointsId);
        EndpointDetailsFragment fr = new EndpointDetailsFragment();
        replaceTabFragmentWithArgs("tab_devices_identifier", fr, true, true, bundle);
        return true;
    }

    /**
     * The top fragment is told before the command is sent.
     */
    @Override
    public boolean leaveNetwork(Network.leaveNetwork command) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        // do not modify stack
        if (tabStacks.get(currentTab).size() != 0 && !stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onLeaveNetwork(command); }
        return sendToRemote(command);
    }


    /**
     * Persists the filter's label and hidden flag. A null filter is ignored.
     */
    public void saveEndPointFilter(Context context, EndpointFilter endPointFilter) {
        if (endPointFilter == null) { return; }
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("filter_search", endPointFilter.label);
        editor.putBoolean("filter_ishidden", endPointFilter.isHidden);
        editor.commit();
    }
    public EndpointFilter loadEndPointFilter(Context context)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String filter_search = sharedPref.getString("filter_search", "");
        boolean filter_ishidden = sharedPref.getBoolean("filter_ishidden", false);
        return new EndpointFilter(filter_search, filter_ishidden);
    }

    public EndpointFilter getEndPointFilter() {
        return endPointFilter;
    }

    /**
     * Stored under TIME_ZONE. setTimeZoneEnabled also updates the live TimeZoneSettings flag.
     */
    public static boolean isTimeZoneEnabled(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("TIME_ZONE", false);
    }
    public static void setTimeZoneEnabled(Context context, boolean value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("TIME_ZONE", value);
        editor.commit();
        TimeZoneSettings.useCustomTimeZone = value;
    }

    public void setLanguage(Context context, String language) {
        applyLocale(context, language, false);
    }

    /**
     * Shown only when AppConfig says so, with this activity given to the dialog as its context.
     */
    public void showWelcomeIfNeeded(){

        if(AppConfig.getShowWelcomeDialog(this)) {
            WelcomeDialog welcomeDialog = new WelcomeDialog();
            welcomeDialog.setCancelable(false);
            welcomeDialog.mContext = this;
            welcomeDialog.show(getSupportFragmentManager(), "Dialog");
        }
    }

    /**
     * Resolves "default" to the system language, read from the locale list from API 24 on. Without
     * a restart, a language equal to the current default returns early. Otherwise the locale
     * becomes the process default and is written into the resources configuration. A resolved code
     * that is literally "default" reapplies the current locale instead.
     */
    public void applyLocale(Context context, String language, boolean withRestart) {
        String sysLang = null;
        if (Build.VERSION.SDK_INT >= 24) {
            sysLang = context.getResources().getSystem().getConfiguration().getLocales().get(0).getLanguage();
        }
        else
        {
            sysLang = context.getResources().getSystem().getConfiguration().locale.getLanguage();
        }
        if (language.equals("default")) { language = sysLang; }
        // create a locale
        java.util.Locale locale = new java.util.Locale(language);
        java.util.Locale currentLocale = java.util.Locale.getDefault();

        if (!withRestart) {
            if (currentLocale != null && currentLocale.getLanguage() != null && locale != null && locale.getLanguage() != null) {
                if (currentLocale.getLanguage().equals(locale.getLanguage())) {
                    return;
                }
            }
        }
        if (locale.getLanguage().equals("default")) {
            java.util.Locale.setDefault(currentLocale);

            // create a Configuration
            android.content.res.Configuration config = new android.content.res.Configuration();
            // set locale
            if (locale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(currentLocale);
            } else {
                config.locale = currentLocale;
            }
            // update Configuration
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        } else {
            java.util.Locale.setDefault(locale);

            // create a Configuration
            android.content.res.Configuration config = new android.content.res.Configuration();
            // set locale
            if (locale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }
            // update Configuration
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    public void saveLanguage(Context context, String language) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("language", language);
        editor.commit();
    }

    /**
     * Returns "default" when no language has been saved, which applyLocale maps to the system
     * language.
     */
    public String loadLanguage(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String language = sharedPref.getString("language", "default");
        return language;
    }

    /**
     * Finishes this activity and relaunches the package's launch intent in a new task with
     * CLEAR_TOP.
     */
    public void restartApp() {
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        finish();
        startActivity(mStartActivity);
    }

    public void onClusterChanged(int endPointId, ClusterState clusterData)
    {
        if (tabStacks.get(currentTab).size() == 0) { return; }
        if (!stateSaved) { ((BaseFragment) tabStacks.get(currentTab).lastElement()).onClusterChanged(endPointId, clusterData); }
    }

    @Override
    public boolean openEndPointReport(int myEndPointsId) {
        return false;
    }

    @Override
    public boolean canOpenEndPoint(int myEndPointsId) {
        return false;
    }

    @Override
    public boolean canRemoveEndPoint(int myEndPointsId) {
        return false;
    }

    @Override
    public boolean canOpenScene(int sceneId) {
        return false;
    }

    @Override
    public boolean canEditScene(int sceneId) {
        return false;
    }

    @Override
    public boolean canOpenAlarm(int myNodesId) {
        return false;
    }

    @Override
    public boolean handleShortCommand(short data) {
        return false;
    }

    /**
     * Asks the controller to discover the node again. Its discoveringChange answers move the
     * endpoints at this address in and out of the discovering state.
     */
    @Override
    public void discoverNode(short nwkAddress) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return;
        }
        Network.discoveringChange command = new Network.discoveringChange();
        command.nwkAddress = nwkAddress;
        command.discovering = true;
        sendToRemote(command);
    }

    /**
     * Does nothing for an endpoint that is not loaded.
     */
    @Override
    public void discoverEndpoint(int myEndPointsId) {
        myMobileEndPoint endPoint = findEndPointById(myEndPointsId);
        if (endPoint != null) {
            discoverNode(endPoint.NwkAddress);
        }
    }

    /**
     * Online means the session is authorized and the endpoint is in the loaded list.
     */
    @Override
    public boolean isEndPointOnline(int myEndPointsId) {
        return isRemoteConnected() && findEndPointById(myEndPointsId) != null;
    }

    @Override
    public boolean playStreaming(int myEndPointsId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("myEndPointsId", myEndPointsId);
        CameraStreamFragment fr = new CameraStreamFragment();
        replaceTabFragmentWithArgs("tab_devices_identifier", fr, true, true, bundle);
        return true;
    }

    /**
     * The camera and IR settings buttons all open the endpoint's settings screen.
     */
    @Override
    public boolean openWifiSettings(int myEndPointsId) {
        return openEndPointSettings(myEndPointsId);
    }

    @Override
    public boolean openEthernetSettings(int myEndPointsId) {
        return openEndPointSettings(myEndPointsId);
    }

    @Override
    public boolean openChangePassword(int myEndPointsId) {
        return openEndPointSettings(myEndPointsId);
    }

    @Override
    public boolean openIrToZb(int myEndPointsId) {
        return openEndPointSettings(myEndPointsId);
    }

    @Override
    public boolean openZbToIr(int myEndPointsId) {
        return openEndPointSettings(myEndPointsId);
    }

    /**
     * Ends the smart-control wizard on the algorithm's details screen.
     */
    @Override
    public void showNextWizardStep(int algorithmId, boolean added) {
        Bundle args = new Bundle();
        args.putInt("mySmartAlgorithmId", algorithmId);
        replaceTabFragmentWithArgs("tab_config_identifier", new SmartControlDetailsFragment(), true, true, args);
    }

    /**
     * Unwinds every tab to its root. The current tab is unwound with repeated back presses so the
     * visible screen changes too. Other tabs are emptied, so the tab-change listener builds a
     * fresh root when they are next opened. On the config tab nothing is unwound while RemoteTab
     * is on top.
     */
    public void clearTabBackStacks()
    {
        if (tabStacks == null) { return; }
        if (tabStacks.get("tab_home_identifier") != null) {
            if ("tab_home_identifier".equals(currentTab)) {
                // Each onBackPressed pops one fragment, so the loop ends once only the root
                // remains.
                while (tabStacks.get("tab_home_identifier").size() > 1) {
                    onBackPressed();
                }
            } else {
                tabStacks.get("tab_home_identifier").removeAllElements();
            }
        }

        if (tabStacks.get("tab_devices_identifier") != null) {
            if ("tab_devices_identifier".equals(currentTab)) {
                while (tabStacks.get("tab_devices_identifier").size() > 1) {
                    onBackPressed();
                }
            } else {
                tabStacks.get("tab_devices_identifier").removeAllElements();
            }
        }

        if (tabStacks.get("tab_scenes_identifier") != null) {
            if ("tab_scenes_identifier".equals(currentTab)) {
                while (tabStacks.get("tab_scenes_identifier").size() > 1) {
                    onBackPressed();
                }
            } else {
                tabStacks.get("tab_scenes_identifier").removeAllElements();
            }
        }

        if (tabStacks.get("tab_log_identifier") != null) {
            if ("tab_log_identifier".equals(currentTab)) {
                while (tabStacks.get("tab_log_identifier").size() > 1) {
                    onBackPressed();
                }
            } else {
                tabStacks.get("tab_log_identifier").removeAllElements();
            }
        }

        if (tabStacks.get("tab_config_identifier") != null) {
            if ("tab_config_identifier".equals(currentTab)) {
                if (tabStacks.get("tab_config_identifier").lastElement() != null) {
                    if (!tabStacks.get("tab_config_identifier").lastElement().getClass().getName().equals(RemoteTab.class.getName())) {
                        while (tabStacks.get("tab_config_identifier").size() > 1) {
                            onBackPressed();
                        }
                    }
                }
            } else {
                tabStacks.get("tab_config_identifier").removeAllElements();
            }
        }
    }

    /**
     * The smart-control edits share one shape. After the authorization check, a command is sent,
     * with this device's id where the command has that field, and true is returned. Any exception
     * gives false; the send result itself is not returned.
     */
    @Override
    public boolean removeSmartCondition(int conditionId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.removeSmartCondition command = new Network.removeSmartCondition();
            command.Id = conditionId;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }

    }

    @Override
    public boolean removeAllSmartAlgorithms() {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.allSmartAlgorithmRemoved command = new Network.allSmartAlgorithmRemoved();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean removeSmartAlgorithm(int id) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.smartAlgorithmRemoved command = new Network.smartAlgorithmRemoved();
            command.smartAlgorithmId = id;
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }

    }

    @Override
    public boolean updateSmartAlgorithm(int algorithmId, String algorithmName, String algorithmDescription, boolean added) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.newSmartAlgorithmUpd command = new Network.newSmartAlgorithmUpd();
            command.smartAlgorithmId = algorithmId;
            command.Name = algorithmName;
            command.Description = algorithmDescription;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public String getAndroidId() {
        return PushRegistration.getAndroidId(this);
    }

    @Override
    public boolean addSmartAlgorithm(String algorithmName, String algorithmDescription) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.newSmartAlgorithmAdd command = new Network.newSmartAlgorithmAdd();
            command.smartAlgorithmId = 0;
            command.Name = algorithmName;
            command.Description = algorithmDescription;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Linear search that needs smartAlgorithms to have been set.
     */
    @Override
    public SmartAlgorithm findSmartAlgorithm(int algorithmId) {
        for(int i=0; i<smartAlgorithms.size(); i++) {
            SmartAlgorithm item = smartAlgorithms.get(i);
            if (item.Id == algorithmId) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean setSmartAlgorithmEnabled(int algorithmId, boolean enabled) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.smartAlgorithmUpdEnable command = new Network.smartAlgorithmUpdEnable();
            command.Id = algorithmId;
            command.Enable = enabled;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    public boolean runSmartAlgorithm(int algorithmId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            exec_SmartControlAlgorithm command = new exec_SmartControlAlgorithm(algorithmId);
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns a copy without endpoints that offer nothing usable here, so endPoints stays intact.
     * An endpoint stays when any listed cluster field is set, or when cluster_0001 has a Value. It
     * also stays when its colour cluster holds every attribute its current mode needs: hue and
     * saturation for mode 0, X and Y for mode 1, the three temperature values for mode 2, and
     * enhanced mode, hue and saturation for mode 3.
     */
    @Override
    public ArrayList<myMobileEndPoint> getEndPointsWithControls() {
        ArrayList<myMobileEndPoint> sourceList = getEndPoints() != null ? new ArrayList<>(getEndPoints()) : null;
        if( sourceList != null && sourceList.size() > 0) {
            for(int i=0; i<sourceList.size();i++){
                myMobileEndPoint ep = sourceList.get(i);
                if (
                        (ep.cluster_0001 == null || ep.cluster_0001.Value == null)
                                && ep.cluster_0006 == null
                                && ep.cluster_0008 == null
                                && ep.cluster_0101 == null
                                && ep.cluster_0201 == null
                                && (ep.cluster_0300 == null ||
                                    ((ep.cluster_0300.getColorMode() != 0 || ep.cluster_0300.currentHue == null || ep.cluster_0300.currentSaturation == null)
                                     && (ep.cluster_0300.getColorMode() != 1 || ep.cluster_0300.currentX == null || ep.cluster_0300.currentY == null)
                                     && (ep.cluster_0300.getColorMode() != 2 || ep.cluster_0300.colorTemperatureMireds == null ||  ep.cluster_0300.colorTempPhysicalMinMireds == null || ep.cluster_0300.colorTempPhysicalMaxMireds == null)
                                     && (ep.cluster_0300.getColorMode() != 3 || ep.cluster_0300.enhancedColorMode == null || ep.cluster_0300.enhancedCurrentHue == null || ep.cluster_0300.currentSaturation == null)))
                                && ep.cluster_0400 == null
                                && ep.cluster_0402 == null
                                && ep.cluster_0403 == null
                                && ep.cluster_0404 == null
                                && ep.cluster_0405 == null
                                && ep.cluster_0406 == null
                                && ep.cluster_0702 == null
                                && ep.cluster_0500 == null
                                && ep.cluster_0501 == null
                                && ep.fosCamera == null
                        )
                {
                    // Stepping i back keeps the scan on the element that shifted into this slot.
                    sourceList.remove(i);
                    i--;
                }
            }
        }
        return sourceList;
    }

    @Override
    public boolean addSmartCondition(int algorithmId, int fromEndPointId, int deviceIndex, Short clusterId, Short attributeId, Byte dataTypeId, Long minValue, Long maxValue, byte[] minValueText, Long deadBand, int comparition, byte[] enumArray, int outputDelay, boolean isActive, final boolean isNOT) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            // Only the low byte of comparition selects the comparison: 258 & 0xff is 2, so 258 and
            // 2 give the same one. Add passes 0 as the condition id, where update passes the real
            // one.
            SmartControlCondition condition = new SmartControlCondition(0, algorithmId, fromEndPointId, deviceIndex, clusterId, attributeId, dataTypeId, minValue, maxValue, minValueText, deadBand, COMPARE_CONDITION.fromByte(((byte)(comparition & 0xff))), enumArray, outputDelay, isActive, isNOT, true);
            Network.newSmartConditionAdd command = new Network.newSmartConditionAdd();
            command.mMobileSmartCondition = condition;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean updateSmartCondition(int algorithmId, int conditionId, int fromEndPointId, int deviceIndex, Short clusterId, Short attributeId, Byte dataTypeId, Long minValue, Long maxValue, byte[] minValueText, Long deadBand, int comparition, byte[] enumArray, int outputDelay, boolean isActive, boolean isNOT) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            SmartControlCondition condition = new SmartControlCondition(conditionId, algorithmId, fromEndPointId, deviceIndex, clusterId, attributeId, dataTypeId, minValue, maxValue, minValueText, deadBand, COMPARE_CONDITION.fromByte(((byte)(comparition & 0xff))), enumArray, outputDelay, isActive, isNOT, true);
            Network.newSmartConditionUpd command = new Network.newSmartConditionUpd();
            command.mMobileSmartCondition = condition;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean setSmartConditionEnabled(int conditionId, boolean enabled) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.smartConditionUpdEnable command = new Network.smartConditionUpdEnable();
            command.Id = conditionId;
            command.Enable = enabled;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns a copy keeping endpoints that have any of the listed cluster fields, or that list
     * 0x0502 in InClustList even without them.
     */
    @Override
    public ArrayList<myMobileEndPoint> getSensorEndPoints() {
        ArrayList<myMobileEndPoint> sourceList = getEndPoints() != null ? new ArrayList<>(getEndPoints()) : null;
        if( sourceList != null && sourceList.size() > 0) {
            for(int i=0; i<sourceList.size(); i++){
                myMobileEndPoint ep = sourceList.get(i);
                if (
                        ep.cluster_0003 == null
                        && ep.cluster_0006 == null
                                && ep.cluster_0008 == null
                                && ep.cluster_0101 == null
                                && ep.cluster_0201 == null
                                && ep.cluster_0300 == null
                )
                {
                    boolean hasCluster0502 = false;
                    if (ep.InClustList != null) {
                        for (short inCluster : ep.InClustList) {
                            if (inCluster == 0x0502) {
                                hasCluster0502 = true;
                            }
                        }
                    }
                    if (!hasCluster0502) {
                        sourceList.remove(i);
                        i--;
                    }
                }
            }
        }
        return sourceList;
    }

    @Override
    public ArrayList<myMobileScenes> getScenesList() {
        return getScenes();
    }

    @Override
    public ArrayList<myMobileIASZones> getIasZonesList() {
        return getIasZones();
    }

    /**
     * Returns a copy keeping endpoints that have cluster_0500, cluster_0501 or a fosCamera.
     */
    @Override
    public ArrayList<myMobileEndPoint> getCameraEndPoints() {
        ArrayList<myMobileEndPoint> sourceList = getEndPoints() != null ? new ArrayList<>(getEndPoints()) : null;
        if( sourceList != null && sourceList.size() > 0) {
            for(int i=0; i<sourceList.size(); i++){
                myMobileEndPoint ep = sourceList.get(i);
                if (
                        ep.cluster_0500 == null
                        && ep.cluster_0501 == null
                        && ep.fosCamera == null
                )
                {
                    sourceList.remove(i);
                    i--;
                }
            }
        }
        return sourceList;
    }

    @Override
    public boolean addSmartAction(final int algorithmId, final int orderNum, int actionTypeId, final int maxRepeatCounter, final Short onVal, final Short saturation, final byte[] CommandData, final byte[] additionalData) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            // As with conditions, only the low byte of actionTypeId picks the action type.
            SmartAction action = new SmartAction(0, algorithmId, orderNum, ACTION_TYPE.fromByte((byte)(actionTypeId & 0xff)), maxRepeatCounter, onVal, saturation, CommandData, additionalData, true);
            Network.newSmartActionAdd command = new Network.newSmartActionAdd();
            command.mMobileSmartAction = action;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean updateSmartAction(final int actionId, final int algorithmId, final int orderNum, int actionTypeId, final int maxRepeatCounter, final Short onVal, final Short saturation, final byte[] CommandData, final byte[] additionalData) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            SmartAction action = new SmartAction(actionId, algorithmId, orderNum, ACTION_TYPE.fromByte((byte)(actionTypeId & 0xff)), maxRepeatCounter, onVal, saturation, CommandData, additionalData, true);
            Network.newSmartActionUpd command = new Network.newSmartActionUpd();
            command.mMobileSmartAction = action;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean setSmartActionEnabled(int actionId, boolean enabled) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.smartActionUpdEnable command = new Network.smartActionUpdEnable();
            command.Id = actionId;
            command.Enable = enabled;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean runSmartAction(int actionId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            exec_SmartControlAction command = new exec_SmartControlAction(actionId);
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean removeSmartAction(int actionId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.removeSmartAction command = new Network.removeSmartAction();
            command.Id = actionId;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Linear search of iasZones by Id, so the list must be loaded.
     */
    @Override
    public myMobileIASZones findIasZone(int nodesId) {
        for(int i=0; i<iasZones.size(); i++) {
            myMobileIASZones item = iasZones.get(i);
            if (item.Id == nodesId) {
                return item;
            }
        }
        return null;
    }

    @Override
    public myMobileScenes findScene(int sceneId) {
        for(int i=0; i<scenes.size(); i++) {
            myMobileScenes item = scenes.get(i);
            if (item.Id == sceneId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Schedules are built as SmartCondition objects. Add uses id 0, and update uses the given id.
     */
    @Override
    public boolean addSmartSchedule(final int algorithmId, final int subTypeId, final byte smartConditionType, final Long param1, final Long param2, final Long param3, final Long param4, final int orderNum) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            SmartCondition schedule = new SmartCondition(0, algorithmId, subTypeId, smartConditionType, param1, param2, param3, param4, orderNum, true);
            Network.newSmartScheduleAdd command = new Network.newSmartScheduleAdd();
            command.mMobileSmartSchedule = schedule;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean updateSmartSchedule(final int actionId, final int algorithmId, final int subTypeId, final byte smartConditionType, final Long param1, final Long param2, final Long param3, final Long param4, final int orderNum) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            SmartCondition schedule = new SmartCondition(actionId, algorithmId, subTypeId, smartConditionType, param1, param2, param3, param4, orderNum, true);
            Network.newSmartScheduleUpd command = new Network.newSmartScheduleUpd();
            command.mMobileSmartSchedule = schedule;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean setSmartScheduleEnabled(int actionId, boolean enabled) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.smartScheduleUpdEnable command = new Network.smartScheduleUpdEnable();
            command.Id = actionId;
            command.Enable = enabled;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean removeSmartSchedule(int actionId) {
        if (!isRemoteConnected()) {
            warnNotAuthorized();
            return false;
        }
        try {
            Network.removeSmartSchedule command = new Network.removeSmartSchedule();
            command.Id = actionId;
            command.AndroidId = getAndroidId();
            sendToRemote(command);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }



}
