/*
 * Shows the alarm log as a paged, filterable list. The rows, adapter, paging offset, loading and
 * exhausted flags and the filter all live on the hosting MainActivity, so this fragment only
 * decides what to show and when to ask the remote side for more. updateContent runs on resume and
 * after setFilter, and may request the first page. Scrolling to the last row sends a request for
 * the next page through MainActivity.sendToRemote. Remote callbacks such as onAlarmLogAdded then
 * call refresh, which rebinds the list and switches between list, progress bar and empty text. The
 * filter button opens AlarmLogFilterDialog with this fragment as its listener.
 */
package galberio.hamobile.alarms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileAlarmLog;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.Network;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.dialogs.AlarmLogFilterDialog;
import galberio.hamobile.remote.ClientStatus;

import java.util.ArrayList;

public class AlarmLogFragment extends BaseFragment {
    View view;
    LinearLayout headerLayout;
    ProgressBar progressBar;
    TextView emptyLabel;
    ListView alarmsList;
    AlarmLogFilterDialog filterDialog;
    ImageButton filterButton;
    /**
     * Default -2 makes buildTitle show the all-devices caption; -1 selects the controller caption
     * and any value from 0 up is looked up as an end point id.
     */
    int filterEndPointId = -2;
    /**
     * Default -1 matches neither status case in buildTitle, so no status prefix is shown; 0 and 1
     * select the two status filters.
     */
    int filterStatus = -1;
    TextView titleLabel;
    LinearLayout loadMoreLayout;
    /**
     * Static, so the position saved in onPause is restored by whichever instance of this fragment
     * resumes next, not only by this one.
     */
    private static Integer savedScrollPosition;

    public AlarmLogFragment() {
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.tab3_alarmslog, container, false);
        if (getArguments() != null){
            if (getArguments().containsKey("myEndPointsId"))
                filterEndPointId = getArguments().getInt("myEndPointsId");
            if (getArguments().containsKey("status"))
                filterStatus = getArguments().getInt("status");
        }

        // The filter ends up taken from the fields on the activity, which setFilter writes. A
        // filter chosen earlier therefore carries over when this view is created again.
        filterEndPointId = this.activity.alarmsLog_filter_myEndPointsId;
        filterStatus = this.activity.alarmsLog_filter_status;
        filterButton = (ImageButton)view.findViewById(R.id.iaszone_filter);
        filterButton.setOnClickListener(filterClickListener);
        titleLabel = (TextView) view.findViewById(R.id.iaszone_title_label);

        headerLayout = (LinearLayout)view.findViewById(R.id.iaszone_header);
        alarmsList = (ListView)view.findViewById(R.id.iaszones_list);
        progressBar = (ProgressBar)view.findViewById(R.id.iaszones_progressbar);
        emptyLabel = (TextView)view.findViewById(R.id.iaszones_no_log);
        loadMoreLayout = (LinearLayout) view.findViewById(R.id.layout_loadmore);

