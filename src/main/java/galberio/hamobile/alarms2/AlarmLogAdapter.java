/*
 * Shows the alarm log list held by MainActivity in a list view, one inflated row per entry.
 * Entries are matched and ordered by Id, and every row carries a delete button. All reads and
 * edits go through activity.getAlarmLogs(), and each removal keeps the activity's log offset in
 * step. getView fills the currentLog and mView fields and calls bindView, which binds only from
 * those fields, so the two must run in that order for each row.
 */
package galberio.hamobile.alarms2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import galberio.halibrary.bytes.ConversionUtils;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0001;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0500;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0501;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_0702;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_CONTROLLER;
import galberio.halibrary.dbclasses.alarms.ALARM_MASK_MISSING_DEVICE;
import galberio.halibrary.dbclasses.alarms.ALARM_SOURCE;
import galberio.halibrary.dbclasses.myMobileAlarmLog;
import galberio.halibrary.network.Network;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

import java.util.ArrayList;
import java.util.Date;

public class AlarmLogAdapter extends BaseAdapter {

    /**
     * Log entry of the row being bound; getView sets it, and bindView and getCurrentLog read it.
     */
    private myMobileAlarmLog currentLog;
    public MainActivity activity;
    private View mView;
    /**
     * Delete button of the most recently bound row, reassigned on every bindView.
     */
    ImageButton deleteButton;

    //region utilities
    public void addOrReplace(myMobileAlarmLog defLog) {
        // Ends as the last index whose Id exceeds the new Id, or -1. In a list held in descending
        // Id order, the entry goes right after that index. Example: Ids 9, 7, 3 and a new 5 give
        // 1, so the entry is inserted at index 2.
        int indexPlaceToPut = -1;
        for(int i=0; i < activity.getAlarmLogs().size(); i++) {
            // An entry with the same Id is replaced in place; addOrReplace never changes the log
            // offset.
            if(activity.getAlarmLogs().get(i).Id == defLog.Id) {
                activity.getAlarmLogs().set(i, defLog);
                return;
            }
            if(activity.getAlarmLogs().get(i).Id > defLog.Id) indexPlaceToPut = i;
        }
        activity.getAlarmLogs().add(indexPlaceToPut+1, defLog);
    }

    /**
     * Removes only the first entry with this Id and lowers the log offset by one; with no match it
     * returns false and the offset is untouched.
     */
    public boolean removeById(int Id) {
        for (int x = 0; x < activity.getAlarmLogs().size(); x++)
            if (activity.getAlarmLogs().get(x).Id == Id) {
                activity.getAlarmLogs().remove(x);
                activity.setAlarmLogOffset(activity.getAlarmLogOffset() - 1);
                return true;
            }
        return false;
    }

    public boolean removeByEndPoint(int myEndPointId) {
        boolean isRemoved = false;
        for(int i=0; i < activity.getAlarmLogs().size(); i++)
            if(activity.getAlarmLogs().get(i).myEndPointsId == myEndPointId) {
                activity.getAlarmLogs().remove(i);
                activity.setAlarmLogOffset(activity.getAlarmLogOffset() - 1);
                // Steps back so the entry shifted into slot i is checked too; without it, adjacent
                // entries of one endpoint would be skipped.
                i--;
                isRemoved = true;
            }
        return isRemoved;
    }

    public void removeAll() {
        while(activity.getAlarmLogs().size() > 0)
            activity.getAlarmLogs().remove(0);
        // Resets the offset outright once the list is empty.
        activity.setAlarmLogOffset(0);
    }


    public myMobileAlarmLog getCurrentLog() {
        return currentLog;
    }
    //endregion

    //region required by adapter
    public AlarmLogAdapter(MainActivity activity, ArrayList<myMobileAlarmLog> alarmLogs) {
        super();
        this.activity = activity;
        // Hands the list to the activity; all later access goes through activity.getAlarmLogs().
        this.activity.setAlarmLogs(alarmLogs);
    }

    @Override
    public int getCount() {
        return this.activity.getAlarmLogs().size();
    }

    @Override
    public Object getItem(int i) {
        return this.activity.getAlarmLogs().get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids follow position and shift when entries are inserted or removed above a row.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call, ignoring the recycled view, so no earlier row's state
        // leaks in.
        mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab3_alarmslog_cell, viewGroup, false);

        if (this.activity.getAlarmLogs().size() > i) {
            this.currentLog = this.activity.getAlarmLogs().get(i);
            bindView();
        }

