/*
 * Builds and drives the Android card for thermostat cluster 0x0201 of one endpoint, filled from
 * the endpoint's cached myCluster_0201 model. createView inflates the layout, and bindView looks
 * up the widgets, fills them from the model's description strings, hides rows whose string is
 * empty and attaches the click listeners. Setpoint and calibration buttons open an
 * AttributeFloatDialog through showSetpointDialog, with limits worked out from the model's
 * setpoint limits and dead band. The mode buttons send a SystemMode write through handleCommand,
 * and the refresh button asks for a batch of attribute reads. Busy flags and the main-thread
 * mHandler show a spinner in place of a control for up to 10 seconds, and bindView reads the flags
 * back so a rebind keeps any pending spinner.
 */
package galberio.halibrary.dbclasses.clusters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.ha.cc2530znp.zcl.ZCL_ATTR;
import galberio.ha.cc2530znp.zcl_standard.ZCL_WRITE_ATTR;
import galberio.ha.cc2530znp.zclcodes.FRM_DIR;
import galberio.ha.cc2530znp.zclcodes.ZCL_ATTRIB_TYPE;
import galberio.halibrary.HostActivity;
import galberio.halibrary.HalibraryResourceIds;
import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.exec_DB_ATTR_SET_VALUE;

import java.util.ArrayList;

/**
 * Widget fields stay null until bindView gets past its null-model check, and the listeners and
 * handler cases use them directly, so they rely on bindView having run.
 */
public class ThermostatClusterView extends Cluster {

    /**
     * Cluster id written into the database row that handleCommand builds; the constructor sets the
     * inherited ClusterID to the same value.
     */
    final short ClusterId = 0x0201;
    /**
     * Set in bindView; while it is null, showSetpointDialog and showMoreDialog create their dialog
     * but never show it.
     */
    FragmentManager fragmentManager = null;

    //Значения кластера
    myCluster_0201 cluster_0201;

    private TextView caption;

    //Локальная температура
    private TextView localTempText;
    private TextView localDateText;
    private ImageButton localChartButton;

    //Температура на улице
    LinearLayout outdoorLayout;
    private TextView outdoorLabel;
    private TextView outdoorTempText;
    private TextView outdoorDateText;
    private ImageButton outdoorChartButton;

    //Настройка температуры
    private boolean calibrationBusy;
    LinearLayout calibrationLayout;
    private TextView calibrationLabel;
    private Button calibrationButton;
    private ProgressBar calibrationProgress;


    //Предустановки
    private boolean occupiedHeatBusy;
    /**
     * Each busy flag is set in showAttributeProgress (only when that spinner exists) and cleared
     * by the matching mHandler timeout; bindView reads it to pick button or spinner, so the state
     * outlives the view.
     */
    private boolean occupiedCoolBusy;
    private boolean unoccupiedHeatBusy;
    private boolean unoccupiedCoolBusy;
    //------------------------------------

    private TextView systemModeText;
    private TextView occupationText;

    private TextView occupiedTargetLabel;

    private TextView occupiedHeatLabel;
    private Button occupiedHeatButton;
    private ProgressBar occupiedHeatProgress;

    private TextView occupiedCoolLabel;
    private Button occupiedCoolButton;
    private ProgressBar occupiedCoolProgress;

    private TextView unoccupiedTargetLabel;

    private TextView unoccupiedHeatLabel;
    private Button unoccupiedHeatButton;
    private ProgressBar unoccupiedHeatProgress;

    private TextView unoccupiedCoolLabel;
    private Button unoccupiedCoolButton;
    private ProgressBar unoccupiedCoolProgress;

    /**
     * Start values for the dialog limits when the model reports neither an absolute nor a
     * configured limit; with Short.MAX_VALUE as the top, a short setpoint is unbounded above.
     */
    short defaultMinTemp = -27315;
    short defaultMaxTemp = Short.MAX_VALUE;

    /**
     * Last button dialog created; showMoreDialog dismisses it before making a new one, so at most
     * one from this view is up.
     */
    galberio.halibrary.dialogs.ThermostatButtonsDialog moreDialog = null;


    //Команды управления
    LinearLayout buttonsLayout;
    /**
     * Set by showButtonsProgress and cleared by the 0x1C timeout; bindView uses it to keep the
     * mode buttons hidden during a pending write.
     */
    private boolean buttonsBusy;
    private Button heatButton;
    private Button coolButton;
    private Button offButton;
    private Button moreButton;
    private ProgressBar buttonsProgress;


    private ImageButton refreshButton;
    private ProgressBar refreshProgress;



    /**
     * Caches endPoint.cluster_0201 once; when it is null, bindView returns before looking up any
     * widget.
     */
    public ThermostatClusterView(myMobileEndPoint endPoint)
    {
        this.endPoint = endPoint;
        ClusterID = 0x0201;
        cluster_0201 = endPoint.cluster_0201;
    }

