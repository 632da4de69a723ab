/*
 * Keeps one network client connected to a home server: it picks an address for each candidate
 * host, connects, runs a two-step handshake, and then passes server messages on to the main
 * activity. A connection attempt runs on a worker thread that walks the host list in order. That
 * thread holds a one-permit semaphore, which is given back either when the attempt throws or when
 * the listener's disconnected callback fires. On connect, the listener sends RDQ when the current
 * host has no SharedKey and ADQ when it has one; a successful RDA stores the key and follows with
 * ADQ, and a successful ADA puts the key on the connection and sets the authorized flag. After
 * construction, every socket and client status change goes through updateStatus, which records the
 * state and posts a snapshot to the activity on the main thread. Most other server objects are
 * matched by type and forwarded to activity callbacks on the main looper, while a CIPP reply sends
 * the current host to a new address and reconnects.
 */
package galberio.hamobile.remote;

import android.os.Build;
import android.os.Handler;

import galberio.ha.kryonet.Client;
import galberio.ha.kryonet.Codes;
import galberio.ha.kryonet.Connection;
import galberio.ha.kryonet.KryoSerialization;
import galberio.ha.kryonet.Listener;
import galberio.ha.network.Network;
import galberio.halibrary.CallbackStatuses;
import galberio.halibrary.bytes.TimeZoneSettings;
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
import galberio.halibrary.network.Network.ADA;
import galberio.halibrary.network.Network.ADQ;
import galberio.halibrary.network.Network.AllMyMobileAlarmsLogRemoved;
import galberio.halibrary.network.Network.CIPP;
import galberio.halibrary.network.Network.CallBackStatus;
import galberio.halibrary.network.Network.IASZoneExecuted;
import galberio.halibrary.network.Network.MyMobileAlarmsLogRemoved;
import galberio.halibrary.network.Network.MyMobileEndPointAllRemoved;
import galberio.halibrary.network.Network.MyMobileEndPointDeviceRemoved;
import galberio.halibrary.network.Network.RDA;
import galberio.halibrary.network.Network.RDQ;
import galberio.halibrary.network.Network.addDevice;
import galberio.halibrary.network.Network.alarmChanged;
import galberio.halibrary.network.Network.alarmRemoved;
import galberio.halibrary.network.Network.allRecentActionRemoved;
import galberio.halibrary.network.Network.allSceneRemoved;
import galberio.halibrary.network.Network.allSmartAlgorithmRemoved;
import galberio.halibrary.network.Network.allfosCameraRemoved;
import galberio.halibrary.network.Network.cameraMediaURL;
import galberio.halibrary.network.Network.discoveringChange;
import galberio.halibrary.network.Network.endPointNameUpdated;
import galberio.halibrary.network.Network.endPointRoomUpdated;
import galberio.halibrary.network.Network.fosCameraRemoved;
import galberio.halibrary.network.Network.iasZonesRemoved;
import galberio.halibrary.network.Network.iasZonesRemovedAll;
import galberio.halibrary.network.Network.mobileFtpParams;
import galberio.halibrary.network.Network.newSmartActionAdd;
import galberio.halibrary.network.Network.newSmartAlgorithmAdd;
import galberio.halibrary.network.Network.newSmartConditionAdd;
import galberio.halibrary.network.Network.newSmartScheduleAdd;
import galberio.halibrary.network.Network.paymentsData;
import galberio.halibrary.network.Network.recentActionRemoved;
import galberio.halibrary.network.Network.requestGCMRegId;
import galberio.halibrary.network.Network.requestGCMRegIdAnswer;
import galberio.halibrary.network.Network.sceneExecuted;
import galberio.halibrary.network.Network.sceneRemoved;
import galberio.halibrary.network.Network.showToast;
import galberio.halibrary.network.Network.smartAlgorithmRemoved;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.StatusRegistry;
import galberio.hamobile.knownHost;
import galberio.hamobile.knownHostProxy;
import galberio.hamobile.logging.AppLog;
import galberio.hamobile.notifications.PushRegistration;

import java.net.InetSocketAddress;
import java.util.Date;
import java.util.concurrent.Semaphore;