        // The header and list start hidden; updateContent decides what is visible once the
        // fragment resumes.
        if (headerLayout != null){
            headerLayout.setVisibility(View.GONE);
        }
        if (alarmsList != null){
            alarmsList.setVisibility(View.GONE);
            alarmsList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // FullScroll detected
                    if (activity.getAlarmLogAdapter() == null)
                        return;
                    // Fires only when the last row is visible, the sum is non-zero, no page is in
                    // flight and the log is not exhausted. For example, first 10 plus 8 visible
                    // equals a total of 18, so a page is requested; an empty list gives a sum of 0
                    // and is skipped.
                    if (((firstVisibleItem + visibleItemCount) != 0)&&(firstVisibleItem + visibleItemCount == totalItemCount)&&
                            (!activity.getAlarmLogLoading()) && (!activity.getAlarmLogExhausted())) {
                        // When not connected, the user is warned and the loading flag is left
                        // unset, so a later scroll can try again.
                        if (!activity.isRemoteConnected()) {
                            activity.warnNotAuthorized();
                            return;
                        }

                        // Setting the flag before sending stops the repeated onScroll calls made
                        // while the reply is pending from sending duplicate requests.
                        activity.setAlarmLogLoading(true);
                        Network.getMyAlarmsLogTab3List cmd =  new Network.getMyAlarmsLogTab3List();
                        cmd.count = activity.getAlarmLogPageSize();
                        // With no rows yet, the request starts at Integer.MAX_VALUE for one page,
                        // and the offset is reset.
                        if (activity.getAlarmLogAdapter().getCount() == 0) {
                            cmd.startIndex = Integer.MAX_VALUE;
                            activity.setAlarmLogOffset(0);
                        }else if (activity.getAlarmLogOffset() > 0 && activity.getAlarmLogAdapter().getCount()  >= activity.getAlarmLogOffset()) {
                            cmd.startIndex = ((myMobileAlarmLog) activity.getAlarmLogAdapter().getItem(activity.getAlarmLogOffset()-1)).Id;
                            updateLoadMoreAfterAppend();
                        }else{
                            // Otherwise the request restarts at Integer.MAX_VALUE and asks for
                            // offset rows at once. For example, an offset of 25 with only 10 rows
                            // reloads 25 rows from the start.
                            cmd.startIndex = Integer.MAX_VALUE;
                            cmd.count = (int)activity.getAlarmLogOffset();
                            activity.setAlarmLogOffset(0);
                        }
                        // A zero count, reached for example when the offset is 0 but rows exist,
                        // is raised to 1 so the request still asks for a row.
                        if (cmd.count == 0)
                            cmd.count = 1;
                        // The request carries the filter stored on the activity, the same pair
                        // that setFilter and loadAlarmLogs use.
                        cmd.alarmsLog_filter_myEndPointsId = activity.alarmsLog_filter_myEndPointsId;
                        cmd.alarmsLog_filter_status = activity.alarmsLog_filter_status;
                        MainActivity.sendToRemote(cmd);
                        activity.setAlarmLogLoading(true);
                    }
                }
            });

        }
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        activity.getActionBar().setLogo(R.drawable.tab0_home_log);
        activity.updateHomeButton();
        updateHeaders();
        // Rebuilds the visible state from the activity's shared data, because it may have changed
        // while this fragment was paused.
        updateContent();
        // Restores the first visible row saved by the last onPause; the value is null until a
        // pause has happened.
        if (savedScrollPosition != null)
            alarmsList.setSelection(savedScrollPosition);
    }
    @Override
    public void onPause(){
        super.onPause();
        savedScrollPosition = alarmsList.getFirstVisiblePosition();
    }
    /**
     * Sets the activity title and the column captions. The empty text reads as loading until the
     * activity reports the log as exhausted, and as no-log after that.
     */
    public void updateHeaders(){
        activity.setTitle(R.string.tab0_home_btn_log);
        TextView textview = null;
        textview = (TextView) view.findViewById(R.id.iaszone_header_text_view1);
        if (textview != null)
            textview.setText(activity.getResources().getString(R.string.alarm_tb_header_date));
        textview = (TextView) view.findViewById(R.id.iaszone_header_text_view2);
        if (textview != null)
            textview.setText(activity.getResources().getString(R.string.alarm_tb_header_event));
        textview = (TextView) view.findViewById(R.id.iaszone_header_caption);
        if (textview != null)
            textview.setText(activity.getResources().getString(R.string.alarm_tb_header_name));

        if (emptyLabel != null){
           if (!activity.getAlarmLogExhausted())
                emptyLabel.setText(activity.getResources().getString(R.string.iaszones_loading));
           else
               emptyLabel.setText(activity.getResources().getString(R.string.iaszones_no_log));
        }
    }
    public void updateContent(){
        if (activity == null)
            return;
        // These views are null until onCreateView has found them, so calls that arrive before the
        // view exists do nothing.
        if ((headerLayout == null)||(alarmsList == null)||(emptyLabel == null)||(progressBar == null))
            return;
        titleLabel.setText(buildTitle(filterEndPointId, filterStatus));
        // A null list means nothing has been loaded for this filter pair yet, which is different
        // from an empty result.
        if (activity.getFilteredAlarmLogs(filterEndPointId, filterStatus) == null) {
            // The first page is requested only when the remote client is authorized; otherwise
            // nothing is sent and the list stays blank until a later refresh.
            if (MainActivity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED) {
                activity.loadAlarmLogs( Integer.MAX_VALUE,  activity.getAlarmLogPageSize(), filterEndPointId, filterStatus);
                activity.setAlarmLogExhausted(false);
                activity.setAlarmLogLoading(true);
            }
            alarmsList.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            emptyLabel.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }else{
            // Rebinds to the activity's adapter so the rows it holds now are shown.
            if (activity.getAlarmLogAdapter() != null)
                alarmsList.setAdapter(activity.getAlarmLogAdapter());
            if (activity.getFilteredAlarmLogs(filterEndPointId, filterStatus).size() > 0) {
                alarmsList.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);
                emptyLabel.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }else{
                // An empty list means either the first page is still on its way (spinner and
                // loading text) or the log has none (no-log text).
                if (!activity.getAlarmLogExhausted()) {
                    progressBar.setVisibility(View.VISIBLE);
                    emptyLabel.setText(activity.getResources().getString(R.string.iaszones_loading));
                }else{
                    progressBar.setVisibility(View.GONE);
                    emptyLabel.setText(activity.getResources().getString(R.string.iaszones_no_log));
                }
                alarmsList.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                emptyLabel.setVisibility(View.VISIBLE);
            }
        }

        // The load-more row is visible exactly while the activity reports a page in flight.
        if (loadMoreLayout != null){
            if (activity.getAlarmLogLoading())
                loadMoreLayout.setVisibility(View.VISIBLE);
            else
                loadMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the remote callbacks below. Unlike updateContent it never sends a request; it
     * only brings the views in line with the activity's data.
     */
    private void refresh(){
        if (activity == null)
            return;
        if ((headerLayout == null)||(alarmsList == null)||(emptyLabel == null)||(progressBar == null))
            return;

        // Before the first reply for this filter the list is null, and the views keep the state
        // updateContent gave them.
        if (activity.getFilteredAlarmLogs(filterEndPointId, filterStatus) == null)
            return;
        // Setting the adapter again forces a full rebind when the row count and the data size
        // differ, for example after rows were appended.
        if (alarmsList.getCount() != activity.getFilteredAlarmLogs(filterEndPointId, filterStatus).size())
            alarmsList.setAdapter(activity.getAlarmLogAdapter());

        // Any callback that reaches this point ends the wait, so the spinner is hidden even when
        // the result is empty.
        progressBar.setVisibility(View.GONE);
        if (activity.getFilteredAlarmLogs(filterEndPointId, filterStatus).size() > 0){
            alarmsList.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            emptyLabel.setVisibility(View.GONE);
        }else{
            alarmsList.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            emptyLabel.setText(activity.getResources().getString(R.string.iaszones_no_log));
            emptyLabel.setVisibility(View.VISIBLE);
        }

        if (loadMoreLayout != null){
            if (activity.getAlarmLogLoading())
                loadMoreLayout.setVisibility(View.VISIBLE);
            else
                loadMoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnected() {  refresh();  }
    @Override
    public void onEndPointChanged(int myEndPointsId) {  refresh(); }
    @Override
    public void onAlarmLogAdded(myMobileAlarmLog iasZoneLog) {
        // Id -2 updates only the load-more row and leaves the list as it is. The end marker (-1)
        // and any log refresh the whole view, so an empty result shows the no-log text.
        if (iasZoneLog.Id == -2){
            updateLoadMoreAfterLogAdded();
        }else
            refresh();
    }
    @Override
    public void onZoneChanged(int myEndPointsId) { refresh(); }
    @Override
    public void onReconnecting() { refresh(); }
    @Override
    public void onEndPointNameUpdated(Network.endPointNameUpdated cmd) { refresh(); }
    @Override
    public void onEndPointRoomUpdated(Network.endPointRoomUpdated cmd) { refresh(); }


    /**
     * Opens the filter dialog preset with the current filter; the keys match those that
     * onCreateView reads from its arguments.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener(){
        public void onClick(View v) {
            if (!activity.isRemoteConnected()) {
                activity.warnNotAuthorized();
                return;
            }
            // A new dialog is shown only when none exists or the last one is no longer resumed, so
            // repeated taps do not stack dialogs.
            if ((filterDialog == null)||(!filterDialog.isResumed())) {
                Bundle payLoad = new Bundle();
                payLoad.putInt("myEndPointsId", filterEndPointId);
                payLoad.putInt("status", filterStatus);
                filterDialog = new AlarmLogFilterDialog();
                filterDialog.setArguments(payLoad);
                // Not cancelable, so the dialog closes only through its own buttons.
                filterDialog.setCancelable(false);
                filterDialog.activity = activity;
                // The fragment field is read at click time, after all field initializers have run,
                // so declaring it below this listener still gives a non-null value.
                filterDialog.listener = fragment;
                filterDialog.show(activity.getSupportFragmentManager(), "Dialog");
            }
        }
    };
    final AlarmLogFragment fragment = this;
    /**
     * Stores the filter both here and on the activity, then reloads the first page from
     * Integer.MAX_VALUE. The exhausted flag is cleared and loading is set before updateContent, so
     * the view shows a spinner rather than the no-log text.
     */
    public void setFilter(int filterId, int filterStatus) {
        this.filterEndPointId = filterId;
        this.filterStatus = filterStatus;
        activity.alarmsLog_filter_myEndPointsId = filterId;
        activity.alarmsLog_filter_status = filterStatus;
        activity.loadAlarmLogs(Integer.MAX_VALUE, activity.getAlarmLogPageSize(), this.filterEndPointId, this.filterStatus);
        activity.setAlarmLogExhausted(false);
        activity.setAlarmLogLoading(true);
        updateContent();
    }
    /**
     * Builds the caption from the status prefix and the device name. For example, status 1 and end
     * point 7, named Door in room Hall, gives the alarm status text, the word for, then "Door
     * (Hall)". Status -1 and id -2 give the all-devices text alone.
     */
    public String buildTitle(int endPointFilterId, int status) {
        String deviceName = activity.getResources().getString(R.string.alarmlog_filter_dialog_all_devices);
        if (endPointFilterId == -1)
            deviceName = activity.getResources().getString(R.string.alarmlog_filter_dialog_houseper_controller);
        // If no end point has a matching Id, or the list is null, the all-devices caption stays.
        if (endPointFilterId > -1) {
            ArrayList<myMobileEndPoint> endPoints = activity.getEndPoints();
            if (endPoints != null)
                for (myMobileEndPoint mep : endPoints) {
                    if (mep.Id == endPointFilterId) {
                        String room = "";
                        if (mep.RoomName != null)
                            room = " (" + mep.RoomName + ")";
                        deviceName = mep.getName(activity) + room;
                        break;
                    }
                }
        }
        String statusFilterName = "";
        switch (status) {
            case 0:
                statusFilterName = this.activity.getResources().getString(R.string.alarmlog_filter_dialog_status_alive) + " " + this.activity.getResources().getString(R.string.alarmlog_filter_dialog_for);
                break;
            case 1:
                statusFilterName = this.activity.getResources().getString(R.string.alarmlog_filter_dialog_status_alarm) + " " + this.activity.getResources().getString(R.string.alarmlog_filter_dialog_for);
                break;
        }
        // When no status matched, the title is the device name alone.
        if (statusFilterName != "")
            statusFilterName += " " + deviceName;
        else
            statusFilterName = deviceName;
        return statusFilterName;
    }

    /**
     * Runs after a next-page request is sent, when the loading flag is already set, so the
     * load-more row appears.
     */
    private void updateLoadMoreAfterAppend() {
        if (loadMoreLayout != null){
            if (activity.getAlarmLogLoading())
                loadMoreLayout.setVisibility(View.VISIBLE);
            else
                loadMoreLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Used for the Id -2 marker, so only the load-more row changes and the list keeps its place.
     */
    private void updateLoadMoreAfterLogAdded() {
        if (loadMoreLayout != null){
            if (activity.getAlarmLogLoading())
                loadMoreLayout.setVisibility(View.VISIBLE);
            else
                loadMoreLayout.setVisibility(View.GONE);
        }
    }
}
