/*
 * Stand-in for the home controller the app (galberio.hamobile) talks to: the server that commands
 * the ZigBee devices, cameras and meters of a home. It is not that server: it holds a home in
 * memory (HomeState, loaded from the data file named at its start) and does for the app what the
 * controller does, on 127.0.0.1 (or another loopback address given at its start) only:
 * - answers the app's discovery probe (DiscoveryResponder);
 * - takes the app's connections on a TCP port, with the project's own wire classes
 *   (galberio.ha.kryonet framing and TripleDES, galberio.ha.network.Network's Kryo ids);
 * - registers phones (RDQ/RDA, giving its id, name and shared key) and authorizes registered
 *   ones (ADQ/ADA); after that it answers encrypted when the app sends encrypted;
 * - answers the app's requests from its state: lists item by item with the app's -2 (page size)
 *   and -1 (end) markers, reports, camera addresses, the recordings service's parameters;
 * - applies the app's commands to its state and tells every connected phone what changed;
 * - serves the camera recordings folder over HTTPS (CamFilesServer).
 * Start: HomeController.start(dataFile, [address,] tcpPort, discoveryPort, camFilesPort), or main() with
 * the same arguments, the address last (it needs org.json, i.e. Android's android-all jar, on the class path).
 * Several stand-ins, each on its own loopback address, share one discovery port.
 */
package standin;

import galberio.ha.kryonet.Codes;
import galberio.ha.kryonet.Connection;
import galberio.ha.kryonet.EndPoint;
import galberio.ha.kryonet.KryoSerialization;
import galberio.ha.kryonet.Listener;
import galberio.ha.network.Network;
import galberio.halibrary.dbclasses.myMobileAlarm;
import galberio.halibrary.dbclasses.myMobileAlarmLog;
import galberio.halibrary.dbclasses.myMobileAttributeLog;
import galberio.halibrary.dbclasses.myMobileAttributeLogOneRecord;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileFosCamera;
import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.dbclasses.myMobileRecentActions;
import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.dbclasses.camera.CAMERA_FUNCTIONALITY;
import galberio.halibrary.dbclasses.camera.CAMERA_STORAGE_ENUM;
import galberio.halibrary.dbclasses.smart_control.SmartAction;
import galberio.halibrary.dbclasses.smart_control.SmartAlgorithm;
import galberio.halibrary.dbclasses.smart_control.SmartCondition;
import galberio.halibrary.dbclasses.smart_control.SmartControlCondition;
import galberio.halibrary.network.Network.ADA;
import galberio.halibrary.network.Network.ADQ;
import galberio.halibrary.network.Network.CallBackStatus;
import galberio.halibrary.network.Network.IASZoneExecuted;
import galberio.halibrary.network.Network.MyMobileAlarmsLogRemoved;
import galberio.halibrary.network.Network.MyMobileEndPointDeviceRemoved;
import galberio.halibrary.network.Network.RDA;
import galberio.halibrary.network.Network.RDQ;
import galberio.halibrary.network.Network.addDevice;
import galberio.halibrary.network.Network.alarmChanged;
import galberio.halibrary.network.Network.alarmRemoved;
import galberio.halibrary.network.Network.allSmartAlgorithmRemoved;
import galberio.halibrary.network.Network.cameraMediaURL;
import galberio.halibrary.network.Network.clearAlarm;
import galberio.halibrary.network.Network.deleteAlarm;
import galberio.halibrary.network.Network.deleteAlarmLog;
import galberio.halibrary.network.Network.discoveringChange;
import galberio.halibrary.network.Network.executeNetvoxZBtoIRcommand;
import galberio.halibrary.network.Network.getAddDevice;
import galberio.halibrary.network.Network.getCameraMediaURL;
import galberio.halibrary.network.Network.getMobileFtpParams;
import galberio.halibrary.network.Network.getMyAIList;
import galberio.halibrary.network.Network.getMyAlarmList;
import galberio.halibrary.network.Network.getMyAlarmsLogTab3List;
import galberio.halibrary.network.Network.getMyElectroReport;
import galberio.halibrary.network.Network.getMyEndPointList;
import galberio.halibrary.network.Network.getMyFosCameraList;
import galberio.halibrary.network.Network.getMyIASZonesList;
import galberio.halibrary.network.Network.getMyRecentActions;
import galberio.halibrary.network.Network.getMySceneList;
import galberio.halibrary.network.Network.getPaymentsData;
import galberio.halibrary.network.Network.getReport;
import galberio.halibrary.network.Network.hideEndPoint;
import galberio.halibrary.network.Network.leaveNetwork;
import galberio.halibrary.network.Network.mobileFtpParams;
import galberio.halibrary.network.Network.newSmartActionAdd;
import galberio.halibrary.network.Network.newSmartActionUpd;
import galberio.halibrary.network.Network.newSmartAlgorithmAdd;
import galberio.halibrary.network.Network.newSmartAlgorithmUpd;
import galberio.halibrary.network.Network.newSmartConditionAdd;
import galberio.halibrary.network.Network.newSmartConditionUpd;
import galberio.halibrary.network.Network.newSmartScheduleAdd;
import galberio.halibrary.network.Network.newSmartScheduleUpd;
import galberio.halibrary.network.Network.paymentsData;
import galberio.halibrary.network.Network.recentActionRemoved;
import galberio.halibrary.network.Network.removeRecentAction;
import galberio.halibrary.network.Network.removeSmartAction;
import galberio.halibrary.network.Network.removeSmartCondition;
import galberio.halibrary.network.Network.removeSmartSchedule;
import galberio.halibrary.network.Network.sceneExecuted;
import galberio.halibrary.network.Network.setAddDevice;
import galberio.halibrary.network.Network.setElectrometerPrimary;
import galberio.halibrary.network.Network.setFosCameraMotionDetect;
import galberio.halibrary.network.Network.setFosCameraSoundDetect;
import galberio.halibrary.network.Network.setFosCameraUseFTP;
import galberio.halibrary.network.Network.setParams;
import galberio.halibrary.network.Network.smartActionUpdEnable;
import galberio.halibrary.network.Network.smartAlgorithmRemoved;
import galberio.halibrary.network.Network.smartAlgorithmUpdEnable;
import galberio.halibrary.network.Network.smartConditionUpdEnable;
import galberio.halibrary.network.Network.smartScheduleUpdEnable;
import galberio.halibrary.network.exec_ActivateScene;
import galberio.halibrary.network.exec_ActiveIASZoneMobile;
import galberio.halibrary.network.exec_ActiveIASZoneMobileByZoneId;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;
import galberio.halibrary.network.exec_RecentActions;
import galberio.halibrary.network.exec_ZCL_CLUST_SPEC;
import galberio.halibrary.network.exec_ZCL_READ_ATTR;
import galberio.halibrary.network.exec_ZCL_WRITE_ATTR;

