/*
 * Base class for the per-endpoint cluster panels. Subclasses inflate and bind their views, and
 * call the helpers here to reach the HostActivity. Every helper checks host and returns false when
 * it is missing; otherwise it returns the host method's boolean. The ZCL helpers work out a source
 * endpoint from the endpoint's ProfileId and srcEP, then address a command with NwkAddress,
 * EndPoint and ClusterID. The shared state is host, which a subclass sets in bindView; endPoint,
 * set in the subclass constructor; and packageName, set by captureContext.
 */
package galberio.halibrary.dbclasses.clusters;

import android.view.View;
import android.view.ViewGroup;

import galberio.ha.cc2530znp.ZnpCommands;
import galberio.ha.cc2530znp.zcl.ZCL_CLUST_SPEC;
import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;
import galberio.halibrary.HostActivity;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.Network;
import galberio.halibrary.network.exec_ActiveIASZoneMobile;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;
import galberio.halibrary.network.exec_ZCL_CLUST_SPEC;
import galberio.halibrary.network.exec_ZCL_READ_ATTR;
import galberio.halibrary.network.exec_ZCL_WRITE_ATTR;

import java.util.ArrayList;

public abstract class Cluster {

    /**
     * Null until a subclass's bindView assigns it. Until then every helper returns false.
     */
    HostActivity host;
    myMobileEndPoint endPoint;
    /**
     * Filled by captureContext and compared exactly by isHamobile and isHaservice.
     */
    String packageName;
    short ClusterID;


    public abstract View createView(ViewGroup parent, ClusterState state);
    public abstract void bindView(View view, HostActivity host, ClusterState state);
    public abstract boolean handleCommand(short i, byte[] bytes);
    public abstract void setState(ClusterState state);
    public abstract void onStatus(boolean b, int i, int i1, boolean b1);



    /**
     * The argument is any inflated View; the package name comes from that view's Context.
     */
    public void captureContext(View context) {
        String mPackageName = context.getContext().getPackageName();
        packageName = mPackageName;
    }




    public boolean isHamobile() {
        // This is an exact string match. A null packageName, or any other package, gives false for
        // both this check and isHaservice.
        if (packageName!=null && packageName.equals("galberio.hamobile")) return true;
        return false;
    }

    public boolean isHaservice() {
        if (packageName!=null && packageName.equals("galberio.haservice")) return true;
        return false;
    }




    // ==========================================  Notification to Host  ==========================================

    //sends the cluster state of this end point to the host
    boolean notifyState(ClusterState state) {
        if (host==null) return false;
        // endPoint must be non-null here once host is set, because its Id is read without a check.
        return host.sendClusterCommand(endPoint.Id, state);
    }




    // ==========================================  Shared functions for all clusters  ==========================================

    boolean sendSpec(ZCL_CLUST_SPEC spec)
    {
        // Sends the cluster-specific command with no attribute list.
        return sendSpecWithAttrs(spec, null);
    }

    boolean sendSpecWithAttrs(ZCL_CLUST_SPEC spec, ArrayList<exec_DB_ATTR_SET_VALUE> attrs)
    {
        byte srcEP = ZnpCommands.valueOrDefault(endPoint.ProfileId, endPoint.srcEP); //determine source endpoint on controller
        // The command is built before the host check, so endPoint is read even when host is null.
        exec_ZCL_CLUST_SPEC cmd = new exec_ZCL_CLUST_SPEC(spec, srcEP, endPoint.NwkAddress, endPoint.EndPoint, ClusterID, attrs);
        if (host==null) return false;
        return host.sendClusterSpec(cmd);
    }


    boolean writeAttrs(ZCL_WRITE_ATTR wrAtr, ArrayList<exec_DB_ATTR_SET_VALUE> attrs)
    {
        byte srcEP = ZnpCommands.valueOrDefault(endPoint.ProfileId, endPoint.srcEP); //determine source endpoint on controller
        exec_ZCL_WRITE_ATTR cmd = new exec_ZCL_WRITE_ATTR(wrAtr, srcEP, endPoint.NwkAddress, endPoint.EndPoint, ClusterID, attrs);
        if (host==null) return false;
        return host.writeAttribute(cmd);
    }


