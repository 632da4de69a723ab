/*
 * Shows the alarm list held by MainActivity in a list view, one inflated row per alarm. It keeps
 * that list and the activity's alarm offset in step as alarms are added, replaced or removed. The
 * adapter holds no list of its own: every count, lookup and edit goes through
 * activity.getAlarms(), which the constructor installs. getView sets the currentAlarm and mView
 * fields and then calls bindView, which reads only those fields, so each row must be bound right
 * after getView sets them. Rows with a nonzero status get a clear button that asks the remote side
 * to delete the alarm by Id.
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
import galberio.halibrary.dbclasses.myMobileAlarm;
import galberio.halibrary.network.Network;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;

import java.util.ArrayList;
import java.util.Date;

public class AlarmAdapter extends BaseAdapter {

    /**
     * Alarm of the row being bound. getView sets it, and bindView and getCurrentAlarm read it, so
     * it changes with every row drawn.
     */
    private myMobileAlarm currentAlarm;
    public MainActivity activity;
    /**
     * Row view inflated by the latest getView call; bindView looks up all of its child views here.
     */
    private View mView;

    //region utilities
    public void addOrReplace(myMobileAlarm alarm) {
        // Ends as the index of the last alarm whose timestamp is greater than the new one, or -1
        // if there is none. In a list kept in descending timestamp order, the new alarm goes right
        // after that index. Example: timestamps 300, 200, 100 and a new 150 give index 1, so the
        // alarm is inserted at 2.
        int indexPlaceToPut = -1;
        for(int i=0; i < activity.getAlarms().size(); i++) {
            // An equal timestamp counts as the same alarm. It is overwritten in place, the list
            // size is unchanged, and addOrReplace never touches the offset.
            if(activity.getAlarms().get(i).Timestamp == alarm.Timestamp) {
                activity.getAlarms().set(i, alarm);
                return;
            }
            if(activity.getAlarms().get(i).Timestamp > alarm.Timestamp) indexPlaceToPut = i;
        }
        activity.getAlarms().add(indexPlaceToPut+1, alarm);
    }

    /**
     * Removes only the first alarm with this Id and lowers the offset by one. Returns false and
     * leaves the offset alone when no Id matches.
     */
    public boolean removeById(int Id) {
        for (int x = 0; x < activity.getAlarms().size(); x++)
            if (activity.getAlarms().get(x).Id == Id) {
                activity.getAlarms().remove(x);
                activity.setAlarmOffset(activity.getAlarmOffset() - 1);
                return true;
            }
        return false;
    }

    /**
     * Swaps every alarm of one endpoint and cluster for the given list. Matching entries are
     * removed first, each lowering the offset, then each new alarm goes through addOrReplace.
     */
    public void replaceAlarms(int myEndPointId, short ClusterId, ArrayList<myMobileAlarm> alarms) {
        for (int x = 0; x < activity.getAlarms().size(); x++) {
            if (activity.getAlarms().get(x).myEndPointsId == myEndPointId && activity.getAlarms().get(x).ClusterID == ClusterId) {
                activity.getAlarms().remove(x);
                activity.setAlarmOffset(activity.getAlarmOffset() - 1);
                // Steps back so the element shifted into slot x is checked too; without this, the
                // second of two adjacent matches would be skipped.
                x--;
            }
        }

        for (int x = 0; x < alarms.size(); x++)
        {
            addOrReplace(alarms.get(x));
            // The offset grows by one per incoming alarm, even when addOrReplace overwrote an
            // entry with the same timestamp instead of inserting one.
            activity.setAlarmOffset(activity.getAlarmOffset() + 1);
        }

    }

    public boolean removeByEndPoint(int myEndPointId) {
        boolean isRemoved = false;
        for(int i=0; i < activity.getAlarms().size(); i++)
            if(activity.getAlarms().get(i).myEndPointsId == myEndPointId) {
                activity.getAlarms().remove(i);
                // Revisits the slot that now holds the next element, so runs of alarms from the
                // same endpoint are all removed.
                i--;
                activity.setAlarmOffset(activity.getAlarmOffset() - 1);
                isRemoved = true;
            }
        return isRemoved;
    }

    /**
     * Empties the shared list and sets the offset straight to zero rather than lowering it once
     * per item.
     */
    public void removeAll() {
        while(activity.getAlarms().size() > 0)
            activity.getAlarms().remove(0);
        activity.setAlarmOffset(0);
    }


    public myMobileAlarm getCurrentAlarm() {
        return currentAlarm;
    }
    //endregion

    //region required by adapter
    public AlarmAdapter(MainActivity activity, ArrayList<myMobileAlarm> alarms) {
        // Hands the list to the activity; every later read and edit in this adapter goes through
        // activity.getAlarms().
        super();
        this.activity = activity;
        this.activity.setAlarms(alarms);
    }

    @Override
    public int getCount() {
        return this.activity.getAlarms().size();
    }

    @Override
    public Object getItem(int i) {
        return this.activity.getAlarms().get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids shift whenever alarms are inserted or
        // removed above a row.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view argument is ignored, so no
        // state from an earlier row carries over.
        mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab3_alarms_cell, viewGroup, false);

        // A position past the end of the list returns the inflated row unbound.
        if (this.activity.getAlarms().size() > i) {
            this.currentAlarm = this.activity.getAlarms().get(i);
            bindView();
        }

        return mView;
    }
    //endregion

    public void bindView() {
        // When no alarm has been set, binding is skipped and the layout keeps its defaults.
        if (currentAlarm != null) {
            TextView tv = (TextView) mView.findViewById(R.id.iaszone_caption);
            if (tv != null) tv.setText(currentAlarm.getName(activity));

            tv = (TextView) mView.findViewById(R.id.iaszone_info);
            if (tv != null) tv.setText(currentAlarm.endPointRoom);

            // Timestamp is handed to java.util.Date as epoch milliseconds.
            String singleAlarmTimestamp = ConversionUtils.formatDate(new Date(currentAlarm.Timestamp));
            tv = (TextView) mView.findViewById(R.id.iaszone_0500_text_view1);
            if( tv !=null) tv.setText(singleAlarmTimestamp);

            // Stays the default mask when the status is 0, when the mask bytes yield null, or when
            // no cluster branch below matches. The icon block at the end reads whichever mask is
            // left.
            ALARM_MASK primeAlarm_ = new ALARM_MASK();
            ImageButton clrAlarm = (ImageButton) mView.findViewById(R.id.iaszone_0500_imgbutton_clear);
            tv = (TextView) mView.findViewById(R.id.iaszone_0500_text_view2);
                if(currentAlarm.Status == 0) {

                    // Status 0 alarms get no clear button and show green alive text; with the
                    // default mask, the icon block below hides every icon.
                    if(clrAlarm!=null) clrAlarm.setVisibility(View.GONE);

                    if(tv!=null) {
                        tv.setText(ALARM_MASK.getAliveStr(activity, currentAlarm.AlarmSource, currentAlarm.ClusterID, currentAlarm.ZoneStatus));
                        tv.setTextColor(Color.rgb(129, 255, 168));
                    }



                } else {
                    if(clrAlarm!=null) {

                    clrAlarm.setOnClickListener(new View.OnClickListener() {
                        // This field initializer runs when the listener is created, capturing the
                        // alarm bound now. Reading currentAlarm at click time would give whichever
                        // row was drawn last.
                        myMobileAlarm alarm = getCurrentAlarm();
                        @Override
                        public void onClick(View view) {
                            if(alarm!=null) {
                                MainActivity.sendToRemote(new Network.deleteAlarm(alarm.Id));
                            }
                        }
                    });

                    clrAlarm.setVisibility(View.VISIBLE);
                    }


                    // A null result leaves the status text at its layout default and the icons on
                    // the default mask.
                    Short am = ConversionUtils.bytesToShortBoxed(currentAlarm.AlarmMask);
                    if (am != null) {
                        // the mask decoder depends on the ZigBee cluster id of the alarm
                        if (currentAlarm.ClusterID == 1280) {
                            // 1280 is 0x0500, matching the decoder's name. For an inactive IAS
                            // zone only the primary ALARM flag is cleared after decoding, so the
                            // alarm icon hides while the other flags stay as decoded.
                            ALARM_MASK_0500 am0500 = new ALARM_MASK_0500(am.shortValue());
                            if(tv!=null) tv.setText(ALARM_MASK_0500.getAlarmStr(activity, am0500, currentAlarm.ZoneType, currentAlarm.EndPointType));
                            primeAlarm_ = am0500.getPrimaryAlarm();

                            if(!currentAlarm.IsIASZoneActive)
                                primeAlarm_.ALARM = false;

                        } else if (currentAlarm.ClusterID == 1794) {
                            // 1794 is 0x0702; the alarm's metering type is passed on to shape the
                            // text.
                            ALARM_MASK_0702 am0702 = new ALARM_MASK_0702(am.shortValue());
                            if(tv!=null) tv.setText(ALARM_MASK_0702.getAlarmStr(activity, am0702, currentAlarm.MeteringType));
                            primeAlarm_ = am0702.getPrimaryAlarm();
                        } else if (currentAlarm.ClusterID == 1) {
                            // 1 is 0x0001, decoded from the mask alone with no extra alarm fields.
                            ALARM_MASK_0001 am0001 = new ALARM_MASK_0001(am.shortValue());
                            if(tv!=null) tv.setText(ALARM_MASK_0001.getAlarmStr(activity, am0001));
                            primeAlarm_ = am0001.getPrimaryAlarm();

                        } else if (currentAlarm.ClusterID == 1281) {
                            // 1281 is 0x0501. For an inactive zone the emergency, fire and panic
                            // flags are cleared before the primary alarm is derived, so it is
                            // computed without them; the text above was already set from the full
                            // mask.
                            ALARM_MASK_0501 am0501 = new ALARM_MASK_0501(am.shortValue());
                            if(tv!=null) tv.setText(ALARM_MASK_0501.getAlarmStr(activity, am0501));
                            if (!currentAlarm.IsIASZoneActive) {
                                am0501.EMERGENCY = false;
                                am0501.FIRE = false;
                                am0501.PANIC = false;
                            }
                            primeAlarm_ = am0501.getPrimaryAlarm();
                        } else if (currentAlarm.ClusterID == 0 && currentAlarm.AlarmSource == ALARM_SOURCE.CONTROLLER) {
                            ALARM_MASK_CONTROLLER alm = new ALARM_MASK_CONTROLLER(am.shortValue());
                            if(tv!=null) tv.setText(ALARM_MASK_CONTROLLER.getAlarmStr(activity, alm));
                            primeAlarm_ = alm.getPrimaryAlarm();
                        } else if (currentAlarm.ClusterID == 0)
                        {
                            ALARM_MASK_MISSING_DEVICE alm = new ALARM_MASK_MISSING_DEVICE(am.shortValue());
                            if(tv!=null) tv.setText(ALARM_MASK_MISSING_DEVICE.getAlarmStr(activity, alm));
                            primeAlarm_ = alm.getPrimaryAlarm();
                        }

                        // Amber marks a decoded nonzero-status alarm, against the green used for
                        // status 0.
                        tv.setTextColor(Color.rgb(255, 221, 162));
                    }
                }


                    // Each icon present in the layout is shown exactly when its flag in the
                    // primary mask is set and hidden otherwise.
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
        }
    }

}
