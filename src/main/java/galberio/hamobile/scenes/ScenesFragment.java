/*
 * Shows the scene list and asks the remote server for further pages as the user scrolls to its
 * end. The scenes, their adapter, the paging offset and the loading and exhausted flags all live
 * in the activity; this fragment reads them and switches between the list, a progress bar and an
 * empty-state text. updateList, run on resume, starts the first load when no scenes exist and the
 * client is authorized; onSceneUpdated, onSceneChanged and onDisconnected re-sync the views
 * afterwards. The scroll position is saved on pause and restored on resume.
 */
package galberio.hamobile.scenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileScenes;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.remote.ClientStatus;

public class ScenesFragment extends BaseFragment {

	ProgressBar progressBar;
	ListView list;
	TextView emptyText;

	/**
	 * Static, so the saved position outlives this fragment instance and is shared by every
	 * instance.
	 */
	private static Integer savedScrollPosition = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.tab2_scenes, container, false);

		emptyText = (TextView) view.findViewById(R.id.scenes_no_scenes);
		progressBar = (ProgressBar) view.findViewById(R.id.scenes_progressbar);
		list = (ListView) view.findViewById(R.id.scenes_list);

		if (list != null) {

			list.setVisibility(View.GONE);
			list.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView list, int scrollState) {
				}

				// Requests the next page of scenes once the end of the list is reached
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

					if (activity.getSceneAdapter() == null)
						return;

					// True when the last item is visible, including an empty list where all three
					// values are 0.
					if (firstVisibleItem + visibleItemCount == totalItemCount) {
						// The loading flag is set before sending, so further scroll events send no
						// duplicate request.
						if (!activity.getScenesLoading()
								&& !activity.getScenesExhausted()) {
							if (!activity.isRemoteConnected()) {
								activity.warnNotAuthorized();
							} else {
								activity.setScenesLoading(true);
								Network.getMySceneList req = new Network.getMySceneList();
								req.count = activity.getScenePageSize();
								// Start choice: an empty adapter starts at 0; with offset 20 and
								// 25 adapter items, startIndex becomes the Id of item 19;
								// otherwise the list reloads from 0 with count set to the old
								// offset.
								if (activity.getSceneAdapter().getCount() == 0) {
									req.startIndex = 0;
									activity.setSceneOffset(0);
								} else if (activity.getSceneOffset() > 0
										&& activity.getSceneAdapter()
												.getCount() >= activity
												.getSceneOffset()) {
									req.startIndex = ((myMobileScenes) activity
											.getSceneAdapter().getItem(
													activity.getSceneOffset() - 1)).Id;

								} else {
									req.startIndex = 0;
									req.count = activity.getSceneOffset();
									activity.setSceneOffset(0);
								}
								// The reload branch yields count 0 when the offset was 0, so at
								// least one scene is requested.
								if (req.count == 0)
									req.count = 1;
								MainActivity.sendToRemote(req);
							}
						}
					}
				}
			});
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		activity.getActionBar().setLogo(R.drawable.tabicon_tab2_unsel);
		activity.updateHomeButton();
		updateTitle();
		updateList();

		// Restores the position saved in onPause.
		if (!(savedScrollPosition == null))
			list.setSelection(savedScrollPosition);
	}

	@Override
	public void onPause() {
		super.onPause();
		savedScrollPosition = list.getFirstVisiblePosition();
	}

	public void updateTitle() {

		String titlePrefix = activity.getResources().getString(R.string.tab2);
		activity.setTitle(titlePrefix.toUpperCase());

		if (emptyText != null) {
			// Loading text while more scenes may arrive, the no-scenes text once exhausted.
			if (!activity.getScenesExhausted()) {
				emptyText.setText(activity.getResources().getString(
						R.string.iaszones_loading));
			} else {
				emptyText.setText(activity.getResources().getString(
						R.string.scenes_no_scenes));
			}
		}

	}

	void updateList() {

		if (activity == null) {
			return;
		}

		// Nothing is updated unless all three views were found in the layout.
		if (emptyText == null || list == null || progressBar == null)
			return;

		if (activity.getScenes() == null) {
			// A load starts only for an authorized client; otherwise the progress placeholders
			// stay up.
			if (MainActivity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED) {
				activity.loadScenes(0, activity.getScenePageSize());
				activity.setScenesExhausted(false);
				activity.setScenesLoading(true);
			}

			list.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);

		} else {
			// The adapter is re-attached on every update so the list shows the activity's current
			// data.
			if (activity.getSceneAdapter() != null)
				list.setAdapter(activity.getSceneAdapter());

			if (activity.getScenes().size() > 0) {
				list.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			} else {
				if (!activity.getScenesExhausted()) {
					progressBar.setVisibility(View.VISIBLE);
					emptyText.setText(activity.getResources().getString(
							R.string.iaszones_loading));

				} else {
					progressBar.setVisibility(View.GONE);
					emptyText.setText(activity.getResources().getString(
							R.string.scenes_no_scenes));
				}

				list.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onSceneUpdated(myMobileScenes updated) {

		if (activity == null) {
			return;
		}

		if (list == null || emptyText == null || progressBar == null) {
			return;
		}

		// Only an update with Id of 0 or more triggers the attach-or-notify step.
		if (updated.Id > -1 && activity.getSceneAdapter() != null) {
			if (list.getAdapter() == null)
				list.setAdapter(activity.getSceneAdapter());
			else
				activity.getSceneAdapter().notifyDataSetChanged();
		}

		// A count mismatch means rows were added or removed, so the adapter is attached again to
		// rebuild the list.
		if (list.getCount() != activity.getScenes().size()) {
			list.setAdapter(activity.getSceneAdapter());
		}

		// Any update ends the loading state, so the progress bar is hidden whether or not scenes
		// exist.
		progressBar.setVisibility(View.GONE);
		if (activity.getScenes().size() > 0) {
			list.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		} else {
			list.setVisibility(View.GONE);
			emptyText.setText(activity.getResources().getString(
					R.string.scenes_no_scenes));
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSceneChanged(int sceneId) {
		refresh();
	}

	@Override
	public void onDisconnected() {
		refresh();
	}

	public void refresh() {

		if (activity == null) {
			return;
		}

		if (list == null || emptyText == null || progressBar == null) {
			return;
		}

		// Unlike updateList, refresh never starts a load; it only re-syncs views once scenes
		// exist.
		if (activity.getScenes() == null) {
			return;
		}

		if (list.getCount() != activity.getScenes().size()) {
			list.setAdapter(activity.getSceneAdapter());
		}

		progressBar.setVisibility(View.GONE);

		if (activity.getScenes().size() > 0) {
			list.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		} else {
			list.setVisibility(View.GONE);
			emptyText.setText(activity.getResources().getString(
					R.string.scenes_no_scenes));
			emptyText.setVisibility(View.VISIBLE);
		}
	}
}
