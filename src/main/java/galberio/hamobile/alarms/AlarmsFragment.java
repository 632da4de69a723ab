/*
 * Shows the current alarms as a paged list whose rows, adapter, offset and loading/exhausted flags
 * are held by the hosting MainActivity. updateContent runs on resume and requests the first page
 * when nothing is loaded and the client is authorized. Scrolling to the last row asks the remote
 * side for the next page. Remote callbacks, such as onAlarmsLoaded and onAlarmUpdated, bring the
 * list, header, progress bar and empty text in line with the activity's alarm list.
 */
package galberio.hamobile.alarms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileAlarm;
import galberio.halibrary.network.Network;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.remote.ClientStatus;

import java.util.ArrayList;

public class AlarmsFragment extends BaseFragment {
    ProgressBar progressBar;
    TextView emptyLabel;
    ListView alarmsList;
    LinearLayout headerLayout;
    /**
     * Static, so the position saved in onPause is shared by every instance of this fragment.
     */
    private static Integer savedScrollPosition;

    public AlarmsFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tab3_alarms, container, false);

        headerLayout = (LinearLayout)view.findViewById(R.id.iaszone_header);
        alarmsList = (ListView)view.findViewById(R.id.iaszones_list);
        progressBar = (ProgressBar)view.findViewById(R.id.iaszones_progressbar);
        emptyLabel = (TextView)view.findViewById(R.id.iaszones_no_log);

        // The header and list start hidden until updateContent decides what to show.
        if (headerLayout != null)
            headerLayout.setVisibility(View.GONE);

        if (alarmsList != null) {
            alarmsList.setVisibility(View.GONE);
            alarmsList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // FullScroll detected
                    if (activity.getAlarmAdapter() == null)
                        return;
                    // Requests the next page once the last row is visible, no page is in flight
                    // and the alarms are not exhausted.
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && !activity.getAlarmsLoading() && !activity.getAlarmsExhausted()) {
                        if (!activity.isRemoteConnected()) {
                            activity.warnNotAuthorized();
                            return;
                        }

                        // Set before sending so the repeated onScroll calls during the wait do not
                        // send duplicates.
                        activity.setAlarmsLoading(true);
                        Network.getMyAlarmList cmd =  new Network.getMyAlarmList();
                        cmd.count = activity.getAlarmPageSize();
                        // With no rows, paging starts over at Integer.MAX_VALUE with one page.
                        if (activity.getAlarmAdapter().getCount() == 0) {
                            cmd.startIndex = Integer.MAX_VALUE;
                            activity.setAlarmOffset(0);
                        }else if (activity.getAlarmOffset() > 0 && activity.getAlarmAdapter().getCount() >= activity.getAlarmOffset()) {
                            cmd.startIndex = ((myMobileAlarm) activity.getAlarmAdapter().getItem(activity.getAlarmOffset()-1)).Id;
                        }else{
                            // Otherwise the whole offset is reloaded from the start in one
                            // request. For example, an offset of 12 with only 4 rows asks for 12
                            // rows.
                            cmd.startIndex = Integer.MAX_VALUE;
                            cmd.count = (int)activity.getAlarmOffset();
                            activity.setAlarmOffset(0);
                        }
                        // Keeps the requested count at least 1, for example when the offset is 0.
                        if (cmd.count == 0)
                            cmd.count = 1;
                        MainActivity.sendToRemote(cmd);
                    }
                }
            });

        }
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        activity.getActionBar().setLogo(R.drawable.tabicon_tab3_unsel);
        activity.updateHomeButton();
        updateHeaders();
        updateContent();
        if (savedScrollPosition != null)
            alarmsList.setSelection(savedScrollPosition);
    }
    @Override
    public void onPause(){
        super.onPause();
        savedScrollPosition = alarmsList.getFirstVisiblePosition();
    }
    /**
     * Unlike the alarm log, the header views are looked up through the activity rather than this
     * fragment's own view.
     */
    public void updateHeaders(){
        String title = activity.getResources().getString(R.string.tab3);
        activity.setTitle(title.toUpperCase());
        TextView textview = null;
        textview = (TextView) activity.findViewById(R.id.iaszone_header_text_view1);
        if (textview != null)
            textview.setText(activity.getResources().getString(R.string.alarm_tb_header_date));
        textview = (TextView) activity.findViewById(R.id.iaszone_header_text_view2);
        if (textview != null)
            textview.setText(activity.getResources().getString(R.string.alarm_tb_header_event));
        textview = (TextView) activity.findViewById(R.id.iaszone_header_caption);
        if (textview != null)
            textview.setText(activity.getResources().getString(R.string.alarm_tb_header_name));

        if (emptyLabel != null){
            if (!activity.getAlarmsExhausted())
                emptyLabel.setText(activity.getResources().getString(R.string.iaszones_loading));
            else
                emptyLabel.setText(activity.getResources().getString(R.string.alarms_no_alarm));
        }
    }
    public void updateContent(){
        if (activity == null)
            return;
        if ((headerLayout == null)||(alarmsList == null)||(emptyLabel == null)||(progressBar == null))
            return;

        // A null list means no page has arrived yet. The first page starts at 0 and is sent only
        // when the client is authorized.
        if (activity.getAlarms() == null) {
            if (MainActivity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED) {
                activity.loadAlarms( 0,  activity.getAlarmPageSize());
                activity.setAlarmsExhausted(false);
                activity.setAlarmsLoading(true);
            }
            alarmsList.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            emptyLabel.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }else{
            // Rebinds to the activity's adapter so the rows already loaded are shown.
            if (activity.getAlarmAdapter() != null)
                alarmsList.setAdapter(activity.getAlarmAdapter());
            if (activity.getAlarms().size() > 0) {
                alarmsList.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);
                emptyLabel.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }else{
                // An empty list shows a spinner while more may come, and the no-alarm text once
                // the activity marks the alarms exhausted.
                if (!activity.getAlarmsExhausted()) {
                    progressBar.setVisibility(View.VISIBLE);
                    emptyLabel.setText(activity.getResources().getString(R.string.iaszones_loading));
                }else{
                    progressBar.setVisibility(View.GONE);
                    emptyLabel.setText(activity.getResources().getString(R.string.alarms_no_alarm));
                }
                alarmsList.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                emptyLabel.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * An Id of -1 skips the adapter update and only resyncs the views. Any other Id either
     * attaches the adapter, if the list has none yet, or notifies it of changed data.
     */
    @Override
    public void onAlarmUpdated(myMobileAlarm updatedAlarm) {
        if (activity == null)
            return;
        if ((headerLayout == null)||(alarmsList == null)||(emptyLabel == null)||(progressBar == null))
            return;

        if ((updatedAlarm.Id != -1)&&(activity.getAlarmAdapter() != null)){
            if (alarmsList.getAdapter() == null)
                alarmsList.setAdapter(activity.getAlarmAdapter());
            else
                activity.getAlarmAdapter().notifyDataSetChanged();
        }
        // Sets the adapter again when the count and the data size differ, forcing a full rebind.
        if (alarmsList.getCount() != activity.getAlarms().size())
            alarmsList.setAdapter(activity.getAlarmAdapter());

        // A callback reaching this point ends any wait, so the spinner is hidden.
        progressBar.setVisibility(View.GONE);
        if (activity.getAlarms().size() > 0){
            alarmsList.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            emptyLabel.setVisibility(View.GONE);
        }else{
            alarmsList.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            emptyLabel.setText(activity.getResources().getString(R.string.alarms_no_alarm));
            emptyLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConnected() {  refresh();  }
    @Override
    public void onEndPointChanged(int myEndPointsId) {  refresh(); }
    @Override
    public void onCameraChanged(int cameraSceneId) { refresh();  }
    @Override
    public void onAlarmsLoaded(int count, short status, ArrayList<myMobileAlarm> loadedAlarms)
    { refresh();  }
    @Override
    public void onEndPointNameUpdated(Network.endPointNameUpdated cmd)
    {  refresh();  }
    @Override
    public void onEndPointRoomUpdated(Network.endPointRoomUpdated cmd) { refresh(); }

    /**
     * Shared by the connection, end point, camera and load callbacks. It sends no request and
     * returns early until the first page exists.
     */
    private void refresh(){
        if ((activity == null)||(activity.getAlarms() == null))
            return;
        if ((headerLayout == null)||(alarmsList == null)||(emptyLabel == null)||(progressBar == null))
            return;

        if (alarmsList.getCount() != activity.getAlarms().size())
            alarmsList.setAdapter(activity.getAlarmAdapter());

        progressBar.setVisibility(View.GONE);
        if (activity.getAlarms().size() > 0){
            alarmsList.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            emptyLabel.setVisibility(View.GONE);
        }else{
            alarmsList.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            emptyLabel.setText(activity.getResources().getString(R.string.alarms_no_alarm));
            emptyLabel.setVisibility(View.VISIBLE);
        }
    }

}