        return mView;
    }
    //endregion

    public void bindView() {
        // With no entry set, nothing is bound, not even the delete listener.
        if (currentLog != null) {
            TextView tv = (TextView) mView.findViewById(R.id.iaszone_caption);
            if (tv != null) tv.setText(currentLog.getName(activity));

            tv = (TextView) mView.findViewById(R.id.iaszone_info);
            if (tv != null) tv.setText(currentLog.endPointRoom);

            String singleAlarmTimestamp = ConversionUtils.formatDate(new Date(currentLog.Timestamp));
            tv = (TextView) mView.findViewById(R.id.iaszone_0500_text_view1);
            if( tv !=null) tv.setText(singleAlarmTimestamp);

            // Stays the default mask for status 0, a null mask read, or an unmatched cluster; the
            // icons below follow it.
            ALARM_MASK primeAlarm_ = new ALARM_MASK();
            tv = (TextView) mView.findViewById(R.id.iaszone_0500_text_view2);
            // Status 0 entries get green alive text. Unlike live alarms, there is no clear button
            // to hide.
            if(currentLog.Status == 0) {
                if(tv!=null) {
                    tv.setText(ALARM_MASK.getAliveStr(activity, currentLog.AlarmSource, currentLog.ClusterID, currentLog.ZoneStatus));
                    tv.setTextColor(Color.rgb(129, 255, 168));
                }
            } else {

                Short am = ConversionUtils.bytesToShortBoxed(currentLog.AlarmMask);
                if (am != null) {
                    // the mask decoder depends on the ZigBee cluster id of the alarm
                    if (currentLog.ClusterID == 1280) {
                        // No flag is cleared here for an inactive zone; the decoded primary alarm
                        // of 0x0500 is used as is.
                        ALARM_MASK_0500 am0500 = new ALARM_MASK_0500(am.shortValue());
                        if(tv!=null) tv.setText(ALARM_MASK_0500.getAlarmStr(activity, am0500, currentLog.ZoneType, currentLog.EndPointType));
                        primeAlarm_ = am0500.getPrimaryAlarm();

                    } else if (currentLog.ClusterID == 1794) {
                        ALARM_MASK_0702 am0702 = new ALARM_MASK_0702(am.shortValue());
                        if(tv!=null) tv.setText(ALARM_MASK_0702.getAlarmStr(activity, am0702, currentLog.MeteringType));
                        primeAlarm_ = am0702.getPrimaryAlarm();
                    } else if (currentLog.ClusterID == 1) {
                        ALARM_MASK_0001 am0001 = new ALARM_MASK_0001(am.shortValue());
                        if(tv!=null) tv.setText(ALARM_MASK_0001.getAlarmStr(activity, am0001));
                        primeAlarm_ = am0001.getPrimaryAlarm();

                    } else if (currentLog.ClusterID == 1281) {
                        // For an inactive zone of 0x0501, emergency, fire and panic are cleared
                        // before the primary alarm is derived, after the text was set from the
                        // full mask.
                        ALARM_MASK_0501 am0501 = new ALARM_MASK_0501(am.shortValue());
                        if(tv!=null) tv.setText(ALARM_MASK_0501.getAlarmStr(activity, am0501));
                        if (!currentLog.IsIASZoneActive) {
                            am0501.EMERGENCY = false;
                            am0501.FIRE = false;
                            am0501.PANIC = false;
                        }
                        primeAlarm_ = am0501.getPrimaryAlarm();
                    } else if (currentLog.ClusterID == 0 && currentLog.AlarmSource == ALARM_SOURCE.CONTROLLER) {
                        ALARM_MASK_CONTROLLER alm = new ALARM_MASK_CONTROLLER(am.shortValue());
                        if(tv!=null) tv.setText(ALARM_MASK_CONTROLLER.getAlarmStr(activity, alm));
                        primeAlarm_ = alm.getPrimaryAlarm();
                    } else if (currentLog.ClusterID == 0)
                    {
                        ALARM_MASK_MISSING_DEVICE alm = new ALARM_MASK_MISSING_DEVICE(am.shortValue());
                        if(tv!=null) tv.setText(ALARM_MASK_MISSING_DEVICE.getAlarmStr(activity, alm));
                        primeAlarm_ = alm.getPrimaryAlarm();
                    }

                    // Amber marks a decoded nonzero-status entry, against the green of status 0.
                    tv.setTextColor(Color.rgb(255, 221, 162));
                }
            }

            // Each icon present in the layout is visible exactly when its flag in the primary mask
            // is set.
            ImageView img= (ImageView)  mView.findViewById(R.id.device_img_alarm);
            if(img!=null) { if(primeAlarm_.ALARM) img.setVisibility(View.VISIBLE);  else img.setVisibility(View.GONE);  }

            img= (ImageView)  mView.findViewById(R.id.device_img_battery);
            if(img!=null) { if(primeAlarm_.BATTERY) img.setVisibility(View.VISIBLE);  else img.setVisibility(View.GONE);  }

            img= (ImageView)  mView.findViewById(R.id.device_img_tamper);
            if(img!=null) { if(primeAlarm_.TAMPER) img.setVisibility(View.VISIBLE);  else img.setVisibility(View.GONE);  }

            img= (ImageView)  mView.findViewById(R.id.device_img_ac_mains);
            if(img!=null) { if(primeAlarm_.AC_MAINS) img.setVisibility(View.VISIBLE);  else img.setVisibility(View.GONE);  }

            img= (ImageView)  mView.findViewById(R.id.device_img_trouble);
            if(img!=null) { if(primeAlarm_.TROUBLE) img.setVisibility(View.VISIBLE);  else img.setVisibility(View.GONE);  }

            img= (ImageView)  mView.findViewById(R.id.device_img_missing_svr);
            if(img!=null) { if(primeAlarm_.MISSIONG_SUPERVISION_REPORT) img.setVisibility(View.VISIBLE);  else img.setVisibility(View.GONE);  }


            // Every bound row gets a delete listener, whatever its status.
            deleteButton = (ImageButton) mView.findViewById(R.id.iaszone_button_delete);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                // Captured when the listener is built, so a click deletes this row's entry rather
                // than the last one bound.
                myMobileAlarmLog alarmLog = getCurrentLog();
                @Override
                public void onClick(View view) {
                    // Only sends a delete request by Id; the local list is left unchanged here.
                    MainActivity.sendToRemote(new Network.deleteAlarmLog(alarmLog.Id));
                }
            });

        }
    }

}
