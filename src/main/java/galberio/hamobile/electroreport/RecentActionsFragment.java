/*
 * Shows the activity's list of recent actions, switching between a loading message with a progress
 * bar, an empty-list message and the list itself. The data, its adapter and an exhausted flag all
 * live in the activity. onResume sorts the list, and updateContent either requests a load, when no
 * list exists yet and the remote client is authorized, or attaches the adapter. Later callbacks
 * for changed actions, finished syncs and added actions only re-decide which of the three views is
 * visible. The scroll position is saved on pause and restored on the next resume.
 */
package galberio.hamobile.electroreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileRecentActions;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.remote.ClientStatus;

public class RecentActionsFragment extends BaseFragment {
    TextView emptyText;
    ListView recentList;
    ProgressBar progressBar;

    /**
     * Static, so the position survives this fragment instance and is applied to whichever instance
     * resumes next; it stays null until the first pause.
     */
    private static Integer savedScrollPosition = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab0_recentactions, container, false);

        emptyText = (TextView) view.findViewById(R.id.recentactions_no_scenes);
        progressBar = (ProgressBar)view.findViewById(R.id.recentactions_progressbar);

        // setup recent actions list
        recentList = (ListView) view.findViewById(R.id.recentactions_list);
        if (recentList != null) {
            // Starts hidden; updateContent shows it only once the activity holds at least one
            // action.
            recentList.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getActionBar().setLogo(R.drawable.tab0_home_recent);
        activity.updateHomeButton();
        updateTitle();

        // Sorting before updateContent means the adapter it attaches already shows the ordered
        // list.
        activity.sortRecentActions();
        updateContent();

        // Restored after updateContent has attached the adapter, so the saved index refers to rows
        // that exist.
        if (savedScrollPosition != null)
            recentList.setSelection(savedScrollPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        // save scroll position
        savedScrollPosition = recentList.getFirstVisiblePosition();
    }

    public void updateTitle() {
        String title = activity.getResources().getString(R.string.tab0_home_btn_recent);
        activity.setTitle(title.toUpperCase());


        if (emptyText != null) {
        // Until the activity reports the list as exhausted, the empty text reads as loading
        // instead of as an empty result.
        if (!activity.getRecentActionsExhausted())
            emptyText.setText(activity.getResources().getString(R.string.iaszones_loading));
          else
            emptyText.setText(activity.getResources().getString(R.string.recentactions_no_scenes));
        }
    }

    void updateContent() {
        if (activity == null)
            return;

        if (emptyText == null || recentList == null || progressBar == null)
            return;

        // A null list means nothing has been loaded yet; a load is requested only while the remote
        // client is authorized, but the loading state is shown either way.
        if (activity.getRecentActions() == null) {
            if (MainActivity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED) {
                activity.loadRecentActions();
                // Clearing the exhausted flag makes an empty list show as loading until the
                // activity marks it as exhausted again.
                activity.setRecentActionsExhausted(false);
            }

            recentList.setVisibility(View.GONE);
            emptyText.setText(activity.getResources().getString(R.string.iaszones_loading));
            emptyText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            if (activity.getRecentActionsAdapter() != null)
                recentList.setAdapter(activity.getRecentActionsAdapter());

            // With an empty list, the exhausted flag picks between the loading message with the
            // progress bar and the no-scenes message without it.
            if (activity.getRecentActions().size() > 0) {
                recentList.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                if (!activity.getRecentActionsExhausted()) {
                    // show loading
                    progressBar.setVisibility(View.VISIBLE);
                    emptyText.setText(activity.getResources().getString(R.string.iaszones_loading));
                } else {
                    progressBar.setVisibility(View.GONE);
                    // show "no scenes available"
                    emptyText.setText(activity.getResources().getString(R.string.recentactions_no_scenes));
                }

                recentList.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActionChanged(int actionId) {
        refresh();
    }

    @Override
    public void onSyncFinished() {
        refresh();
    }

    public void refresh() {
        if (activity == null)
            return;
        if (recentList == null || emptyText == null || progressBar == null)
            return;

        // The progress bar is hidden unconditionally, so after a sync or an action change an empty
        // list reads as having no scenes, whatever the exhausted flag says.
        progressBar.setVisibility(View.GONE);
        if (activity.getRecentActions().size()>0) {
            recentList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recentList.setVisibility(View.GONE);
            emptyText.setText(activity.getResources().getString(R.string.recentactions_no_scenes));
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecentActionAdded(myMobileRecentActions action) {
        if (activity == null)
            return;
        if (recentList == null || emptyText == null || progressBar == null)
            return;

        // The adapter is attached on the first added action if updateContent had none to attach;
        // otherwise the existing adapter is told its data changed. An action with Id -1 skips this
        // and only updates visibility.
        if ((action.Id != -1) && (activity.getRecentActionsAdapter() != null)) {
            if (recentList.getAdapter() == null)
                recentList.setAdapter(activity.getRecentActionsAdapter());
            else
                activity.getRecentActionsAdapter().notifyDataSetChanged();
        }

        progressBar.setVisibility(View.GONE);
        if (activity.getRecentActions().size()>0) {
            recentList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            recentList.setVisibility(View.GONE);
            emptyText.setText(activity.getResources().getString(R.string.recentactions_no_scenes));
            emptyText.setVisibility(View.VISIBLE);
        }
    }

}
