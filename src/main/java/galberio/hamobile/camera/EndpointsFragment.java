/*
 * Shows a paged, filterable list of endpoints whose data, adapter, paging offset and
 * loading/exhausted flags all live in the hosting activity, so the fragment only reads and updates
 * that shared state. onCreateView binds the views and installs a scroll listener that asks the
 * remote side for the next page when the last row comes into view. The search field and the hidden
 * toggle write into the activity's filter and then call refresh. Remote callbacks redraw the
 * affected row and call refresh, which picks between the list, a loading spinner and an empty
 * message. The scroll position is kept in a static field across pause and resume.
 */
package galberio.hamobile.camera;

import android.app.ActionBar;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import galberio.halibrary.CallbackStatuses;
import galberio.halibrary.dialogs.WarningDialog;
import galberio.halibrary.dbclasses.endpoints.EndpointFilter;
import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.logging.AppLog;
import galberio.hamobile.remote.ClientStatus;

/**
 * The Endpoints fragment with the list of the endpoints
 *
 */
public class EndpointsFragment extends BaseFragment
{
    TextView countText;
    ProgressBar progressBar;
    TextView waitingText;
    EditText searchField;
    ToggleButton hiddenToggle;

    ListView endpointList;

    /**
     * Static, so the position outlives a recreated fragment; it stays null until the first
     * onPause, and while null onResume restores nothing.
     */
    private static Integer savedScrollPosition = null;

    /**
     * Taken from the activity, changed in place by the search and toggle handlers, then handed
     * back with setEndPointFilter.
     */
    EndpointFilter endpointFilter;

