/*
 * Shows zones in a paged list whose data lives in the activity. The activity owns the zone list,
 * adapter, loading and exhausted flags, page size and offset, which this fragment reads and
 * updates. Scrolling to the last row sends a getMyIASZonesList request through sendToRemote.
 * updateVisibility, called on resume, starts the first load. onIasZoneUpdated, refresh and the log
 * and sync callbacks reattach the adapter when needed and switch between the list and the empty or
 * loading text.
 */
package galberio.hamobile.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileIASZones;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.remote.ClientStatus;

public class ZonesTab extends BaseFragment {

    /**
     * Static, so the scroll position survives the fragment being recreated; it is shared by every
     * instance and restored in onResume.
     */
    private static Integer savedScrollPosition = null;

    ListView zonesList;
    TextView noZonesText;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab4_iaszones, container, false);

        noZonesText= (TextView) v.findViewById(R.id.iaszones_no_iaszones);
        progressBar = (ProgressBar) v.findViewById(R.id.iaszones_progressbar);

        zonesList = (ListView) v.findViewById(R.id.iaszones_list);
        if (zonesList != null) {
            // The list starts hidden; updateVisibility decides what is shown.
            zonesList.setVisibility(View.GONE);
            zonesList.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // Paging needs the adapter, because request indices are taken from its items.
                    if (activity.getZoneAdapter() == null) {
                        return;
                    }
                    // True when the last row is visible, for example 10 + 5 == 15. It is also true
                    // for an empty list, since 0 + 0 == 0.
                    boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount;
                    // The loading flag blocks duplicate requests while one is outstanding, and the
                    // exhausted flag stops paging once nothing more is available.
                    if (loadMore && !activity.getZonesLoading() && !activity.getZonesExhausted()) {
                        if (!activity.isRemoteConnected()) {
                            activity.warnNotAuthorized();
                            return;
                        }
                        // Set before sending so that further scroll events do not send the same
                        // request again.
                        activity.setZonesLoading(true);
                        Network.getMyIASZonesList getZones = new Network.getMyIASZonesList();
                        getZones.count = activity.getZonePageSize();
                        // An empty adapter restarts paging from index 0 and resets the offset.
                        if (activity.getZoneAdapter().getCount() == 0) {
                            getZones.startIndex = 0;
                            activity.setZoneOffset(0);
                        } else {
                            if (activity.getZoneOffset() > 0 && activity.getZoneAdapter().getCount() >= activity.getZoneOffset()) {
                                // startIndex is a zone Id, not a row position: the Id of the row
                                // just before the offset. For example, with offset 20 and 25 rows,
                                // row 19's Id is used.
                                getZones.startIndex = ((myMobileIASZones) activity.getZoneAdapter().getItem(activity.getZoneOffset()-1)).Id;
                            } else {
                                // If the offset is zero or beyond the loaded rows, the request
                                // restarts at 0 and asks for offset rows, and the offset is reset.
                                getZones.startIndex = 0;
                                getZones.count = activity.getZoneOffset();
                                activity.setZoneOffset(0);
                            }
                        }
                        // A count of 0, reached when the offset was 0 on the branch above, is
                        // raised to 1 so that the request always asks for at least one zone.
                        if (getZones.count == 0) {
                            getZones.count = 1;
                        }
                        MainActivity.sendToRemote(getZones);
                    }
                }
            });
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getActionBar().setLogo( R.drawable.tab0_home_zone );
        activity.updateHomeButton();
        updateTexts();
        updateVisibility();
        if (savedScrollPosition != null) {
            zonesList.setSelection(savedScrollPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here and applied in onResume, possibly by a new instance.
        savedScrollPosition = zonesList.getFirstVisiblePosition();
    }

    public void updateTexts() {
        String title = activity.getResources().getString(R.string.configtab_IASZonesButton );
        activity.setTitle(title.toUpperCase());
        if (noZonesText != null) {
            if (!activity.getZonesExhausted())
                noZonesText.setText(activity.getResources().getString(R.string.iaszones_loading));
            else
                noZonesText.setText(activity.getResources().getString(R.string.iaszones_no_iaszones));
        }
    }

    public void updateVisibility() {
        if (activity == null)
            return;
        if (noZonesText == null || zonesList == null || progressBar == null) {
            return;
        }
        // A null zone list means zones were never fetched. The first page is requested only when
        // the remote client is authorized; otherwise the list is shown with nothing loaded.
        if (activity.getIasZones() == null) {
            // на първо влизане
            if (MainActivity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED) {
                // да вземем IasZones
                activity.loadIasZones(0, activity.getZonePageSize());
                // резет
                activity.setZonesExhausted(false);
                // Marking the load in progress keeps the scroll listener from requesting the same
                // first page.
                activity.setZonesLoading(true);
            }
            zonesList.setVisibility(View.VISIBLE);
            noZonesText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            // The view is rebuilt for each new instance, so the activity's adapter must be
            // attached again.
            if (activity.getZoneAdapter() != null) {
                zonesList.setAdapter(activity.getZoneAdapter());
            }
            if (activity.getIasZones().size() > 0) {
                zonesList.setVisibility(View.VISIBLE);
                noZonesText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                // An empty list shows a spinner with loading text while more may come, and the
                // no-zones text once paging is exhausted.
                if (!activity.getZonesExhausted()) {
                    progressBar.setVisibility(View.VISIBLE);
                    noZonesText.setText(activity.getResources().getString(R.string.iaszones_loading));
                } else {
                    progressBar.setVisibility(View.GONE);
                    noZonesText.setText(activity.getResources().getString(R.string.iaszones_no_iaszones));
                }
                zonesList.setVisibility(View.GONE);
                noZonesText.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onIasZoneUpdated(myMobileIASZones updatedZone) {
        if (activity == null)
            return;
        if (zonesList == null || noZonesText == null || progressBar == null) {
            return;
        }
        // An update whose Id is -1 does not touch the adapter; otherwise the adapter is attached
        // if the list has none, or notified of the change.
        if (updatedZone.Id != -1 && activity.getZoneAdapter() != null) {
            if (zonesList.getAdapter() == null) {
                zonesList.setAdapter(activity.getZoneAdapter());
            } else {
                activity.getZoneAdapter().notifyDataSetChanged();
            }
        }
        // Reattaching the adapter when the row count differs from the zone count forces the list
        // to rebuild.
        if (zonesList.getCount() != activity.getIasZones().size()) {
            zonesList.setAdapter(activity.getZoneAdapter());
        }
        progressBar.setVisibility(View.GONE);
        if (activity.getIasZones().size() > 0) {
            zonesList.setVisibility(View.VISIBLE);
            noZonesText.setVisibility(View.GONE);
        } else {
            zonesList.setVisibility(View.GONE);
            noZonesText.setText(activity.getResources().getString(R.string.iaszones_no_iaszones));
            noZonesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLogChanged(int index_new_message) {
        // Log changes and sync starts both just rerun refresh.
        refresh();
    }

    @Override
    public void onSyncStarted() {
        refresh();
    }

    public void refresh() {
        if (activity == null)
            return;
        if (zonesList == null || noZonesText == null || progressBar == null) {
            return;
        }
        // Before the first fetch there is nothing to reconcile, and the progress bar is left as it
        // was.
        if (activity.getIasZones() == null) {
            return;
        }
        // The adapter is set again when the list's row count has drifted from the zone count.
        // Once zones have been loaded, refresh always hides the progress bar.
        if (zonesList.getCount() != activity.getIasZones().size()) {
            zonesList.setAdapter(activity.getZoneAdapter());
        }
        progressBar.setVisibility(View.GONE);
        if (activity.getIasZones().size() > 0) {
            zonesList.setVisibility(View.VISIBLE);
            noZonesText.setVisibility(View.GONE);
        } else {
            zonesList.setVisibility(View.GONE);
            noZonesText.setText(activity.getResources().getString(R.string.iaszones_no_iaszones));
            noZonesText.setVisibility(View.VISIBLE);
        }
    }
}