public class ConnectionManager {
    /**
     * Target of every UI callback, and the source of the default server address and the push and
     * device identifiers used in the handshake.
     */
    MainActivity activity;
    /**
     * Single client reused for every attempt; connectToProxies closes it before reconnecting
     * instead of creating a new one.
     */
    Client client;
    /**
     * One fair permit that serialises connection attempts. It is taken before each connect and
     * given back by the disconnected callback or by the connect exception handler, so a new
     * attempt blocks until the previous connection has fully dropped.
     */
    private final Semaphore connectionLock = new Semaphore(1, true);
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds this
     * manager; it only runs delayed retries from connectToProxies.
     */
    private final Handler mHandler = new Handler();
    /**
     * The pending delayed retry, if any; it is kept so a newer connectToProxies call can cancel it
     * before scheduling its own.
     */
    private Runnable mRunnable;
    /**
     * Host of the current or in-progress connection. updateStatus sets it to null whenever the
     * socket status is DISCONNECTED, so the listener callbacks must be prepared for null.
     */
    private knownHostProxy connectedHost;
    private SocketStatus socketStatus;
    private ClientStatus clientStatus;
    /**
     * Set to true only by a successful ADA whose device id matches this device, and cleared by a
     * refused ADA or by any disconnect.
     */
    private boolean authorized = false;