    @Override
    public View createView(ViewGroup viewGroup, ClusterState context) {
        // attachToRoot is false, so the view is returned to the caller and not added to viewGroup
        // here.
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(HalibraryResourceIds.LayoutIds.cluster_0201, viewGroup, false);
        captureContext(contentView);
        return contentView;
    }

    @Override
    public void bindView(View _view, HostActivity hostActivity, ClusterState context) {
        // Stored before the null check, so host is set even when there is no cluster model.
        this.host = hostActivity;
        Context ctx = host.getApplicationContext();

        // With no model, no widget is looked up and no listener attached; the card shows only what
        // the layout itself inflates.
        if (cluster_0201 ==null)
        {
            //нет кластера в базе
            return;
        }




        // Needed by showSetpointDialog and showMoreDialog; obtained only here, after the model
        // check.
        fragmentManager = host.getSupportFragmentManager();

        caption = (TextView)_view.findViewById(HalibraryResourceIds.Id.cluster_0201_caption);
        if (caption!=null){
            caption.setText(ctx.getResources().getString(HalibraryResourceIds.StringIds.cluster_0201));
        }

        //Локальная температура
        localTempText = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_local);
        if (localTempText!=null){
            // Local temperature row: each widget is filled only if the layout contains it.
            String text = cluster_0201.getLocalTempValueDescription(ctx);
            localTempText.setText(text);
        }
        localDateText = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_statusDate_local);
        if (localDateText!=null){
            localDateText.setText(cluster_0201.getlocalValueDateDescription(ctx));
        }
        localChartButton = (ImageButton) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_local_chart);
        if (localChartButton!=null){
            localChartButton.setOnClickListener(localChartListener);
        }

        //Температура за окном
        String outTempVal = cluster_0201.getOutTempValueDescription(ctx);
        outdoorLayout = (LinearLayout)_view.findViewById(HalibraryResourceIds.Id.cluster_0201_outdoor_view);
        outdoorLabel = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_outdoor_lbl);
        outdoorTempText = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_outdoor);
        outdoorDateText = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_statusDate_outdoor);
        outdoorChartButton = (ImageButton) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_outdoor_chart);

        if (outTempVal.isEmpty()){
            outdoorLayout.setVisibility(View.GONE);
        }else{
            outdoorLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_outdoor_lbl);
            outdoorTempText.setText(outTempVal);
            outdoorDateText.setText(cluster_0201.getOutValueDateDescription(ctx));
            if (outdoorChartButton!=null){
                outdoorChartButton.setOnClickListener(outdoorChartListener);
            }
        }

        //Настройка
        String calibrationValue = cluster_0201.getTempCalibrationDescription(ctx);
        calibrationLayout = (LinearLayout)_view.findViewById(HalibraryResourceIds.Id.cluster_0201_calibration_view);
        calibrationLabel = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_calibration_lbl);
        calibrationButton = (Button) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_calibration_btn);
        calibrationProgress = (ProgressBar) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_calibration);

        if (calibrationValue.isEmpty()){
            calibrationLayout.setVisibility(View.GONE);
        }
        else
        {
            calibrationLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_calibration_lbl);
            calibrationButton.setText(cluster_0201.getTempCalibrationDescription(ctx));
            calibrationButton.setOnClickListener(calibrationListener);
            if (calibrationProgress!=null) {
                // Keeps the spinner up if a calibration write started before this rebind is still
                // within its 10 second window.
                if (calibrationBusy) {
                    calibrationProgress.setVisibility(View.VISIBLE);
                    calibrationButton.setVisibility(View.GONE);
                } else {
                    calibrationProgress.setVisibility(View.GONE);
                    calibrationButton.setVisibility(View.VISIBLE);
                }
            }
        }

        //SystemMode
        String systemModeValue = cluster_0201.getOccupationDescription(ctx);
        systemModeText = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_system_mode);
        if (systemModeText!=null){
            systemModeText.setText(cluster_0201.getSystemModeDescription(ctx));
        }

        occupationText = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_status_occupated);
        if (systemModeValue.isEmpty()){
            occupationText.setVisibility(View.GONE);
        }
        else
        {
            occupationText.setText(systemModeValue);
        }

        // Container views whose visibility depends on which setpoint strings are empty.
        LinearLayout occupated_view = (LinearLayout) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_view);
        LinearLayout occupated_heat_view = (LinearLayout) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_heat_view);
        LinearLayout occupated_cool_view = (LinearLayout) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_cool_view);

        occupiedTargetLabel = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_target_lbl);

        occupiedHeatLabel = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_heat_lbl);
        occupiedHeatButton = (Button) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_heat_btn);
        occupiedHeatProgress = (ProgressBar) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_occupated_heat);

        occupiedCoolLabel = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_cool_lbl);
        occupiedCoolButton = (Button) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_occupated_cool_btn);
        occupiedCoolProgress = (ProgressBar) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_occupated_cool);

        String occ_heat_setpoint = cluster_0201.getHeatingSetpoint_occupated(ctx);
        String occ_cool_setpoint = cluster_0201.getCoolingSetpoint_occupated(ctx);

        LinearLayout unoccupated_view = (LinearLayout) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_view);
        LinearLayout unoccupated_heat_view = (LinearLayout) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_heat_view);
        LinearLayout unoccupated_cool_view = (LinearLayout) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_cool_view);

        unoccupiedTargetLabel = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_target_lbl);

        unoccupiedHeatLabel = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_heat_lbl);
        unoccupiedHeatButton = (Button) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_heat_btn);
        unoccupiedHeatProgress = (ProgressBar) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_unoccupated_heat);

        unoccupiedCoolLabel = (TextView) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_cool_lbl);
        unoccupiedCoolButton = (Button) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_unoccupated_cool_btn);
        unoccupiedCoolProgress = (ProgressBar) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_unoccupated_cool);

        String unocc_heat_setpoint = cluster_0201.getHeatingSetpoint_unoccupated(ctx);
        String unocc_cool_setpoint = cluster_0201.getCoolingSetpoint_unoccupated(ctx);

        // The unoccupied section appears only with occupancy data and at least one unoccupied
        // setpoint. Example: occupancy set, unoccupied heat text present, unoccupied cool empty:
        // the block runs and only the cool row is hidden. With occupancy null, the whole
        // unoccupied view and the occupied header go regardless of the setpoints.
        if (cluster_0201.occupancy !=null && (!unocc_heat_setpoint.isEmpty() || !unocc_cool_setpoint.isEmpty())){
            //Occupated
            //Заголовок
            if (occ_heat_setpoint.isEmpty() && occ_cool_setpoint.isEmpty())
            {
                // Both occupied setpoints empty: the entire occupied container goes, header
                // included.
                occupated_view.setVisibility(View.GONE);
            }
            else
            {
                occupiedTargetLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_occupated_lbl);
            }

            //UnOccupated
            unoccupiedTargetLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_unoccupated_lbl);

            //Unocc Heat
            if (unocc_heat_setpoint.isEmpty()){
                unoccupated_heat_view.setVisibility(View.GONE);
            }
            else
            {
                unoccupiedHeatLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_heat_lbl);
                unoccupiedHeatButton.setText(unocc_heat_setpoint);
                unoccupiedHeatButton.setOnClickListener(unoccupiedHeatListener);
                if (unoccupiedHeatProgress!=null) {
                    // Same busy restore as calibration, keyed by unoccupiedHeatBusy.
                    if (unoccupiedHeatBusy) {
                        unoccupiedHeatProgress.setVisibility(View.VISIBLE);
                        unoccupiedHeatButton.setVisibility(View.GONE);
                    } else {
                        unoccupiedHeatProgress.setVisibility(View.GONE);
                        unoccupiedHeatButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            //Unocc Cool
            if (unocc_cool_setpoint.isEmpty()){
                unoccupated_cool_view.setVisibility(View.GONE);
            }
            else
            {
                unoccupiedCoolLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_cool_lbl);
                unoccupiedCoolButton.setText(unocc_cool_setpoint);
                unoccupiedCoolButton.setOnClickListener(unoccupiedCoolListener);
                if (unoccupiedCoolProgress!=null) {
                    // Same busy restore, keyed by unoccupiedCoolBusy.
                    if (unoccupiedCoolBusy) {
                        unoccupiedCoolProgress.setVisibility(View.VISIBLE);
                        unoccupiedCoolButton.setVisibility(View.GONE);
                    } else {
                        unoccupiedCoolProgress.setVisibility(View.GONE);
                        unoccupiedCoolButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        else
        {
            //нет данных о присутствии или нет unoccupied значений
            unoccupated_view.setVisibility(View.GONE);
            // With no unoccupied section, the occupied header is hidden too, since there is
            // nothing to tell the two apart.
            occupiedTargetLabel.setVisibility(View.GONE);
        }


        //Occ Heat
        if (occ_heat_setpoint.isEmpty()){
            occupated_heat_view.setVisibility(View.GONE);
        }
        else
        {
            occupiedHeatLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_heat_lbl);
            occupiedHeatButton.setText(occ_heat_setpoint);
            occupiedHeatButton.setOnClickListener(occupiedHeatListener);
            if (occupiedHeatProgress!=null) {
                if (occupiedHeatBusy) {
                    occupiedHeatProgress.setVisibility(View.VISIBLE);
                    occupiedHeatButton.setVisibility(View.GONE);
                } else {
                    occupiedHeatProgress.setVisibility(View.GONE);
                    occupiedHeatButton.setVisibility(View.VISIBLE);
                }
            }
        }

        //Occ Cool
        if (occ_cool_setpoint.isEmpty()){
            occupated_cool_view.setVisibility(View.GONE);
        }
        else
        {
            occupiedCoolLabel.setText(HalibraryResourceIds.StringIds.cluster_0201_cool_lbl);
            occupiedCoolButton.setText(occ_cool_setpoint);
            occupiedCoolButton.setOnClickListener(occupiedCoolListener);
            if (occupiedCoolProgress!=null) {
                if (occupiedCoolBusy) {
                    occupiedCoolProgress.setVisibility(View.VISIBLE);
                    occupiedCoolButton.setVisibility(View.GONE);
                } else {
                    occupiedCoolProgress.setVisibility(View.GONE);
                    occupiedCoolButton.setVisibility(View.VISIBLE);
                }
            }
        }



        //Кнопки управлением терморегулятором
        buttonsLayout = (LinearLayout) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_layout_buttons);

        // Heat and cool containers are hidden when the model says the mode is unsupported; the
        // buttons inside still get listeners, and off and more are always left visible.
        LinearLayout ll = (LinearLayout) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_layout_btnHeat);
        if (ll!=null && !cluster_0201.supportHeat()){
            ll.setVisibility(View.GONE);
        }

        LinearLayout ll1 = (LinearLayout) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_layout_btnCool);
        if (ll1!=null && !cluster_0201.supportCool()){
            ll1.setVisibility(View.GONE);
        }

        // Unlike the rows above, these buttons and the refresh views are used without null checks,
        // so the layout must define them.
        heatButton = (Button) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnHeat);
        heatButton.setOnClickListener(heatListener);
        coolButton = (Button) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnCool);
        coolButton.setOnClickListener(coolListener);
        offButton = (Button) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnOff);
        offButton.setOnClickListener(offListener);
        moreButton = (Button) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_btnMore);
        moreButton.setOnClickListener(moreListener);

        buttonsProgress = (ProgressBar)_view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_btnClick);
        if (buttonsProgress!=null) {
            // Keeps the whole button row replaced by the spinner while a SystemMode write is
            // pending.
            if (buttonsBusy) {
                buttonsProgress.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.GONE);
            } else {
                buttonsProgress.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.VISIBLE);
            }
        }


        //Кнопка обновления значений
        refreshButton = (ImageButton) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_refresh_btn);
        refreshButton.setOnClickListener(refreshListener);
        // Sleeping devices get no refresh button, so no read request can be started from this card
        // for them.
        if (endPoint.params.SLEEPING_DEVICE) refreshButton.setVisibility(View.GONE); else refreshButton.setVisibility(View.VISIBLE);
        refreshProgress = (ProgressBar) _view.findViewById(HalibraryResourceIds.Id.cluster_0201_progressbar_refresh);
    }

    /**
     * commandId is used as the thermostat attribute id: 0x11 to 0x14 are the setpoints, 0x10
     * calibration, 0x1C SystemMode. The method builds a one-attribute write frame to the server,
     * with a database update row when the endpoint asks for one, and returns writeAttrs' result.
     * It returns false for any other id or any exception.
     */
    @Override
    public boolean handleCommand(short commandId, byte[] args) {

        try {
            ZCL_ATTRIB_TYPE attrType = null;
            byte[] attrValue = null;
            //OccupiedHeatingSetpoint    = 0x0012, //R   ZT_16BIT  INTEGR       [HDL] °C
            //OccupiedCoolingSetpoint    = 0x0011, //R   ZT_16BIT  INTEGR       [HDL] °C
            //UnoccupiedHeatingSetpoint  = 0x0014, //R   ZT_16BIT  INTEGR       [HDL] °C
            //UnoccupiedCoolingSetpoint  = 0x0013, //R   ZT_16BIT  INTEGR       [HDL] °C
            switch (commandId)
            {
                // The two setpoints use the last two bytes of args in reverse order; for args
                // {0x00,0x00,0x08,0x66} attrValue becomes {0x66,0x08}, low byte first, so args
                // needs at least four bytes.
                case 0x11:
                case 0x12:
                case 0x13:
                case 0x14:
                     attrType = ZCL_ATTRIB_TYPE.ZT_16BIT;
                     attrValue = new byte[2];
                     attrValue[0] = args[3];
                     attrValue[1] = args[2];
                     break;
                // Calibration is one byte taken from args[3], the last byte of a four-byte args.
                case 0x10:
                    //LocalTemperatureCalibration
                    attrType = ZCL_ATTRIB_TYPE.ZT_8BIT;
                    attrValue = new byte[1];
                    attrValue[0] = args[3];
                    break;
                // SystemMode takes args[0], matching the one-byte arrays the heat, cool and off
                // listeners pass.
                case 0x1C:
                    //SystemMode
                    attrType = ZCL_ATTRIB_TYPE.ZT_8BIT_ENUM;
                    attrValue = new byte[1];
                    attrValue[0] = args[0];
                    break;
                default:
                    break;
            }
            // An unknown id leaves both null, so nothing is sent and false is returned.
            if (attrType != null && attrValue != null) {
                ZCL_ATTR attr = new ZCL_ATTR(commandId, attrType, attrValue);
                // Direction ZCL_FRM_DIR_TO_SRVR marks the frame as client to server, as a write to
                // the device's thermostat server needs.
                ZCL_WRITE_ATTR attrs = new ZCL_WRITE_ATTR( new ZCL_ATTR[]{attr}, FRM_DIR.ZCL_FRM_DIR_TO_SRVR );
                ArrayList<exec_DB_ATTR_SET_VALUE> arrsql = null;
                // When updAttrValueInDB is false, writeAttrs gets a null list, and no database row
                // is built.
                if (endPoint.updAttrValueInDB())
                {
                    arrsql = new ArrayList<>();
                    // The row carries endpoint id, network address, endpoint number, cluster,
                    // attribute id, a null argument and the same bytes as the frame.
                    arrsql.add( new exec_DB_ATTR_SET_VALUE(endPoint.Id,endPoint.NwkAddress,endPoint.EndPoint,ClusterId,attr.m_attr_id,null,attrValue));
                }
                return writeAttrs(attrs, arrsql);
            }
            return false;
        }
        catch(Exception ex)
        {
            // Any exception gives false; for example id 0x12 with a one-byte args throws on
            // args[3] and lands here, so callers show no spinner.
            return false;
        }
    }

    /**
     * attrId and attrList go unchanged to the inherited readAttrs; any exception it throws becomes
     * false.
     */
    public boolean sendRequest(Short attrId, short[] attrList) {
        try {
            return readAttrs(attrId, attrList);
        }
        catch(Exception ex)
        {
            return false;
        }
    }

    /**
     * Hides the mode buttons even when there is no spinner, but sets buttonsBusy only when the
     * spinner exists.
     */
    public void showButtonsProgress(){
        buttonsLayout.setVisibility(View.GONE);
        if (buttonsProgress!=null) {
            buttonsBusy = true;
            buttonsProgress.setVisibility(View.VISIBLE);
        }

        //Ставим таймер, при наступлении которого отбираем у кнопок управления спиннеры и перечный список отображаем
        mHandler.removeMessages(0x1C);
        // Removing pending 0x1C first makes a repeated click restart the 10 second window rather
        // than queue a second, earlier timeout.
        mHandler.sendEmptyMessageDelayed(0x1C,10000);
    }

    //Listeners
    private View.OnClickListener localChartListener = new View.OnClickListener() {
        // Passes the cluster id and index 0 to setDbAttr with every other argument null; the
        // outdoor listener differs only by index 1.
        @Override
        public void onClick(View v) {
            //Просили показать локальную температуру
            ThermostatClusterView.this.setDbAttr((short) 0x0201,(short) 0,null,null,null,null);
        }
    };

    private View.OnClickListener outdoorChartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Просили показать температуру за окном
            ThermostatClusterView.this.setDbAttr((short) 0x0201,(short) 1,null,null,null,null);
        }
    };

    private View.OnClickListener occupiedHeatListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current setpoint is unboxed into an int for the dialog.
            int value = cluster_0201.occupiedHeatingSetpoint;
            int min = defaultMinTemp;
            // The absolute limit is applied first and a configured limit, when present, overrides
            // it. Example: absMin 700 and minHeat 1000 give min 1000; absMin 700 alone gives 700;
            // neither gives defaultMinTemp.
            if (cluster_0201.absMinHeatSetpointLimit != null) min = cluster_0201.absMinHeatSetpointLimit;
            if (cluster_0201.minHeatSetpointLimit!=null) min = cluster_0201.minHeatSetpointLimit;
            int max = defaultMaxTemp;
            if (cluster_0201.absMaxHeatSetpointLimit != null) max = cluster_0201.absMaxHeatSetpointLimit;
            if (cluster_0201.maxHeatSetpointLimit!=null) max = cluster_0201.maxHeatSetpointLimit;

            //Максимально возможное значение из уставки отнимаем мертвую зону. Потому как уставка героного режима
            // не может превышать уставку охладительного режима мертвая зона - это просто зазор между ними.

            if (cluster_0201.occupiedCoolingSetpoint!=null && cluster_0201.minSetpointDeadBand!=null){
                // The dead band is cast to byte and then short, so it is sign-extended. Example:
                // cooling setpoint 2600 and dead band 25 give 2575, which becomes max only if
                // lower than the current max.
                int debrad = cluster_0201.occupiedCoolingSetpoint - (short)(byte)cluster_0201.minSetpointDeadBand;
                if (debrad<max) max = debrad;
            }

            // Attribute 0x12 with step 10 and divider 100: setpoints go to the dialog raw, and the
            // divider scales them for the %.1f format.
            showSetpointDialog((short) 0x12, value, min, max, 10, "%.1f C°", 100);
        }
    };

    private View.OnClickListener occupiedCoolListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cooling mirrors heating, with the limit fields swapped for the cool ones.
            int value = cluster_0201.occupiedCoolingSetpoint;

            int min = defaultMinTemp;
            if (cluster_0201.absMinCoolSetpointLimit != null) min = cluster_0201.absMinCoolSetpointLimit;
            if (cluster_0201.minCoolSetpointLimit!=null) min = cluster_0201.minCoolSetpointLimit;
            int max = defaultMaxTemp;
            if (cluster_0201.absMaxCoolSetpointLimit != null) max = cluster_0201.absMaxCoolSetpointLimit;
            if (cluster_0201.maxCoolSetpointLimit!=null) max = cluster_0201.maxCoolSetpointLimit;

            //Минимальное возможное значение из уставки отнимаем мертвую зону. Потому как уставка
            // охладительного режима не может быть ниже уставки героного режима, мертвая зона - это просто зазор между ними.

            if (cluster_0201.occupiedHeatingSetpoint!=null && cluster_0201.minSetpointDeadBand!=null){
                // Here the dead band raises the minimum. Example: heating setpoint 2000 and dead
                // band 25 give 2025, which replaces min only if higher.
                int debrad = cluster_0201.occupiedHeatingSetpoint + (short)(byte)cluster_0201.minSetpointDeadBand;
                if (debrad>min) min = debrad;
            }

            // Attribute 0x11, same step and divider as heating.
            showSetpointDialog((short) 0x11, value, min, max, 10, "%.1f C°", 100);
        }
    };

    private View.OnClickListener unoccupiedHeatListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same limit steps as occupied heating, but the dead band gap is taken from the
            // unoccupied cooling setpoint.
            int value = cluster_0201.unoccupiedHeatingSetpoint;

            int min = defaultMinTemp;
            if (cluster_0201.absMinHeatSetpointLimit != null) min = cluster_0201.absMinHeatSetpointLimit;
            if (cluster_0201.minHeatSetpointLimit!=null) min = cluster_0201.minHeatSetpointLimit;
            int max = defaultMaxTemp;
            if (cluster_0201.absMaxHeatSetpointLimit != null) max = cluster_0201.absMaxHeatSetpointLimit;
            if (cluster_0201.maxHeatSetpointLimit!=null) max = cluster_0201.maxHeatSetpointLimit;

            //Максимально возможное значение из уставки отнимаем мертвую зону. Потому как уставка героного режима
            // не может превышать уставку охладительного режима мертвая зона - это просто зазор между ними.

            if (cluster_0201.unoccupiedCoolingSetpoint!=null && cluster_0201.minSetpointDeadBand!=null) {
                // Example: unoccupied cooling 2800 and dead band 25 cap max at 2775 when that is
                // lower.
                int debrad = cluster_0201.unoccupiedCoolingSetpoint - (short) (byte) cluster_0201.minSetpointDeadBand;
                if (debrad < max) max = debrad;
            }

            // Attribute 0x14 is the unoccupied heating setpoint.
            showSetpointDialog((short) 0x14, value, min, max, 10, "%.1f C°", 100);
        }
    };

    private View.OnClickListener unoccupiedCoolListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same limit steps as occupied cooling, but the dead band gap is taken from the
            // unoccupied heating setpoint.
            int value = cluster_0201.unoccupiedCoolingSetpoint;

            int min = defaultMinTemp;
            if (cluster_0201.absMinCoolSetpointLimit != null) min = cluster_0201.absMinCoolSetpointLimit;
            if (cluster_0201.minCoolSetpointLimit!=null) min = cluster_0201.minCoolSetpointLimit;
            int max = defaultMaxTemp;
            if (cluster_0201.absMaxCoolSetpointLimit != null) max = cluster_0201.absMaxCoolSetpointLimit;
            if (cluster_0201.maxCoolSetpointLimit!=null) max = cluster_0201.maxCoolSetpointLimit;

            //Минимальное возможное значение из уставки отнимаем мертвую зону. Потому как уставка
            // охладительного режима не может быть ниже уставки героного режима, мертвая зона - это просто зазор между ними.

            if (cluster_0201.unoccupiedHeatingSetpoint!=null && cluster_0201.minSetpointDeadBand!=null) {
                // Example: unoccupied heating 1600 and dead band 25 lift min to 1625 when that is
                // higher.
                int debrad = cluster_0201.unoccupiedHeatingSetpoint + (short) (byte) cluster_0201.minSetpointDeadBand;
                if (debrad > min) min = debrad;
            }
            // Attribute 0x13 is the unoccupied cooling setpoint.
            showSetpointDialog((short) 0x13, value, min, max, 10, "%.1f C°", 100);
        }
    };

    private View.OnClickListener calibrationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Обрабатываем нажатие на кнопку
            //Диалог исправления смещения температуры

            int value = ConversionUtils.boxedByteToSigned(cluster_0201.locTempCalibration);
            // Calibration uses fixed bounds of -25 to 25 raw units, not model limits, with step 1.
            int min = -25;
            int max = 25 ;
            int delta = 1;
            // Divider 10 instead of 100: a raw value of 25 pairs with divider 10 in the same %.1f
            // format.
            showSetpointDialog((short) 0x10, value, min, max, delta, "%.1f C°", 10);
        }
    };

    /**
     * Writes SystemMode 0x04, the ZCL Heat mode; the spinner appears only when handleCommand
     * returns true, so a failed send leaves the buttons usable.
     */
    private View.OnClickListener heatListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Максимально быстрый ответ. Вначале посылаем команду, а потом уже показываем индикаторы подверждающие
            if (handleCommand((short) 0x1C, new byte[]{(byte) 0x04})) {
                showButtonsProgress();
            }
        }
    };

    /**
     * Same as heat, with SystemMode 0x03, the ZCL Cool mode.
     */
    private View.OnClickListener coolListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Максимально быстрый ответ. Вначале посылаем команду, а потом уже показываем индикаторы подверждающие
            if (handleCommand((short) 0x1C, new byte[]{(byte) 0x03})) {
                showButtonsProgress();
            }
        }
    };

    /**
     * Same as heat, with SystemMode 0x00, the ZCL Off mode.
     */
    private View.OnClickListener offListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Максимально быстрый ответ. Вначале посылаем команду, а потом уже показываем индикаторы подверждающие
            if (handleCommand((short) 0x1C, new byte[]{(byte) 0x00})) {
                showButtonsProgress();
            }
        }
    };

    /**
     * Opens the extra mode dialog; unlike the three mode buttons, nothing is sent and no spinner
     * is shown here.
     */
    private View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMoreDialog();
        }
    };

    /**
     * The batch covers every attribute the card shows and writes, plus 0x1C, 0x1E and the first
     * three ids.
     */
    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //По нажатию на кнопку запрашиваем все значения атрибутов, которые нас в этом кластере интересуют,
            // и показываем бегунок обновления. По таймауту 10 секунд бегунок убирается.
            if (!sendRequest(null,new short[]{0x0,0x1,0x2,0x10,0x11,0x12,0x13,0x14,0x1C,0x1E})) return;
            // The refresh button is swapped for its spinner only after the request is accepted; on
            // false the button stays.
            refreshButton.setVisibility(View.GONE);
            refreshProgress.setVisibility(View.VISIBLE);
            // Removing pending 444 first means each successful click restarts the 10 second
            // window.
            mHandler.removeMessages(444);
            mHandler.sendEmptyMessageDelayed(444,10000);
        }
    };

    /**
     * The new dialog gets this view in its cluster field and cannot be cancelled; it is shown only
     * once fragmentManager exists.
     */
    private void showMoreDialog(){
        if (moreDialog != null)
            moreDialog.dismissDialog();

        moreDialog = new galberio.halibrary.dialogs.ThermostatButtonsDialog();
        moreDialog.cluster = this;
        moreDialog.setCancelable(false);
        if (fragmentManager!=null) {
            moreDialog.show(fragmentManager, "dialog");
        }
    }
    /**
     * Packs value, limits, step, attribute id, format and divider into a Bundle under fixed keys,
     * and hands this view to the dialog through its cluster field. Nothing is written here, and
     * with no fragmentManager the dialog is never shown.
     */
    public void showSetpointDialog(short reqAttr, int value, int min, int max, int delta, String displayTemplate, float div)
    {
        galberio.halibrary.dialogs.AttributeFloatDialog mDialog = new galberio.halibrary.dialogs.AttributeFloatDialog();
        mDialog.cluster = this;
        Bundle args = new Bundle();
        args.putInt("currentValue", value);
        args.putInt("minValue", min);
        args.putInt("maxValue", max);
        args.putInt("step",delta);
        args.putShort("attributeId",reqAttr);
        args.putString("format",displayTemplate);
        args.putFloat("divider",div);
        mDialog.setArguments(args);
        mDialog.setCancelable(false);
        if (fragmentManager!=null) mDialog.show(fragmentManager,"dialog");
    }

    /**
     * Public hook that swaps the button of one attribute (0x10 to 0x14) for its spinner and starts
     * a fresh 10 second timeout with the attribute id as message code; other ids do nothing.
     */
    public void showAttributeProgress(short attrId){
        switch (attrId) {
            case 0x10:
                //Настройка калибровки
                calibrationButton.setVisibility(View.GONE);
                if (calibrationProgress!=null) {
                    calibrationBusy = true;
                    calibrationProgress.setVisibility(View.VISIBLE);
                }

                //Ставим таймер, при наступлении которого отбираем у кнопок управления спиннеры и перечный список отображаем
                mHandler.removeMessages(0x10);
                mHandler.sendEmptyMessageDelayed(0x10,10000);
                break;
            case 0x12:
                occupiedHeatButton.setVisibility(View.GONE);
                if (occupiedHeatProgress!=null) {
                    occupiedHeatBusy = true;
                    occupiedHeatProgress.setVisibility(View.VISIBLE);
                }
                mHandler.removeMessages(0x12);
                mHandler.sendEmptyMessageDelayed(0x12,10000);
                break;
            case 0x11:
                occupiedCoolButton.setVisibility(View.GONE);
                if (occupiedCoolProgress!=null) {
                    occupiedCoolBusy = true;
                    occupiedCoolProgress.setVisibility(View.VISIBLE);
                }
                mHandler.removeMessages(0x11);
                mHandler.sendEmptyMessageDelayed(0x11,10000);
                break;
            case 0x14:
                unoccupiedHeatButton.setVisibility(View.GONE);
                if (unoccupiedHeatProgress!=null) {
                    unoccupiedHeatBusy = true;
                    unoccupiedHeatProgress.setVisibility(View.VISIBLE);
                }
                mHandler.removeMessages(0x14);
                mHandler.sendEmptyMessageDelayed(0x14,10000);
                break;
            case 0x13:
                unoccupiedCoolButton.setVisibility(View.GONE);
                if (unoccupiedCoolProgress!=null) {
                    unoccupiedCoolBusy = true;
                    unoccupiedCoolProgress.setVisibility(View.VISIBLE);
                }
                mHandler.removeMessages(0x13);
                mHandler.sendEmptyMessageDelayed(0x13,10000);
                break;
        }
    }

    /**
     * Left empty: status callbacks change nothing on this card.
     */
    @Override
    public void onStatus(boolean result, int attrId, int len, boolean is_16bit){
    }

    //Event Handler
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {  //Если не добавить параметр ошибка в том, что не назначен обрабатыващий поток

        // Bound to the main looper so timeouts run on the UI thread that owns the views. Message
        // codes equal the attribute ids used in showAttributeProgress, plus 0x1C for the mode
        // buttons and 444 for refresh.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x10:
                    // Clears any further queued message of the same code, then restores the
                    // button, clears its busy flag and hides the spinner.
                    mHandler.removeMessages(msg.what);
                    calibrationButton.setVisibility(View.VISIBLE);
                    calibrationBusy = false;
                    calibrationProgress.setVisibility(View.GONE);
                    break;
                case 0x1C:
                    mHandler.removeMessages(msg.what);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    buttonsBusy = false;
                    buttonsProgress.setVisibility(View.GONE);
                    break;
                case 0x12:
                    mHandler.removeMessages(msg.what);
                    occupiedHeatButton.setVisibility(View.VISIBLE);
                    occupiedHeatBusy = false;
                    occupiedHeatProgress.setVisibility(View.GONE);
                    break;
                case 0x11:
                    mHandler.removeMessages(msg.what);
                    occupiedCoolButton.setVisibility(View.VISIBLE);
                    occupiedCoolBusy = false;
                    occupiedCoolProgress.setVisibility(View.GONE);
                    break;
                case 0x14:
                    mHandler.removeMessages(msg.what);
                    unoccupiedHeatButton.setVisibility(View.VISIBLE);
                    unoccupiedHeatBusy = false;
                    unoccupiedHeatProgress.setVisibility(View.GONE);
                    break;
                case 0x13:
                    mHandler.removeMessages(msg.what);
                    unoccupiedCoolButton.setVisibility(View.VISIBLE);
                    unoccupiedCoolBusy = false;
                    unoccupiedCoolProgress.setVisibility(View.GONE);
                    break;
                // Refresh timeout: the button comes back after 10 seconds whether or not any reply
                // arrived, since no other code here clears it.
                case 444:
                    //Таймаут обновления значений
                    mHandler.removeMessages(msg.what);
                    refreshButton.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.GONE);
                    break;
            }
        }


    };
    /**
     * Returns the model cached in the constructor, which may be null.
     */
    public myCluster_0201 getCluster(){
        return cluster_0201;
    }

    /**
     * Left empty: this card keeps no state in ClusterState, only in its own busy fields.
     */
    @Override
    public void setState(ClusterState context) {

    }
}