import com.esotericsoftware.jsonbeans.Json;
import com.esotericsoftware.kryo.Kryo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/**
 * Keeps a HomeState loaded from a data file and serves it to phones over TCP, alongside a
 * discovery responder and an optional recordings server; if starting those fails, what was already
 * opened is closed. An accept thread gives each socket a Session run on its own thread, and each
 * received object is handled while holding the state's lock, which the timer's delayed tasks also
 * take. Before a session is authorized, only registration (RDQ) and authorization (ADQ) are
 * answered. After that, replies use the sender's mode, lists are cut by page() and followed by end
 * and size markers, and changes go encrypted to every authorized session.
 */
public class HomeController {
    private static final byte PLAIN = 4;
    private static final byte ENCRYPTED = 5;

    private final HomeState state;
    private final ServerSocket server;
    private final DiscoveryResponder discovery;
    private final CamFilesServer camFiles;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "controller timer");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Starts the controller with the home of the data file: TCP and camfiles on 127.0.0.1 (port 0 = any free
     * port), discovery on the loopback broadcast address. */
    public static HomeController start(File dataFile, int tcpPort, int discoveryPort, int camFilesPort) throws Exception {
        return start(dataFile, "127.0.0.1", tcpPort, discoveryPort, camFilesPort);
    }

    /** The same, with TCP and the discovery replies on another loopback address (127.0.0.2, say). */
    public static HomeController start(File dataFile, String address, int tcpPort, int discoveryPort, int camFilesPort) throws Exception {
        return new HomeController(HomeState.load(dataFile), InetAddress.getByName(address), tcpPort, discoveryPort, camFilesPort);
    }

    private HomeController(HomeState state, InetAddress address, int tcpPort, int discoveryPort, int camFilesPort) throws Exception {
        this.state = state;
        server = new ServerSocket(tcpPort, 50, address);
        DiscoveryResponder responder = null;
        try {
            responder = new DiscoveryResponder(address, discoveryPort, state.name, state.deviceId, server.getLocalPort());
            camFiles = state.recordingsFolder == null ? null
                    : new CamFilesServer(state.recordingsFolder, state.recordingsUser, state.recordingsPassword, camFilesPort);
        } catch (Exception ex) {
            server.close();
            if (responder != null)
                responder.stop();
            throw ex;
        }
        discovery = responder;
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "controller");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The recordings service, or null when the data file names no recordings folder. */
    public CamFilesServer getCamFiles() {
        return camFiles;
    }

    public HomeState getState() {
        return state;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ex) {
        }
        for (Session session : sessions)
            session.connection.close();
        discovery.stop();
        if (camFiles != null)
            camFiles.stop();
        timer.shutdownNow();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                final Session session = new Session();
                sessions.add(session);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            session.connection.run(socket);
                        } catch (IOException ex) {
                            sessions.remove(session);
                        }
                    }
                }, "controller session");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException ex) {
                // closed by stop()
            }
        }
    }

    /** One connected phone: its own Kryo (with the app's ids) and, once authorized, the shared key. */
    class Session extends Listener implements EndPoint {
        final KryoSerialization serialization = new KryoSerialization();
        final Connection connection;
        volatile String key;
        volatile String phone;
        volatile boolean authorized;

        Session() {
            Network.register(this);
            connection = new Connection(this, serialization, 4096, 51200);
            connection.addListener(this);
        }

        @Override
        public Kryo getKryo() {
            return serialization.getKryo();
        }

        @Override
        public boolean isKryo() {
            return true;
        }

        @Override
        public Json getJson() {
            return null;
        }

        @Override
        public String getEncryptionKey() {
            return key;
        }

        @Override
        public void setEncryptionKey(String key) {
            this.key = key;
        }

        void send(Object object, byte status) {
            connection.sendTCP(object, status);
        }

        @Override
        public void received(Connection connection, Object object, Codes code) {
            synchronized (state) {
                try {
                    handle(this, object, (code.status & 1) == 1 ? ENCRYPTED : PLAIN);
                } catch (RuntimeException ex) {
                    System.err.println("controller: " + object.getClass().getSimpleName() + " failed: " + ex);
                }
            }
        }

        @Override
        public void disconnected(Connection connection) {
            sessions.remove(this);
        }
    }

    /** Sends to every authorized phone. */
    private void pushAll(Object object) {
        for (Session session : sessions)
            if (session.authorized)
                session.send(object, ENCRYPTED);
    }

    // ------------------------------------------------------------ requests

    private void handle(Session s, Object o, byte reply) {
        if (o instanceof RDQ) {
            RDQ rq = (RDQ) o;
            RDA rda = new RDA();
            rda.s = state.acceptRegistration && rq.ldi != null;
            if (rda.s) {
                if (!state.phones.contains(rq.ldi))
                    state.phones.add(rq.ldi);
                rda.d = state.deviceId;
                rda.n = state.name;
                rda.k = state.sharedKey;
            }
            System.out.println("controller: registration of " + rq.ldn + " (" + rq.ldi + ") " + (rda.s ? "accepted" : "refused"));
            s.send(rda, PLAIN);
        } else if (o instanceof ADQ) {
            ADQ rq = (ADQ) o;
            ADA ada = new ADA();
            ada.did = rq.ldi;
            ada.s = rq.ldi != null && state.phones.contains(rq.ldi) && state.deviceId.equals(rq.rdi);
            ada.timeZone = state.timeZone;
            System.out.println("controller: authorization of " + rq.ldi + " " + (ada.s ? "granted" : "refused"));
            s.send(ada, PLAIN);
            if (ada.s) {
                s.phone = rq.ldi;
                s.connection.encryption = null;
                s.setEncryptionKey(state.sharedKey);
                s.authorized = true;
            }
        } else if (!s.authorized) {
            // nothing else before authorization
        } else if (o instanceof getAddDevice) {
            long left = (state.permitJoinUntil - System.currentTimeMillis()) / 1000;
            if (left > 0)
                s.send(permitJoin(state.permitJoinBy, (int) left), reply);
        } else if (o instanceof setAddDevice) {
            permitJoin(((setAddDevice) o).android_Id);
        } else if (o instanceof discoveringChange) {
            discover(((discoveringChange) o).nwkAddress);
        } else if (o instanceof getMyEndPointList) {
            getMyEndPointList rq = (getMyEndPointList) o;
            boolean[] last = new boolean[1];
            List<HomeState.Device> page = page(state.devices, d -> d.base.Id, false, rq.startIndex, rq.count, last);
            for (HomeState.Device device : page)
                s.send(state.endPoint(device), reply);
            myMobileEndPoint end = new myMobileEndPoint();
            end.Id = -1;
            myMobileEndPoint size = new myMobileEndPoint();
            size.Id = -2;
            size.myNodesId = page.size();
            markers(s, reply, last[0], end, size);
        } else if (o instanceof getMySceneList) {
            getMySceneList rq = (getMySceneList) o;
            boolean[] last = new boolean[1];
            List<HomeState.Scene> page = page(state.scenes, sc -> sc.scene.Id, true, rq.startIndex, rq.count, last);
            for (HomeState.Scene scene : page)
                s.send(scene.scene, reply);
            myMobileScenes end = new myMobileScenes();
            end.Id = -1;
            myMobileScenes size = new myMobileScenes();
            size.Id = -2;
            size.SceneId = page.size();
            markers(s, reply, last[0], end, size);
        } else if (o instanceof getMyAIList) {
            getMyAIList rq = (getMyAIList) o;
            boolean[] last = new boolean[1];
            List<SmartAlgorithm> page = page(state.algorithms, a -> a.Id, false, rq.startIndex, rq.count, last);
            for (SmartAlgorithm algorithm : page)
                s.send(algorithm, reply);
            SmartAlgorithm end = new SmartAlgorithm();
            end.Id = -1;
            end.createTime = 0L;
            SmartAlgorithm size = new SmartAlgorithm();
            size.Id = -2;
            size.createTime = (long) page.size();
            markers(s, reply, last[0], end, size);
        } else if (o instanceof getMyAlarmsLogTab3List) {
            getMyAlarmsLogTab3List rq = (getMyAlarmsLogTab3List) o;
            List<myMobileAlarmLog> matching = new ArrayList<>();
            for (myMobileAlarmLog log : state.alarmLog)
                if ((rq.alarmsLog_filter_myEndPointsId == -2 || rq.alarmsLog_filter_myEndPointsId == log.myEndPointsId)
                        && (rq.alarmsLog_filter_status == -1 || rq.alarmsLog_filter_status == log.Status))
                    matching.add(log);
            boolean[] last = new boolean[1];
            List<myMobileAlarmLog> page = page(matching, l -> l.Id, false, rq.startIndex, rq.count, last);
            for (myMobileAlarmLog log : page)
                s.send(state.describe(log), reply);
            myMobileAlarmLog end = new myMobileAlarmLog();
            end.Id = -1;
            myMobileAlarmLog size = new myMobileAlarmLog();
            size.Id = -2;
            size.myEndPointsId = page.size();
            markers(s, reply, last[0], end, size);
        } else if (o instanceof getMyIASZonesList) {
            getMyIASZonesList rq = (getMyIASZonesList) o;
            boolean[] last = new boolean[1];
            List<myMobileIASZones> page = page(state.zones, z -> z.Id, true, rq.startIndex, rq.count, last);
            for (myMobileIASZones zone : page)
                s.send(state.describe(zone), reply);
            myMobileIASZones end = new myMobileIASZones();
            end.Id = -1;
            myMobileIASZones size = new myMobileIASZones();
            size.Id = -2;
            size.Name = String.valueOf(page.size());
            markers(s, reply, last[0], end, size);
        } else if (o instanceof getMyAlarmList) {
            getMyAlarmList rq = (getMyAlarmList) o;
            boolean[] last = new boolean[1];
            List<myMobileAlarm> page = page(state.alarms, a -> a.Id, false, rq.startIndex, rq.count, last);
            for (myMobileAlarm alarm : page)
                s.send(state.describe(alarm), reply);
            myMobileAlarm end = new myMobileAlarm();
            end.Id = -1;
            myMobileAlarm size = new myMobileAlarm();
            size.Id = -2;
            size.myEndPointsId = page.size();
            markers(s, reply, last[0], end, size);
        } else if (o instanceof getMyRecentActions) {
            for (myMobileRecentActions recent : state.recentActions)
                if (recent.DeviceId == null || recent.DeviceId.equals(s.phone))
                    s.send(HomeState.forPhone(recent, s.phone), reply);
            myMobileRecentActions end = new myMobileRecentActions();
            end.Id = -1;
            end.DeviceId = s.phone;
            s.send(end, reply);
        } else if (o instanceof getMyFosCameraList) {
            getMyFosCameraList rq = (getMyFosCameraList) o;
            boolean[] last = new boolean[1];
            List<myMobileFosCamera> page = page(state.cameras, c -> c.Id, true, rq.startIndex, rq.count, last);
            for (myMobileFosCamera camera : page)
                s.send(camera, reply);
            myMobileFosCamera end = new myMobileFosCamera();
            end.Id = -1;
            myMobileFosCamera size = new myMobileFosCamera();
            size.Id = -2;
            size.myEndPointsId = page.size();
            markers(s, reply, last[0], end, size);
        } else if (o instanceof exec_ZCL_CLUST_SPEC) {
            exec_ZCL_CLUST_SPEC rq = (exec_ZCL_CLUST_SPEC) o;
            HomeState.Device device = command(s, reply, rq.NwkAddress, rq.dstEP, rq.setAttrValueList);
            if (device != null && rq.zcl != null)
                recordSwitch(s, device, rq.ClusterId, rq.zcl.m_cmd);
        } else if (o instanceof exec_ZCL_WRITE_ATTR) {
            exec_ZCL_WRITE_ATTR rq = (exec_ZCL_WRITE_ATTR) o;
            command(s, reply, rq.NwkAddress, rq.dstEP, rq.setAttrValueList);
        } else if (o instanceof exec_ZCL_READ_ATTR) {
            exec_ZCL_READ_ATTR rq = (exec_ZCL_READ_ATTR) o;
            HomeState.Device device = command(s, reply, rq.NwkAddress, rq.dstEP, null);
            if (device != null)
                s.send(state.endPoint(device), reply);
        } else if (o instanceof executeNetvoxZBtoIRcommand) {
            executeNetvoxZBtoIRcommand rq = (executeNetvoxZBtoIRcommand) o;
            command(s, reply, rq.nwk, rq.ep, null);
        } else if (o instanceof exec_ActivateScene) {
            activateScene(s, reply, ((exec_ActivateScene) o).mySceneId);
        } else if (o instanceof exec_ActiveIASZoneMobile) {
            exec_ActiveIASZoneMobile rq = (exec_ActiveIASZoneMobile) o;
            armDevice(s, reply, rq.myEndPointId, rq.IsActiveIASZone);
        } else if (o instanceof exec_ActiveIASZoneMobileByZoneId) {
            exec_ActiveIASZoneMobileByZoneId rq = (exec_ActiveIASZoneMobileByZoneId) o;
            armZone(s, reply, rq.myIASZoneId, rq.IsActiveIASZone);
        } else if (o instanceof clearAlarm) {
            clearAlarm rq = (clearAlarm) o;
            alarmChanged changed = new alarmChanged();
            changed.epId = rq.epId;
            changed.ClusterID = rq.ClusterID;
            changed.mAlarmList = new ArrayList<>();
            for (myMobileAlarm alarm : new ArrayList<>(state.alarms))
                if (alarm.myEndPointsId == rq.epId && alarm.ClusterID == rq.ClusterID) {
                    if (alarm.Status != 0)
                        state.alarms.remove(alarm);
                    else
                        changed.mAlarmList.add(state.describe(alarm));
                }
            pushAll(changed);
            pushDevice(state.device(rq.epId));
        } else if (o instanceof deleteAlarm) {
            int id = ((deleteAlarm) o).alarmId;
            for (myMobileAlarm alarm : new ArrayList<>(state.alarms))
                if (alarm.Id == id) {
                    state.alarms.remove(alarm);
                    alarmRemoved removed = new alarmRemoved();
                    removed.alarmId = id;
                    pushAll(removed);
                    pushDevice(state.device(alarm.myEndPointsId));
                }
        } else if (o instanceof deleteAlarmLog) {
            int id = ((deleteAlarmLog) o).alarmId;
            for (myMobileAlarmLog log : new ArrayList<>(state.alarmLog))
                if (log.Id == id) {
                    state.alarmLog.remove(log);
                    MyMobileAlarmsLogRemoved removed = new MyMobileAlarmsLogRemoved();
                    removed.alarmId = id;
                    pushAll(removed);
                }
        } else if (o instanceof leaveNetwork) {
            HomeState.Device leaving = state.device(((leaveNetwork) o).myEndPointsId);
            if (leaving != null)
                for (HomeState.Device device : new ArrayList<>(state.devices))
                    if (device.base.NwkAddress == leaving.base.NwkAddress) {
                        state.devices.remove(device);
                        for (myMobileAlarm alarm : new ArrayList<>(state.alarms))
                            if (alarm.myEndPointsId == device.base.Id)
                                state.alarms.remove(alarm);
                        MyMobileEndPointDeviceRemoved removed = new MyMobileEndPointDeviceRemoved();
                        removed.epId = device.base.Id;
                        pushAll(removed);
                    }
        } else if (o instanceof hideEndPoint) {
            hideEndPoint rq = (hideEndPoint) o;
            HomeState.Device device = state.device(rq.myEndPointsId);
            if (device != null) {
                device.base.isHidden = rq.isHidden;
                pushDevice(device);
            }
        } else if (o instanceof setParams) {
            setParams rq = (setParams) o;
            HomeState.Device device = state.device(rq.myEndPointsId);
            if (device != null) {
                device.base.params = rq.params;
                pushDevice(device);
            }
        } else if (o instanceof setElectrometerPrimary) {
            setElectrometerPrimary rq = (setElectrometerPrimary) o;
            for (HomeState.Device device : state.devices) {
                boolean primary = device.base.Id == rq.myEndPointId ? rq.isChecked : device.base.IsElectrometerPrimary && !rq.isChecked;
                if (primary != device.base.IsElectrometerPrimary) {
                    device.base.IsElectrometerPrimary = primary;
                    pushDevice(device);
                }
            }
        } else if (o instanceof setFosCameraMotionDetect) {
            setFosCameraMotionDetect rq = (setFosCameraMotionDetect) o;
            myMobileFosCamera camera = state.camera(rq.myEndPointId);
            if (camera != null) {
                functions(camera).MOTION = rq.isChecked;
                pushCamera(camera);
            }
        } else if (o instanceof setFosCameraSoundDetect) {
            setFosCameraSoundDetect rq = (setFosCameraSoundDetect) o;
            myMobileFosCamera camera = state.camera(rq.myEndPointId);
            if (camera != null) {
                functions(camera).SOUND = rq.isChecked;
                pushCamera(camera);
            }
        } else if (o instanceof setFosCameraUseFTP) {
            setFosCameraUseFTP rq = (setFosCameraUseFTP) o;
            myMobileFosCamera camera = state.camera(rq.myEndPointId);
            if (camera != null) {
                camera.confStorage = rq.isChecked ? CAMERA_STORAGE_ENUM.HOUSEPER_BOX_FTP : null;
                pushCamera(camera);
            }
        } else if (o instanceof getCameraMediaURL) {
            getCameraMediaURL rq = (getCameraMediaURL) o;
            myMobileFosCamera camera = state.camera(rq.myEpId);
            cameraMediaURL url = new cameraMediaURL();
            url.myEpId = rq.myEpId;
            url.deviceID = rq.deviceID;
            url.url = camera == null || camera.cameraURL == null ? "" : camera.cameraURL;
            s.send(url, reply);
        } else if (o instanceof getMobileFtpParams) {
            mobileFtpParams params = new mobileFtpParams();
            params.myEpId = ((getMobileFtpParams) o).myEpId;
            String path = state.recordingPaths.get(params.myEpId);
            if (camFiles != null && path != null) {
                params.URL = "127.0.0.1";
                params.port = camFiles.getPort();
                params.user = state.recordingsUser;
                params.pass = state.recordingsPassword;
                params.path = path;
            }
            s.send(params, reply);
        } else if (o instanceof getMyElectroReport) {
            getMyElectroReport rq = (getMyElectroReport) o;
            int meter = rq.myEndPointsId == -1 ? state.primaryMeter() : rq.myEndPointsId;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar day = Calendar.getInstance();
                day.setTime(format.parse(rq.fromDate));
                long to = format.parse(rq.toDate).getTime();
                for (int n = 0; day.getTimeInMillis() <= to && n < 366; n++, day.add(Calendar.DAY_OF_MONTH, 1))
                    s.send(state.meterDay(meter, rq.myEndPointsId, format.format(day.getTime())), reply);
            } catch (java.text.ParseException ex) {
                System.err.println("controller: electricity report for " + rq.fromDate + ".." + rq.toDate + ": " + ex);
            }
        } else if (o instanceof getReport) {
            getReport rq = (getReport) o;
            ArrayList<myMobileAttributeLogOneRecord> records = new ArrayList<>();
            for (myMobileAttributeLog log : state.attributeLogs)
                if (log.myEndPointsId == rq.myEndPointsId && log.ClusterId == rq.ClusterId && log.AttributeId == rq.AttributeId)
                    for (myMobileAttributeLogOneRecord record : log.recordsList)
                        if (record.Timestamp >= rq.fromDate && record.Timestamp < rq.toDate) {
                            boolean scaled = rq.multiplier != null && rq.divisor != null && rq.divisor != 0;
                            records.add(new myMobileAttributeLogOneRecord(scaled ? record.Value * rq.multiplier / rq.divisor : record.Value,
                                    record.Timestamp));
                        }
            s.send(new myMobileAttributeLog(rq.myEndPointsId, rq.ClusterId, rq.AttributeId, records, rq.fromDate, rq.toDate), reply);
        } else if (o instanceof removeRecentAction) {
            myMobileRecentActions recent = state.recentAction(((removeRecentAction) o).raId);
            if (recent != null) {
                state.recentActions.remove(recent);
                recentActionRemoved removed = new recentActionRemoved();
                removed.raId = recent.Id;
                pushAll(removed);
            }
        } else if (o instanceof exec_RecentActions) {
            repeat(s, reply, (exec_RecentActions) o);
        } else if (o instanceof getPaymentsData) {
            String body = "androidid=" + HomeState.encode(state.deviceId) + "&name=" + HomeState.encode(state.name)
                    + "&phone=" + HomeState.encode(s.phone)
                    + (state.payments.isEmpty() ? "" : "&" + state.payments);
            s.send(new paymentsData(body.getBytes(Charset.forName("UTF-8"))), reply);
        } else {
            smartControl(s, reply, o);
        }
    }

    private static void markers(Session s, byte reply, boolean last, Object end, Object size) {
        if (last)
            s.send(end, reply);
        s.send(size, reply);
    }

    /** The items after the cursor, at most count: ascending lists take Ids above startIndex, descending ones Ids
     * below it (Integer.MAX_VALUE, 0 and below start at the top). last tells whether nothing is left after them. */
    static <T> List<T> page(List<T> items, ToIntFunction<T> id, boolean ascending, int startIndex, int count, boolean[] last) {
        List<T> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingInt(id));
        if (!ascending)
            Collections.reverse(sorted);
        boolean top = !ascending && (startIndex == Integer.MAX_VALUE || startIndex <= 0);
        List<T> page = new ArrayList<>();
        int rest = 0;
        for (T item : sorted) {
            int itemId = id.applyAsInt(item);
            if (ascending ? itemId > startIndex : top || itemId < startIndex) {
                if (page.size() < count)
                    page.add(item);
                else
                    rest++;
            }
        }
        last[0] = rest == 0;
        return page;
    }

    // ------------------------------------------------------------ commands

    /** A command to the endpoint at nwkAddress/endPoint: stores the attribute values it sets and pushes the
     * endpoints they change; the sender gets CallBackStatus 1 (done), or 2 for an unknown endpoint. */
    private HomeState.Device command(Session s, byte reply, short nwkAddress, byte endPoint, List<exec_DB_ATTR_SET_VALUE> values) {
        HomeState.Device device = state.device(nwkAddress, endPoint);
        s.send(new CallBackStatus(nwkAddress, endPoint, device == null ? 2 : 1, device == null ? 0 : device.base.Id), reply);
        if (device != null)
            for (HomeState.Device changed : state.apply(values))
                pushDevice(changed);
        return device;
    }

    /** Records on/off and lock commands as recent actions (kinds 6-9). */
    private void recordSwitch(Session s, HomeState.Device device, short clusterId, byte command) {
        if (clusterId == 0x0006 && command >= 0 && command <= 2) {
            HomeState.Attribute onOff = state.valueOf(device, 0x0006, 0);
            boolean on = command == 2 ? onOff != null && onOff.number != 0 : command == 1;
            pushAll(state.recordAction(s.phone, on ? 8 : 9, device.base.Id, device.base.Name, device.base.RoomName, on ? "ON" : "OFF"));
        } else if (clusterId == 0x0101 && (command == 0 || command == 1)) {
            pushAll(state.recordAction(s.phone, command == 0 ? 6 : 7, device.base.Id, device.base.Name, device.base.RoomName,
                    command == 0 ? "LOCK" : "UNLOCK"));
        }
    }

    private void pushDevice(HomeState.Device device) {
        if (device != null)
            pushAll(state.endPoint(device));
    }

    private void pushCamera(myMobileFosCamera camera) {
        pushAll(camera);
        pushDevice(state.device(camera.myEndPointsId));
    }

    private static CAMERA_FUNCTIONALITY functions(myMobileFosCamera camera) {
        if (camera.confFunc == null)
            camera.confFunc = new CAMERA_FUNCTIONALITY();
        return camera.confFunc;
    }

    private void activateScene(Session s, byte reply, int sceneId) {
        HomeState.Scene scene = state.scene(sceneId);
        sceneExecuted executed = new sceneExecuted();
        executed.id = sceneId;
        executed.result = scene != null;
        if (scene != null) {
            executed.name = scene.scene.SceneName;
            for (HomeState.Device changed : state.apply(scene.sets))
                pushDevice(changed);
            pushAll(state.recordAction(s.phone, 1, sceneId, scene.scene.SceneName, scene.scene.Description, "ACTIVATE"));
        }
        s.send(executed, reply);
    }

    /** Arms or disarms one endpoint; pushes it, its alarms and its zones. */
    private void armDevice(Session s, byte reply, int myEndPointsId, boolean arm) {
        HomeState.Device device = state.device(myEndPointsId);
        IASZoneExecuted executed = new IASZoneExecuted();
        executed.id = myEndPointsId;
        executed.activate = arm;
        executed.result = device != null;
        if (device != null) {
            executed.name = device.base.Name;
            setArmed(device, arm);
            for (myMobileIASZones zone : state.zonesOf(myEndPointsId))
                pushAll(state.describe(zone));
            pushAll(state.recordAction(s.phone, arm ? 4 : 5, myEndPointsId, device.base.Name, device.base.RoomName, arm ? "ARM" : "DISARM"));
        }
        s.send(executed, reply);
    }

    /** Arms or disarms every endpoint of a zone; pushes them and every zone they are in. */
    private void armZone(Session s, byte reply, int zoneId, boolean arm) {
        myMobileIASZones zone = state.zone(zoneId);
        IASZoneExecuted executed = new IASZoneExecuted();
        executed.id = zoneId;
        executed.activate = arm;
        executed.result = zone != null;
        if (zone != null) {
            executed.name = zone.Name;
            List<myMobileIASZones> touched = new ArrayList<>();
            for (int id : zone.epList == null ? new int[0] : zone.epList) {
                HomeState.Device device = state.device(id);
                if (device != null)
                    setArmed(device, arm);
                for (myMobileIASZones other : state.zonesOf(id))
                    if (!touched.contains(other))
                        touched.add(other);
            }
            if (!touched.contains(zone))
                touched.add(zone);
            for (myMobileIASZones each : touched)
                pushAll(state.describe(each));
            pushAll(state.recordAction(s.phone, arm ? 2 : 3, zoneId, zone.Name, "", arm ? "ARM" : "DISARM"));
        }
        s.send(executed, reply);
    }

    private void setArmed(HomeState.Device device, boolean arm) {
        device.base.IsIASZoneActive = arm;
        pushDevice(device);
        for (myMobileAlarm alarm : state.alarms)
            if (alarm.myEndPointsId == device.base.Id)
                pushAll(state.describe(alarm));
    }

    /** Runs a recent action again (kinds 1-9: scene, zone arm/disarm, device arm/disarm, lock/unlock, on/off). */
    private void repeat(Session s, byte reply, exec_RecentActions rq) {
        switch (rq.TypeId) {
            case 1:
                activateScene(s, reply, rq.myId);
                break;
            case 2:
            case 3:
                armZone(s, reply, rq.myId, rq.TypeId == 2);
                break;
            case 4:
            case 5:
                armDevice(s, reply, rq.myId, rq.TypeId == 4);
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                HomeState.Device device = state.device(rq.myId);
                if (device == null)
                    break;
                boolean lock = rq.TypeId < 8;
                byte value = lock ? (byte) (rq.TypeId == 6 ? 1 : 2) : (byte) (rq.TypeId == 8 ? 1 : 0);
                List<exec_DB_ATTR_SET_VALUE> values = new ArrayList<>();
                values.add(new exec_DB_ATTR_SET_VALUE(device.base.Id, device.base.NwkAddress, device.base.EndPoint,
                        lock ? (short) 0x0101 : (short) 0x0006, (short) 0, null, new byte[]{value}));
                command(s, reply, device.base.NwkAddress, device.base.EndPoint, values);
                recordSwitch(s, device, lock ? (short) 0x0101 : (short) 0x0006, lock ? (byte) (rq.TypeId - 6) : (byte) (rq.TypeId == 8 ? 1 : 0));
                break;
        }
    }

    /** Starts permit join for the controller's permit-join time; tells every phone, and lets the next waiting
     * device join after a while. */
    private void permitJoin(String phone) {
        state.permitJoinUntil = System.currentTimeMillis() + state.permitJoinSeconds * 1000L;
        state.permitJoinBy = phone;
        pushAll(permitJoin(phone, state.permitJoinSeconds));
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (state) {
                    if (System.currentTimeMillis() < state.permitJoinUntil && !state.joining.isEmpty()) {
                        HomeState.Device joined = state.joining.remove(0);
                        state.devices.add(joined);
                        pushDevice(joined);
                    }
                }
            }
        }, state.joinAfterSeconds, TimeUnit.SECONDS);
    }

    private static addDevice permitJoin(String phone, int seconds) {
        addDevice add = new addDevice();
        add.android_Id = phone;
        add.seconds = seconds;
        return add;
    }

    /** Discovers a node again: its endpoints show as discovering, then as discovered. */
    private void discover(final short nwkAddress) {
        final List<HomeState.Device> node = new ArrayList<>();
        for (HomeState.Device device : state.devices)
            if (device.base.NwkAddress == nwkAddress) {
                device.base.Discovering = true;
                node.add(device);
            }
        if (node.isEmpty())
            return;
        pushAll(discovering(nwkAddress, true));
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (state) {
                    for (HomeState.Device device : node) {
                        device.base.Discovering = false;
                        device.base.DiscoveryComplete = 1;
                        device.base.nodeDiscoveryComplete = 1;
                        pushDevice(device);
                    }
                    pushAll(discovering(nwkAddress, false));
                }
            }
        }, 2, TimeUnit.SECONDS);
    }

    private static discoveringChange discovering(short nwkAddress, boolean discovering) {
        discoveringChange change = new discoveringChange();
        change.nwkAddress = nwkAddress;
        change.discovering = discovering;
        return change;
    }

    // ------------------------------------------------------------ smart control

    /** One kind of the items an algorithm holds (triggers, actions, schedules): how to reach them. */
    static class SmartItems<T> {
        final Function<SmartAlgorithm, ArrayList<T>> list;
        final ToIntFunction<T> id;
        final BiConsumer<T, Integer> setId;
        final BiConsumer<T, Boolean> enable;

        SmartItems(Function<SmartAlgorithm, ArrayList<T>> list, ToIntFunction<T> id, BiConsumer<T, Integer> setId,
                   BiConsumer<T, Boolean> enable) {
            this.list = list;
            this.id = id;
            this.setId = setId;
            this.enable = enable;
        }

        ArrayList<T> of(SmartAlgorithm algorithm) {
            return list.apply(algorithm);
        }
    }

    static final SmartItems<SmartControlCondition> TRIGGERS = new SmartItems<>(a -> {
        if (a.triggers == null)
            a.triggers = new ArrayList<>();
        return a.triggers;
    }, c -> c.Id, (c, id) -> c.Id = id, (c, on) -> c.Enable = on);
    static final SmartItems<SmartAction> ACTIONS = new SmartItems<>(a -> {
        if (a.actions == null)
            a.actions = new ArrayList<>();
        return a.actions;
    }, c -> c.Id, (c, id) -> c.Id = id, (c, on) -> c.Enable = on);
    static final SmartItems<SmartCondition> SCHEDULES = new SmartItems<>(a -> {
        if (a.conditions == null)
            a.conditions = new ArrayList<>();
        return a.conditions;
    }, c -> c.Id, (c, id) -> c.Id = id, (c, on) -> c.Enable = on);

    private void smartControl(Session s, byte reply, Object o) {
        if (o instanceof newSmartAlgorithmAdd) {
            newSmartAlgorithmAdd rq = (newSmartAlgorithmAdd) o;
            SmartAlgorithm algorithm = new SmartAlgorithm();
            for (SmartAlgorithm each : state.algorithms)
                algorithm.Id = Math.max(algorithm.Id, each.Id);
            algorithm.Id++;
            algorithm.createTime = algorithm.modifyTime = System.currentTimeMillis();
            algorithm.Name = rq.Name;
            algorithm.Description = rq.Description;
            algorithm.Enable = true;
            TRIGGERS.of(algorithm);
            ACTIONS.of(algorithm);
            SCHEDULES.of(algorithm);
            state.algorithms.add(algorithm);
            rq.smartAlgorithmId = algorithm.Id;
            s.send(rq, reply);
            pushAll(algorithm);
        } else if (o instanceof newSmartAlgorithmUpd) {
            newSmartAlgorithmUpd rq = (newSmartAlgorithmUpd) o;
            SmartAlgorithm algorithm = state.algorithm(rq.smartAlgorithmId);
            if (algorithm != null) {
                algorithm.Name = rq.Name;
                algorithm.Description = rq.Description;
                algorithm.modifyTime = System.currentTimeMillis();
                pushAll(algorithm);
            }
        } else if (o instanceof smartAlgorithmUpdEnable) {
            smartAlgorithmUpdEnable rq = (smartAlgorithmUpdEnable) o;
            SmartAlgorithm algorithm = state.algorithm(rq.Id);
            if (algorithm != null) {
                algorithm.Enable = rq.Enable;
                pushAll(algorithm);
            }
        } else if (o instanceof smartAlgorithmRemoved) {
            SmartAlgorithm algorithm = state.algorithm(((smartAlgorithmRemoved) o).smartAlgorithmId);
            if (algorithm != null) {
                state.algorithms.remove(algorithm);
                pushAll(o);
            }
        } else if (o instanceof allSmartAlgorithmRemoved) {
            state.algorithms.clear();
            pushAll(new allSmartAlgorithmRemoved());
        } else if (o instanceof newSmartConditionAdd) {
            newSmartConditionAdd rq = (newSmartConditionAdd) o;
            if (add(TRIGGERS, rq.mMobileSmartCondition, rq.mMobileSmartCondition.myAlgorithmId))
                s.send(rq, reply);
        } else if (o instanceof newSmartActionAdd) {
            newSmartActionAdd rq = (newSmartActionAdd) o;
            if (add(ACTIONS, rq.mMobileSmartAction, rq.mMobileSmartAction.myAlgorithmId))
                s.send(rq, reply);
        } else if (o instanceof newSmartScheduleAdd) {
            newSmartScheduleAdd rq = (newSmartScheduleAdd) o;
            if (add(SCHEDULES, rq.mMobileSmartSchedule, rq.mMobileSmartSchedule.myAlgorithmId))
                s.send(rq, reply);
        } else if (o instanceof newSmartConditionUpd) {
            SmartControlCondition item = ((newSmartConditionUpd) o).mMobileSmartCondition;
            edit(TRIGGERS, item.Id, item, null);
        } else if (o instanceof newSmartActionUpd) {
            SmartAction item = ((newSmartActionUpd) o).mMobileSmartAction;
            edit(ACTIONS, item.Id, item, null);
        } else if (o instanceof newSmartScheduleUpd) {
            SmartCondition item = ((newSmartScheduleUpd) o).mMobileSmartSchedule;
            edit(SCHEDULES, item.Id, item, null);
        } else if (o instanceof smartConditionUpdEnable) {
            smartConditionUpdEnable rq = (smartConditionUpdEnable) o;
            edit(TRIGGERS, rq.Id, null, rq.Enable);
        } else if (o instanceof smartActionUpdEnable) {
            smartActionUpdEnable rq = (smartActionUpdEnable) o;
            edit(ACTIONS, rq.Id, null, rq.Enable);
        } else if (o instanceof smartScheduleUpdEnable) {
            smartScheduleUpdEnable rq = (smartScheduleUpdEnable) o;
            edit(SCHEDULES, rq.Id, null, rq.Enable);
        } else if (o instanceof removeSmartCondition) {
            edit(TRIGGERS, ((removeSmartCondition) o).Id, null, null);
        } else if (o instanceof removeSmartAction) {
            edit(ACTIONS, ((removeSmartAction) o).Id, null, null);
        } else if (o instanceof removeSmartSchedule) {
            edit(SCHEDULES, ((removeSmartSchedule) o).Id, null, null);
        }
        // exec_SmartControlAlgorithm, exec_SmartControlAction, cameraMove, cameraStopStreaming and
        // requestGCMRegIdAnswer need no answer.
    }

    /** Adds a new item (with the next id of its kind) to its algorithm and pushes the algorithm. */
    private <T> boolean add(SmartItems<T> kind, T item, int algorithmId) {
        SmartAlgorithm algorithm = state.algorithm(algorithmId);
        if (algorithm == null)
            return false;
        int id = 0;
        for (SmartAlgorithm each : state.algorithms)
            for (T other : kind.of(each))
                id = Math.max(id, kind.id.applyAsInt(other));
        kind.setId.accept(item, id + 1);
        kind.of(algorithm).add(item);
        algorithm.modifyTime = System.currentTimeMillis();
        pushAll(algorithm);
        return true;
    }

    /** Replaces the item with this id (replacement given), switches it (enable given) or removes it; pushes its
     * algorithm. */
    private <T> void edit(SmartItems<T> kind, int itemId, T replacement, Boolean enable) {
        for (SmartAlgorithm algorithm : state.algorithms) {
            ArrayList<T> items = kind.of(algorithm);
            for (int i = 0; i < items.size(); i++)
                if (kind.id.applyAsInt(items.get(i)) == itemId) {
                    if (replacement != null)
                        items.set(i, replacement);
                    else if (enable != null)
                        kind.enable.accept(items.get(i), enable);
                    else
                        items.remove(i);
                    algorithm.modifyTime = System.currentTimeMillis();
                    pushAll(algorithm);
                    return;
                }
        }
    }

    /** Runs the controller until the process ends: arguments data file, TCP port, discovery port, camfiles port, address. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: HomeController DATA_FILE [TCP_PORT [DISCOVERY_PORT [CAMFILES_PORT [ADDRESS]]]]");
            System.exit(2);
        }
        String address = args.length > 4 ? args[4] : "127.0.0.1";
        final HomeController controller = start(new File(args[0]), address,
                args.length > 1 ? Integer.parseInt(args[1]) : 0, args.length > 2 ? Integer.parseInt(args[2]) : 19876,
                args.length > 3 ? Integer.parseInt(args[3]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                controller.stop();
            }
        }));
        System.out.println("controller \"" + controller.state.name + "\" on " + address + ":" + controller.getPort() + ", discovery on UDP "
                + (args.length > 2 ? args[2] : "19876"));
        if (controller.camFiles != null)
            System.out.println("recordings on https://127.0.0.1:" + controller.camFiles.getPort() + "/camfiles/ (trust store "
                    + controller.camFiles.getTrustStore() + ", PKCS12, password " + controller.camFiles.getTrustStorePassword() + ")");
        Thread.currentThread().join();
    }
}