    /**
     * Builds and starts the client and attaches the listener; no connection is made until
     * connectToHosts or connectToProxies is called.
     */
    public ConnectionManager(MainActivity act) {
        this.activity = act;

        this.socketStatus = SocketStatus.DISCONNECTED;
        this.clientStatus = ClientStatus.NONE;

        KryoSerialization serialization = new KryoSerialization();
        client = new Client(4096, 51200, serialization);
        client.start();

        // Registers the message classes on the client before the listener is added and before any
        // connect, so incoming objects arrive already typed for the instanceof checks below.
        Network.register(client);
        client.addListener(new Listener() {

            // Starts the handshake. connectedHost was set by the updateStatus(CONNECTED, NONE,
            // proxy) call made just before client.connect, so it names the host being dialled;
            // when it is null, nothing is sent and the connection stays unauthorized.
            @Override
            public void connected (Connection connection) {
                if (connectedHost != null)
                    if (connectedHost.SharedKey == null) {
                        // With no SharedKey yet, the client registers first with RDQ, carrying
                        // this device's id, model and push registration id, and then waits for
                        // RDA.
                        RDQ rdq = new RDQ();

                        rdq.ldi = PushRegistration.getAndroidId(activity);
                        rdq.rdi = connectedHost.ServerDeviceId;
                        rdq.ldn = Build.MODEL;
                        rdq.gcmrid = PushRegistration.getRegistrationId(activity);
                        client.sendTCP(rdq, (byte) 4);

                        updateStatus(SocketStatus.CONNECTED, ClientStatus.REGISTERING, connectedHost);
                        AppLog.logValues("SYNC", "~1 ClientStatusChange");
                    } else {
                        // A SharedKey is already known, so registration is skipped and
                        // authorization is requested directly; the reply comes back as ADA.
                        ADQ adq = new ADQ();

                        adq.ldi = PushRegistration.getAndroidId(activity);
                        adq.rdi = connectedHost.ServerDeviceId;

                        client.sendTCP(adq, (byte) 0);

                        updateStatus(SocketStatus.CONNECTED, ClientStatus.AUTORIZING, connectedHost);
                        AppLog.logValues("SYNC", "~2 ClientStatusChange");
                    }
            }

            // Runs for every object the server sends. The checks are exclusive else-if branches,
            // so each object reaches at most one handler, and types not listed are only logged and
            // then dropped.
            @Override
            public void received (Connection connection, Object object, Codes code) {

                AppLog.logValues("ANIM", object.getClass().getName());

                // Registration reply. On success the key fields are copied onto connectedHost and
                // ADQ is sent at once, so one connection moves from REGISTERING through REGISTERED
                // to AUTORIZED without reconnecting.
                if (object instanceof RDA) {
                    RDA msg = (RDA) object;

                    if (msg.s) {
                        ADQ adq = new ADQ();

                        adq.ldi = PushRegistration.getAndroidId(activity);
                        adq.rdi = msg.d;
                        client.sendTCP(adq, (byte) 4);

                        // These fields are stored on the in-memory host object that updateStatus
                        // passes to the activity, which is how the activity receives the new key
                        // and server details.
                        connectedHost.SharedKey = msg.k;
                        connectedHost.ServerDeviceId = msg.d;
                        connectedHost.ServerName = msg.n;

                        updateStatus(SocketStatus.CONNECTED, ClientStatus.REGISTERED, connectedHost);

                        AppLog.logValues("ENCR", "RDA Shared key received");
                    } else {
                        // A refused registration closes the connection, which fires disconnected
                        // and so releases connectionLock and resets the status to
                        // DISCONNECTED/NONE.
                        updateStatus(SocketStatus.CONNECTED, ClientStatus.REGISTRATION_REFUSED, connectedHost);

                        AppLog.logValues("SYNC", "~4 ClientStatusChange");
                        connection.close();
                    }
                } else if (object instanceof ADA) {
                    // Authorization reply. The time zone is applied before the device id check, so
                    // it is taken even from a reply meant for another device.
                    ADA msg = (ADA) object;
                    String did = PushRegistration.getAndroidId(activity);

                    if (msg.timeZone != null)
                        TimeZoneSettings.customTimeZoneId = msg.timeZone;

                    // When did is missing or differs from this device's id, the reply is ignored
                    // completely: no status change, no key applied, and authorized keeps its old
                    // value.
                    if ((msg.did != null) && (msg.did.equals(did)))
                        if (msg.s) {
                            // The stored SharedKey becomes the endpoint's encryption key; traffic
                            // sent after this point depends on the key from RDA or from the saved
                            // host.
                            connection.SharedKey = connectedHost.SharedKey;
                            connection.getEndPoint().setEncryptionKey(connectedHost.SharedKey);
                            connection.encryption = null;
                            authorized = true;

                            updateStatus(SocketStatus.CONNECTED, ClientStatus.AUTORIZED, connectedHost);

                            AppLog.logValues("ENCR", "ADA Shared key applied");
                        } else {
                            // A refused authorization clears the flag, reports
                            // AUTORIZATION_REFUSED and closes the connection, so the disconnected
                            // callback then resets the status again.
                            authorized = false;
                            updateStatus(SocketStatus.CONNECTED, ClientStatus.AUTORIZATION_REFUSED, connectedHost);
                            AppLog.logValues("SYNC", "~6 ClientStatusChange");
                            connection.close();

                            connection.encryption = null;
                        }
                } else if (object instanceof CIPP) {
                    // Redirect from the server to another address for the current host. The
                    // fallback timestamp set by the connect loop stops a fast cycle of redirect,
                    // failure and fallback.
                    CIPP msg = (CIPP) object;
                    if (msg != null) {
                        boolean connect = true;
                        // Elapsed time is cut to whole seconds by integer division. With a
                        // fallback 59,999 ms ago, (59999)/1000 = 59 < 60, so the client
                        // disconnects and does not follow the redirect; at 60,000 ms it gives 60
                        // and the redirect is taken. A value of 0 means no fallback has happened.
                        long now = new Date().getTime();

                        // Ignore the redirect if we fell back to the default host less than a minute ago
                        if (connectedHost.LastChangeToDefaultHost != 0 && ((now - connectedHost.LastChangeToDefaultHost)/1000) < 60) {
                            // disconnect fires the disconnected callback, which releases the lock
                            // and clears connectedHost.
                            disconnect();
                            connect = false;
                        }

                        if (connect) {
                            // The new address is written into the host and saved through the
                            // activity, then a fresh attempt is made with that host alone; the
                            // connect loop uses remoteIP and remotePort only when useProxy is set.
                            connectedHost.remoteIP = msg.IP;
                            connectedHost.remotePort = msg.port;
                            activity.updateHostRemoteAddress(connectedHost);
                            connectToHosts(new knownHost[]{connectedHost}, connectedHost.useProxy, 0);
                        }
                    }

                } else if (object instanceof requestGCMRegId) {
                    // Server request for the push registration id, answered at once on this thread
                    // without touching the UI.
                    requestGCMRegIdAnswer msgS = new requestGCMRegIdAnswer();
                    msgS.RegId = PushRegistration.getRegistrationId(activity);
                    msgS.DeviceId = PushRegistration.getAndroidId(activity);
                    connection.sendTCP(msgS, (byte) 4);
                } else if (object instanceof myMobileEndPoint) {
                    // This and the branches below hand the object to the activity through a
                    // Handler on the main looper, so the activity's methods run on the UI thread
                    // and not on the thread that delivered the message.
                    final myMobileEndPoint endPoint = (myMobileEndPoint) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onEndPointChanged(endPoint);
                        }
                    });
                } else if (object instanceof MyMobileEndPointDeviceRemoved) {
                    final MyMobileEndPointDeviceRemoved del = (MyMobileEndPointDeviceRemoved) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onEndPointStateChanged(del.epId);
                        }
                    });
                } else if (object instanceof MyMobileEndPointAllRemoved) {
                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.clearAllEndPointData();
                        }
                    });
                } else if (object instanceof endPointNameUpdated) {
                    final endPointNameUpdated nm = (endPointNameUpdated) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onEndPointNameUpdated(nm);
                        }
                    });
                } else if (object instanceof endPointRoomUpdated) {
                    final endPointRoomUpdated nm = (endPointRoomUpdated) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onEndPointRoomUpdated(nm);
                        }
                    });
                } else if (object instanceof myMobileScenes) {
                    final myMobileScenes scene = (myMobileScenes) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onSceneChanged(scene);
                        }
                    });
                } else if (object instanceof sceneExecuted) {
                    // The fields are copied into final locals before posting, so the main-thread
                    // runnable reads the values as they were when the message arrived.
                    final sceneExecuted se = (sceneExecuted) object;
                    final boolean result = se.result;
                    final String name = se.name;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            if (result) {
                                String msg = "\"" + name + "\" "
                                        + activity.getResources().getString(R.string.scene_ececution_success);
                                activity.showMessage(msg);
                            } else {
                                String msg = "\"" + name + "\" "
                                        + activity.getResources().getString(R.string.scene_ececution_fail);
                                activity.showMessage(msg);
                            }
                        }
                    });
                } else if (object instanceof sceneRemoved) {
                    final sceneRemoved it = (sceneRemoved) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onSceneRemoved(it.scId);
                        }
                    });
                } else if (object instanceof allSceneRemoved) {
                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.clearScenes();
                        }
                    });
                } else if (object instanceof SmartAlgorithm) {
                    final SmartAlgorithm sa = (SmartAlgorithm) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onSmartAlgorithmChanged(sa);
                        }
                    });
                } else if (object instanceof smartAlgorithmRemoved) {
                    final smartAlgorithmRemoved sa = (smartAlgorithmRemoved) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onSmartAlgorithmRemoved(sa.smartAlgorithmId);
                        }
                    });
                } else if (object instanceof allSmartAlgorithmRemoved) {
                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.clearSmartAlgorithms();
                        }
                    });
                } else if (object instanceof myMobileAlarmLog) {
                    final myMobileAlarmLog lg = (myMobileAlarmLog) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onAlarmLogChanged(lg);
                        }
                    });
                } else if (object instanceof MyMobileAlarmsLogRemoved) {
                    final MyMobileAlarmsLogRemoved al = (MyMobileAlarmsLogRemoved) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onAlarmLogUpdated(al.alarmId);
                        }
                    });
                } else if (object instanceof AllMyMobileAlarmsLogRemoved) {
                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.clearAlarmLogs();
                        }
                    });
                } else if (object instanceof myMobileFosCamera) {
                    final myMobileFosCamera camera = (myMobileFosCamera) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onCameraLoaded(camera);
                        }
                    });
                } else if (object instanceof fosCameraRemoved) {
                    final fosCameraRemoved camera = (fosCameraRemoved) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onCameraDeleted(camera.camId);
                        }
                    });
                } else if (object instanceof allfosCameraRemoved) {
                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onCamerasCleared();
                        }
                    });
                } else if (object instanceof cameraMediaURL) {
                    final cameraMediaURL camera = (cameraMediaURL) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.startProxyRelay(camera.myEpId, camera.deviceID, camera.url);
                        }
                    });
                } else if (object instanceof mobileFtpParams) {
                    final mobileFtpParams ftp = (mobileFtpParams) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onFtpParams(ftp);
                        }
                    });
                } else if (object instanceof myMobileIASZones) {
                    final myMobileIASZones my = (myMobileIASZones) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onZoneChanged(my);
                        }
                    });
                } else if (object instanceof IASZoneExecuted) {
                    // Of the two flags, result chooses success or failure text and activate
                    // chooses activation or deactivation text, giving one of four string resources
                    // placed after the quoted zone name.
                    final IASZoneExecuted zone = (IASZoneExecuted) object;
                    final boolean activate = zone.activate;
                    final boolean result = zone.result;
                    final String name = zone.name;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            String msg;

                            // Example: result true with activate false picks
                            // iaszones_deactivation_success, so the message is the name in quotes
                            // followed by that string.
                            if (result)
                                if (activate)
                                    msg = "\"" + name + "\" "
                                            + activity.getResources().getString(R.string.iaszones_activation_success);
                                else
                                    msg = "\"" + name + "\" "
                                            + activity.getResources().getString(R.string.iaszones_deactivation_success);
                            else if (activate)
                                msg = "\"" + name + "\" "
                                        + activity.getResources().getString(R.string.iaszones_activation_fail);
                            else
                                msg = "\"" + name + "\" "
                                        + activity.getResources().getString(R.string.iaszones_deactivation_fail);
                            activity.showMessage(msg);
                        }
                    });
                } else if (object instanceof iasZonesRemoved) {
                    final iasZonesRemoved zones = (iasZonesRemoved) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onZoneRemoved(zones.iasId);
                        }
                    });
                } else if (object instanceof iasZonesRemovedAll) {
                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.clearZones();
                        }
                    });
                } else if (object instanceof showToast) {
                    final showToast message = (showToast) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onNotificationReceived(message.msg, message.android_Id);
                        }
                    });
                } else if (object instanceof addDevice) {
                    final addDevice addAction = (addDevice) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onPermitJoin(addAction.seconds, addAction.android_Id);
                        }
                    });
                } else if (object instanceof myMobileRecentActions) {
                    final myMobileRecentActions recentAction = (myMobileRecentActions) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onRecentActionChanged(recentAction);
                        }
                    });
                } else if (object instanceof recentActionRemoved) {
                    final recentActionRemoved recentAction = (recentActionRemoved) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onActionChanged(recentAction.raId);
                        }
                    });
                } else if (object instanceof allRecentActionRemoved) {
                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.clearRecentActions();
                        }
                    });
                } else if (object instanceof myMobileElectro_Meter) {
                    final myMobileElectro_Meter my = (myMobileElectro_Meter) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onElectroMeterChanged(my);
                        }
                    });
                } else if (object instanceof myMobileAttributeLog) {
                    final myMobileAttributeLog my = (myMobileAttributeLog) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onAttributeLogChanged(my);
                        }
                    });
                } else if (object instanceof myMobileAlarm) {
                    final myMobileAlarm my = (myMobileAlarm) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onAlarmChanged(my);
                        }
                    });
                } else if (object instanceof alarmChanged) {
                    final alarmChanged my = (alarmChanged) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onAlarmsBatch(my.epId, my.ClusterID, my.mAlarmList);
                        }
                    });
                } else if (object instanceof alarmRemoved) {
                    final alarmRemoved my = (alarmRemoved) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onCameraChangedById(my.alarmId);
                        }
                    });
                } else if (object instanceof paymentsData) {
                    final paymentsData my = (paymentsData) object;

                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onPaymentsData(my);
                        }
                    });
                } else if (object instanceof CallBackStatus) {
                    final CallBackStatus my = (CallBackStatus) object;

                    // The status registry is updated straight away on the receiving thread, before
                    // the UI callback is posted, so it already holds the new status when the
                    // activity's callback runs.
                    StatusRegistry.updateStatus(my.nwkAddress, my.endPoint, CallbackStatuses.fromInt(my.status));
                    AppLog.logValues("myTag", "Status: " + String.valueOf(my.status));
                    Handler refresh = new Handler(activity.getMainLooper());
                    refresh.post(new Runnable() {
                        public void run() {
                            activity.onCallbackStatus(my);
                        }
                    });
                } else if (object instanceof discoveringChange) {
                    final discoveringChange my = (discoveringChange) object;

                    // This null check, like those in the smart-message branches below, only guards
                    // the posted runnable; a non-null object is forwarded unchanged.
                    if (my != null) {
                        Handler refresh = new Handler(activity.getMainLooper());
                        refresh.post(new Runnable() {
                            public void run() {
                                activity.setEndPointDiscovering(my.nwkAddress, my.discovering);
                            }
                        });
                    }
                } else if (object instanceof newSmartAlgorithmAdd) {
                    final newSmartAlgorithmAdd my = (newSmartAlgorithmAdd) object;

                    if (my != null) {
                        Handler refresh = new Handler(activity.getMainLooper());
                        refresh.post(new Runnable() {
                            public void run() {
                                activity.onSmartMessage(my.smartAlgorithmId, my.Name, my.Description, my.AndroidId);
                            }
                        });
                    }
                } else if (object instanceof newSmartConditionAdd) {
                    final newSmartConditionAdd my = (newSmartConditionAdd) object;

                    if (my != null) {
                        Handler refresh = new Handler(activity.getMainLooper());
                        refresh.post(new Runnable() {
                            public void run() {
                                activity.onSmartConditionAdded(my);
                            }
                        });
                    }
                } else if (object instanceof newSmartActionAdd) {
                    final newSmartActionAdd my = (newSmartActionAdd) object;

                    if (my != null) {
                        Handler refresh = new Handler(activity.getMainLooper());
                        refresh.post(new Runnable() {
                            public void run() {
                                activity.onSmartActionAdded(my);
                            }
                        });
                    }
                } else if (object instanceof newSmartScheduleAdd) {
                    final newSmartScheduleAdd my = (newSmartScheduleAdd) object;

                    if (my != null) {
                        Handler refresh = new Handler(activity.getMainLooper());
                        refresh.post(new Runnable() {
                            public void run() {
                                activity.onSmartScheduleAdded(my);
                            }
                        });
                    }
                }
            }

            // Fires for any loss of connection: a refused handshake, disconnect(), a close before
            // reconnecting, or a network drop. Releasing the lock here lets a waiting connect
            // attempt go ahead.
            @Override
            public void disconnected (Connection connection) {
                authorized = false;
                // Passing DISCONNECTED makes updateStatus set connectedHost to null, so later
                // received or connected callbacks see no host until the next attempt sets one.
                updateStatus(SocketStatus.DISCONNECTED, ClientStatus.NONE, connectedHost);

                AppLog.logValues("SYNC", "~7 ClientStatusChange");
                // Pairs with the acquire in the connect loop; without it, the next attempt would
                // block forever on connectionLock.
                connectionLock.release();
                AppLog.logValues("SYNC", "Disconect release");
                connection.close();
                connection.encryption = null;
            }
        });
    }

    /**
     * Wraps each host in a knownHostProxy with the same useProxy setting and hands the list to
     * connectToProxies; the return value is the one from connectToProxies.
     */
    public boolean connectToHosts(knownHost[] hostList, boolean useProxy, int delay) {
        knownHostProxy[] proxyList = new knownHostProxy[hostList.length];
        for(int j = 0; j < hostList.length; ++j)
            proxyList[j] = new knownHostProxy(hostList[j], useProxy);
        return connectToProxies(proxyList, delay);
    }
    /**
     * Starts a connection attempt over the list in order and returns at once. It returns false
     * when the list is empty or the activity has no server address, and true when an attempt or a
     * delayed retry has been started; true does not mean the connection succeeded.
     */
    public boolean connectToProxies(final knownHostProxy[] proxyList, int delay) {
        AppLog.logValues("myTag", "Items: " + String.valueOf(proxyList.length));
        if (proxyList.length > 0)
        AppLog.logValues("myTag", "First connectToIP: " + proxyList[0].IP + " , connectToPort: " + String.valueOf(proxyList[0].Port));

        // Every proxy entry may fall back to getServerAddress(), so the whole call is rejected up
        // front when that address is missing.
        if ((proxyList == null) || (0 == proxyList.length) || (activity.getServerAddress() == null))
            return false;

        // Cancels any earlier delayed retry, so at most one delayed attempt is pending and the
        // latest call wins.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }

        // With a positive delay in milliseconds, the same list is scheduled again with delay 0 on
        // mHandler; for example, 3000 runs the real attempt three seconds later on that handler's
        // thread, which then starts the worker below.
        if (delay > 0) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    connectToProxies(proxyList, 0);

                }
            };

            mHandler.postDelayed(mRunnable, delay);
            return true;
        }

        boolean result = true;
        // The attempt itself runs on a new thread, because the connect call and the acquire on
        // connectionLock both block.
        new Thread(new Runnable() {
            public Runnable self() {
                return this;
            }

            @Override
            public void run() {
                // k is the index of the entry being tried. The loop moves on only after an
                // exception, so the first successful connect ends the walk.
                int k = 0;
                boolean exceptionOccured = false;
                do {
                    exceptionOccured = false;
                    knownHostProxy proxy = proxyList[k];
                    try {
                        // Closing an open connection fires disconnected, which releases the permit
                        // that the next line takes.
                        if (client.isConnected())
                            client.close();
                        AppLog.logValues("SYNC", "Before aquire");
                        // Blocks while an earlier connection still holds the permit. From here,
                        // the permit belongs to this attempt until an exception below or the later
                        // disconnected callback gives it back.
                        connectionLock.acquire();
                        AppLog.logValues("SYNC", "After aquire");
                        // CONNECTING is reported only for the first entry, and again when a failed
                        // redirect keeps k at 0.
                        if (k == 0) {
                            updateStatus(SocketStatus.CONNECTING, ClientStatus.NONE, proxy);
                            AppLog.logValues("SYNC", "~8 ClientStatusChange");
                        }
                        String connectToIP;
                        // A proxied host uses its redirected remoteIP when one is set and the
                        // server's default IP otherwise; a direct host uses its own IP.
                        if (proxy.useProxy) {
                            if (proxy.remoteIP == null)
                                connectToIP = activity.getServerAddress().ip;
                            else
                                connectToIP = proxy.remoteIP;
                        } else
                            connectToIP = proxy.IP;
                        int connectToPort;
                        if (proxy.useProxy) {
                            // A remotePort of 0 counts as unset and falls back to the server's
                            // default port, matching the reset done in the exception handler.
                            if (proxy.remotePort == 0)
                                connectToPort = activity.getServerAddress().port;
                            else
                                connectToPort = proxy.remotePort;
                        } else
                            connectToPort = proxy.Port;
                        AppLog.logValues("myTag", "connectToIP: " + connectToIP + " , connectToPort: " + String.valueOf(connectToPort));
                        // Setting connectedHost here, before connect, is what lets the connected
                        // callback know which host to send RDQ or ADQ for.
                        updateStatus(SocketStatus.CONNECTED, ClientStatus.NONE, proxy);
                        // Waits up to 5000 ms. A timeout or refusal throws and goes to the handler
                        // below; a success leaves the permit held.
                        client.connect(5000, connectToIP, connectToPort);
                        AppLog.logValues("SYNC", "~9 ClientStatusChange");
                    } catch (Exception ex) {
                        // A failed connect never reaches disconnected, so the permit is given back
                        // here to keep the next try from blocking.
                        connectionLock.release();
                        AppLog.logValues("SYNC", "Exception and release");
                        exceptionOccured = true;
                        if (proxy.useProxy && proxy.remoteIP != null) {
                            // Drop the redirected address and retry the same host via the default address
                            proxy.remoteIP = null;
                            proxy.remotePort = 0;
                            proxy.LastChangeToDefaultHost = new Date().getTime();
                            activity.updateHostRemoteAddress(proxy);
                            // Balances the increment further down, so k stays the same and the
                            // same entry is tried again, now with remoteIP null and remotePort 0
                            // pointing it at the default address. A second failure on that entry
                            // takes the other branch.
                            --k;
                        } else if (k == proxyList.length - 1) {
                            updateStatus(SocketStatus.UNABLETOCONNECT, ClientStatus.NONE, proxy);
                            AppLog.logValues("SYNC", "~10 ClientStatusChange");
                        }
                    }

                    if (exceptionOccured)
                        ++k;
                } while (exceptionOccured && k < proxyList.length);
            }

        }.self()).start();

        // Always true on this path; the result of the attempt reaches the activity only through
        // updateStatus.
        return result;
    }

    /**
     * Sends on a new thread so the caller never blocks on the socket. Connectivity is checked only
     * once, at call time, so the returned true means the send was started, not that it was
     * delivered.
     */
    public boolean sendAsync(final Object data) {
        boolean result = client.isConnected();

        if (result) {
            new Thread(new Runnable() {

                @Override
                public void run () {
                    client.sendTCP(data, (byte) 5);
                }

            }).start();
        }
        return result;
    }

    /**
     * Closing fires the listener's disconnected callback, which releases connectionLock, clears
     * authorized and reports DISCONNECTED.
     */
    public void disconnect() {
        client.close();
    }

    /**
     * Called from the network threads as well as the constructor's. It stores the state at once,
     * then posts the activity notification to the main looper.
     */
    public void updateStatus(SocketStatus socketStatus, ClientStatus clientStatus, knownHostProxy connectedHost) {
        this.socketStatus = socketStatus;
        this.clientStatus = clientStatus;
        // A DISCONNECTED status always drops the host, whatever host was passed in, so
        // getConnectedHost returns null while disconnected.
        this.connectedHost = socketStatus == SocketStatus.DISCONNECTED ? null : connectedHost;

        // withStatus copies the three values into the runnable at post time; without the copy, a
        // later updateStatus before this runnable runs would make the activity see the newer state
        // twice and miss this one.
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(new Runnable() {
            SocketStatus status;
            ClientStatus clientState;
            knownHostProxy host;

            public Runnable withStatus (SocketStatus status, ClientStatus clientState, knownHostProxy host) {
                this.status = status;
                this.clientState = clientState;
                this.host = host;
                return this;
            }

            @Override
            public void run () {
                activity.onSocketStatusChanged(status, clientState, host);
            }
        }.withStatus(this.socketStatus, this.clientStatus, this.connectedHost));
    }

    /**
     * The getters read fields written from the network threads without synchronisation, so a
     * caller may see a value that is about to change.
     */
    public knownHostProxy getConnectedHost() {
        return connectedHost;
    }

    public SocketStatus getSocketStatus() {
        return socketStatus;
    }

    public ClientStatus getClientStatus() {
        return clientStatus;
    }

    /**
     * Does nothing while no host is connected or connecting; otherwise the flags are set on the
     * current host object.
     */
    public void setConnectionTypes (boolean WiFiToWiFi, boolean conn3GToWiFi) {
        if (connectedHost != null) {
            connectedHost.connWiFiToWiFi = WiFiToWiFi;
            connectedHost.conn3GToWiFi = conn3GToWiFi;
        }
    }

    /**
     * True only after a matching, successful ADA on the current connection.
     */
    public boolean isAuthorized() {
        return authorized;
    }

    /**
     * Returns the numeric address of the TCP peer, or null when the client has no TCP remote
     * address, for example while disconnected.
     */
    public String getRemoteAddress() {
        String result = null;
        InetSocketAddress address = client.getRemoteAddressTCP();
        if (address != null)
            result = address.getAddress().getHostAddress();
        return result;
    }

}