    boolean writeAttrsClimax(ZCL_WRITE_ATTR wrAtr, ArrayList<exec_DB_ATTR_SET_VALUE> attrs, boolean onClimax)
    {
        byte srcEP = ZnpCommands.valueOrDefault(endPoint.ProfileId, endPoint.srcEP); //determine source endpoint on controller
        exec_ZCL_WRITE_ATTR cmd = new exec_ZCL_WRITE_ATTR(wrAtr, srcEP, endPoint.NwkAddress, endPoint.EndPoint, ClusterID, attrs);
        // The flag is copied only when true. Passing false leaves isClimax at whatever the command
        // object starts with.
        if (onClimax) cmd.isClimax = onClimax;
        if (host==null) return false;
        return host.writeAttribute(cmd);
    }


    /**
     * maxDataLen1 is a boxed Short and may be null; it is passed to the read command unchanged.
     */
    boolean readAttrs(Short maxDataLen1, short[] attrIds)
    {
        byte srcEP = ZnpCommands.valueOrDefault(endPoint.ProfileId, endPoint.srcEP); //determine source endpoint on controller
        exec_ZCL_READ_ATTR cmd = new exec_ZCL_READ_ATTR(srcEP, endPoint.NwkAddress, endPoint.EndPoint, ClusterID, maxDataLen1, attrIds);
        if (host==null) return false;
        return host.readAttribute(cmd);
    }


    boolean isOnline()
    {
        if (host==null) return false;
        return host.isEndPointOnline(endPoint.Id);
    }


    boolean setEndpointFlag(boolean flag) {
        if (host == null) return false;
        // Unlike most helpers, this one passes the whole endpoint object rather than its Id.
        return host.setElectrometerPrimary(endPoint,flag);
    }


    /**
     * The ClusterID parameter hides the field, so the attribute editor gets the caller's cluster
     * id, not this cluster's.
     */
    boolean setDbAttr(short ClusterID, short AttrID, Long LongVal, Long LongVal2, String StringVal, Byte EndpointNum) {
        if (host==null) return false;
        return host.openAttributeEditor(endPoint.Id, ClusterID, AttrID, LongVal, LongVal2, StringVal, EndpointNum);
    }


    boolean showChart() {
        if (host==null) return false;
        return host.openEndPointFragment(endPoint.Id);
    }


    boolean setActiveIASZone(boolean isActive) {
        // The command object is built before the host check, so endPoint must be non-null even
        // when host is null.
        exec_ActiveIASZoneMobile cmd = new exec_ActiveIASZoneMobile(endPoint.Id, isActive);
        if (host==null) return false;
        return host.activateIasZone(cmd);
    }

    boolean clearAlarm(short data) {
        Network.clearAlarm cmd = new Network.clearAlarm(endPoint.Id, data);
        if (host==null) return false;
        return host.clearAlarm(cmd);
    }



    /**
     * The three camera setting helpers pass the endpoint object and the new checkbox value, so
     * each click sends one change to the host.
     */
    boolean sendMotionDetect(boolean isChecked) {
        if (host==null) return false;
        return host.setFosMotionDetect(endPoint, isChecked);
    }


    boolean sendSoundDetect(boolean isChecked) {
        if (host==null) return false;
        return host.setFosSoundDetect(endPoint, isChecked);
    }

    boolean sendFtpUse(boolean isChecked) {
        if (host==null) return false;
        return host.setFosUseFtp(endPoint, isChecked);
    }


    /**
     * The remaining helpers each open a host screen for this endpoint's Id and report whether the
     * host handled it.
     */
    boolean playMultiple() {
        if (host==null) return false;
        return host.openCameraList(endPoint.Id);
    }

    boolean playStreaming() {
        if (host==null) return false;
        return host.playStreaming(endPoint.Id);
    }

    boolean playRecords() {
        if (host==null) return false;
        return host.openEndPointInfo(endPoint.Id);
    }



    boolean selectWifi() {
        if (host==null) return false;
        return host.openWifiSettings(endPoint.Id);
    }

    boolean selectEthernet() {
        if (host==null) return false;
        return host.openEthernetSettings(endPoint.Id);
    }

    boolean changePassword() {
        if (host==null) return false;
        return host.openChangePassword(endPoint.Id);
    }


    boolean irToZb() {
        if (host==null) return false;
        return host.openIrToZb(endPoint.Id);
    }


    boolean zbToIr() {
        if (host==null) return false;
        return host.openZbToIr(endPoint.Id);
    }


}