    /**
     * Remembers the last warning so another WAIT_FOR_ACK status does not stack a second dialog
     * while this one is resumed.
     */
    WarningDialog warningDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab1_endpoints, container, false);

        countText = (TextView) rootView.findViewById(R.id.textView1);
        progressBar = (ProgressBar) rootView.findViewById(R.id.devices_progressbar);
        waitingText = (TextView) rootView.findViewById(R.id.waiting_for_data);

        endpointList = (ListView) rootView.findViewById(R.id.myEndPointsList);
        if (endpointList != null)
        {
            // Kept hidden until updateViews or refresh decides between showing data and showing
            // the loading or empty state.
            endpointList.setVisibility(View.GONE);
            endpointList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    //nothing todo here
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Paging cannot start before the activity has built the adapter.
                    if (activity.getEndPointAdapter()==null)return;// Adapter not loaded

                    AppLog.logValues("Lock", "LoadedAll = " + String.valueOf(activity.getEndPointsExhausted()));

                    // Scrolled to the bottom: request the next page of endpoints
                    if ((firstVisibleItem + visibleItemCount == totalItemCount) && (!activity.getEndPointsLoading()) && (!activity.getEndPointsExhausted())) {
                        // Returns without setting the loading flag, so a later scroll event tries
                        // again once the connection is back.
                        if (!activity.isRemoteConnected()) {
                            activity.refreshHostCache();
                            return;
                        }

                        // Set before sending so that scroll events arriving before the reply skip
                        // the request.
                        activity.setEndPointsLoading(true);
                        Network.getMyEndPointList getMyEndpointsData = new Network.getMyEndPointList();
                        getMyEndpointsData.count = activity.getEndPointPageSize();

                        // startIndex is an endpoint Id, not a list position. With an offset of 20
                        // and 25 endpoints loaded, the Id of the endpoint at index 19 is sent.
                        // When the offset is 0 or beyond the loaded list, the request restarts at
                        // 0 with count equal to the old offset and the offset is reset.
                        if (activity.getEndPointAdapter().getCount() == 0) {
                            getMyEndpointsData.startIndex = 0;
                            activity.setEndPointsOffset(0);
                        }
                        else if((activity.getEndPointsOffset() > 0) && (activity.getEndPoints().size() >= activity.getEndPointsOffset()))
                            getMyEndpointsData.startIndex = activity.getEndPoints().get(activity.getEndPointsOffset() - 1).Id;
                        else {
                            getMyEndpointsData.startIndex = 0;
                            getMyEndpointsData.count = activity.getEndPointsOffset();
                            activity.setEndPointsOffset(0);
                        }

                        // The restart branch gives a count of 0 when the offset was 0, so at least
                        // one item is always requested.
                        if(getMyEndpointsData.count==0)
                            getMyEndpointsData.count = 1;
                        MainActivity.sendToRemote(getMyEndpointsData);
                    }
                }
            });


        }


        //EditText
        searchField = (EditText)rootView.findViewById(R.id.textSearch);
        // Every edit rewrites the filter label and refreshes the list.
        if (searchField != null) searchField.addTextChangedListener(searchWatcher);

        //endpoint toggle
        hiddenToggle = (ToggleButton)rootView.findViewById(R.id.endpoint_toggle_button);

        if (hiddenToggle!=null) hiddenToggle.setOnClickListener(hiddenClickListener);

        // The listeners attached above only fire after this assignment, since user input and
        // updateViews' setText come after onCreateView returns.
        endpointFilter = activity.getEndPointFilter();

        return rootView;
    }


    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //nothing todo here
        }
        @Override
        public void afterTextChanged(Editable s) {
            // An empty field stores an empty string, not null.
            String txt = s.toString();
            endpointFilter.label = txt;
            activity.setEndPointFilter(endpointFilter);
            refresh();
        }
    };


    public View.OnClickListener hiddenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the state after the click has already flipped the toggle.
            endpointFilter.isHidden = hiddenToggle.isChecked();
            activity.setEndPointFilter(endpointFilter);
            refresh();
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        //Tab Icon
        ActionBar actionBar = activity.getActionBar();
        actionBar.setLogo(R.drawable.tabicon_tab1_unsel);

        activity.updateHomeButton();

        updateTitle();
        updateViews();
        // Runs after updateViews has attached the adapter, so the selection applies to the loaded
        // rows.
        if (savedScrollPosition != null)
            endpointList.setSelection(savedScrollPosition);
    }
    @Override
    public void onPause() {
        super.onPause();
        savedScrollPosition = endpointList.getFirstVisiblePosition();
    }


    public void updateTitle()
    {
        String title = activity.getResources().getString(R.string.tab1);
        activity.setTitle(title.toUpperCase());

        // Shows the loading text while more pages may arrive and the no-devices text once the list
        // is exhausted.
        if (waitingText !=null)
        {
            if (!activity.getEndPointsExhausted())
                waitingText.setText(activity.getResources().getString(R.string.iaszones_loading));
            else
                waitingText.setText(activity.getResources().getString(R.string.ep_tab1_devices_no_devices));
        }

    }

    void updateViews()
    {
        // Unlike refresh, this starts the first load and copies the filter back into the search
        // field and toggle.
        if (activity == null) return;

        if (countText == null || endpointList == null || waitingText == null || progressBar == null)
            return;//not initialized


        // A null visible list means nothing has loaded yet. The first page is requested only when
        // the remote client is authorised, and the loading flag is set so the scroll listener does
        // not request the same page at once.
        if (activity.getVisibleEndPoints() == null) {
            //Data Not yet loaded
            if (MainActivity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED) {
                activity.loadEndPoints(0, activity.getEndPointPageSize());
                activity.setEndPointsExhausted(false);
                activity.setEndPointsLoading(true);
            }
            endpointList.setVisibility(View.VISIBLE);
            waitingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        else {
            if (activity.getEndPointAdapter() != null)
                endpointList.setAdapter(activity.getEndPointAdapter());
            if (activity.getVisibleEndPoints().size() > 0) {
                endpointList.setVisibility(View.VISIBLE);
                waitingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            else {
                // An empty visible list shows a spinner while more may come, or the no-devices
                // message once everything has loaded.
                if (!activity.getEndPointsExhausted()) {
                    progressBar.setVisibility(View.VISIBLE);
                    waitingText.setText(activity.getResources().getString(R.string.iaszones_loading));
                }
                else {
                    progressBar.setVisibility(View.GONE);
                    waitingText.setText(activity.getResources().getString(R.string.ep_tab1_devices_no_devices));
                }

                endpointList.setVisibility(View.GONE);
                waitingText.setVisibility(View.VISIBLE);
            }
            // Shows filtered against loaded, e.g. "3 / 40" when the filter matches 3 of 40
            // endpoints.
            countText.setText(String.valueOf(activity.getVisibleEndPoints().size()) + " / " + String.valueOf(activity.getEndPoints().size()));
        }

        if (endpointFilter != null)
        {
            // setText fires searchWatcher, which writes the same label back and calls refresh.
            // setChecked on the toggle does not invoke its click listener.
            if (endpointFilter.label == null) searchField.setText("");
            else searchField.setText(endpointFilter.label);
            hiddenToggle.setChecked(endpointFilter.isHidden);
        }

    }

    /**
     * The MyEndpoint is updated
     *
     * @param endpoint Updated Endpoint object
     */
    @Override
    public void onMyEndPointUpdated(myMobileEndPoint endpoint)
    {
        if (activity != null && activity.getEndPointAdapter() != null ) {
            // Redraws only the row whose endpoint Id matches, then notifies the adapter so counts
            // and other rows stay in step.
            activity.getEndPointAdapter().refreshVisibleItem(endpointList, endpoint.Id);
            activity.getEndPointAdapter().notifyDataSetChanged();
        }
        // Runs even without an adapter so the count and visibility still update.
        refresh();
    }

    /**
     * Update localViews
     */
    @Override
    public void updateLocalViews()
    {
        refresh();
    }

    /**
     * The MyEndpoint is inserted
     *
     * @param myEndPointId Id of the MyEndpoint
     */
    @Override
    public void onMyEndPointInserted(int myEndPointId)
    {
        refresh();
    }


    /**
     * Update views and data in the current context
     */
    public void refresh()
    {
        if (activity == null) return;

        if (countText == null || endpointList == null || waitingText == null || progressBar == null)
            return;//not initialized
        if (activity.getVisibleEndPoints() != null) {
            // The adapter is re-set only when the row count no longer matches, e.g. after a filter
            // narrows 40 rows to 3.
            if (endpointList.getCount() != activity.getVisibleEndPoints().size())
                endpointList.setAdapter(activity.getEndPointAdapter());

            countText.setText(String.valueOf(activity.getVisibleEndPoints().size()) + " / " + String.valueOf(activity.getEndPoints().size()));
        }

        // Same visibility rules as updateViews, but it never starts a load and never touches the
        // filter controls.
        if (activity.getVisibleEndPoints() == null) {
            endpointList.setVisibility(View.VISIBLE);
            waitingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        else
        {
            if (activity.getVisibleEndPoints().size() > 0)
            {
                endpointList.setVisibility(View.VISIBLE);
                waitingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            else {
                if (!activity.getEndPointsExhausted()) {
                    progressBar.setVisibility(View.VISIBLE);
                    waitingText.setText(activity.getResources().getString(R.string.iaszones_loading));
                }
                else {
                    progressBar.setVisibility(View.GONE);
                    waitingText.setText(activity.getResources().getString(R.string.ep_tab1_devices_no_devices));
                }

                endpointList.setVisibility(View.GONE);
                waitingText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A callback status is fired
     *
     * @param status Callback status
     */
    @Override
    public void onCallBackStatus(final Network.CallBackStatus status)
    {
        if (status == null || activity==null) return;

        // Redraws the row named by the status so its state shows right away.
        if (activity != null && activity.getEndPointAdapter() != null)
        {
            activity.getEndPointAdapter().refreshVisibleItem(endpointList, status.myEndPointId);
            activity.getEndPointAdapter().notifyDataSetChanged();
        }

        if (CallbackStatuses.fromInt(status.status) == CallbackStatuses.WAIT_FOR_ACK)
        {
            // A new dialog is built only when none exists or the earlier one is no longer resumed.
            if (warningDialog==null || !warningDialog.isResumed())
            {
                // The preference defaults to true, so the warning appears until it is switched
                // off.
                boolean ask = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("MISSING_DEVICE_WARNNING_ASK", true);
                if(ask) {
                    warningDialog = new WarningDialog();
                    warningDialog.gatewayActivity = activity;
                    // Not cancelable, so it cannot be dismissed with back or by touching outside
                    // it.
                    warningDialog.setCancelable(false);
                    warningDialog.show(activity.getSupportFragmentManager(), "Dialog");
                }
            }
        }
        // Refreshes after every non-null status, whether or not a dialog was shown.
        refresh();
    }
}
