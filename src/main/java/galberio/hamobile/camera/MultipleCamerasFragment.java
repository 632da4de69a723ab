/*
 * Shows up to four RTSP-capable cameras at once in a paged grid, starting at the position given by
 * the "startCameraId" argument. On resume it asks the remote side for each visible camera's media
 * URL. Replies arrive in onNamedValue, which maps the camera's position on the page to one of four
 * VideoFragment slots and creates or re-points that slot. Paging replaces this fragment with a new
 * instance four positions away, while requestNextPage asks the activity to load cameras until
 * eight past startIndex are loaded. Lifecycle callbacks restore the action bar and tabs and stop
 * or remove the slot fragments, and several socket and connection events leave the screen through
 * onBackPressed.
 */
package galberio.hamobile.camera;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabWidget;
import android.widget.TextView;

import galberio.halibrary.dbclasses.myMobileFosCamera;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.R;
import galberio.hamobile.knownHostProxy;
import galberio.hamobile.logging.AppLog;
import galberio.hamobile.notifications.PushRegistration;
import galberio.hamobile.remote.ClientStatus;
import galberio.hamobile.remote.SocketStatus;

import java.util.ArrayList;

public class MultipleCamerasFragment extends BaseFragment {

    /**
     * Slot fragments 1 to 4, created by onNamedValue. Null means the slot has no player yet, and
     * onCameraUpdated relies on that to decide whether to request a URL again.
     */
    VideoFragment videoFragment1, videoFragment2, videoFragment3, videoFragment4;
    TextView noDataText;
    ProgressBar progressBar;
    LinearLayout dataLayout;
    ImageButton prevButton, nextButton;
    /**
     * Position in the getCameras() list of the camera shown in slot 1. Pages move it by 4, so slot
     * n shows position startIndex + n - 1 when no entries are null.
     */
    int startIndex;

    /**
     * Builds a new list on each call from the activity's cameras, keeping only those with RTSP
     * support, and returns an empty list when the activity has none. Because positions are taken
     * in this filtered list, startIndex and slot numbers count RTSP cameras only. Callers
     * re-filter on every call, including inside their loops.
     */
    public ArrayList<myMobileFosCamera> getCameras() {
        ArrayList<myMobileFosCamera> fosCameras = new ArrayList<myMobileFosCamera>();
        if (activity.getFosCameras() != null) {
            for ( myMobileFosCamera camera : activity.getFosCameras()) {
                if (camera.suppFunc.RTSP)
                    fosCameras.add(camera);
            }
        }
        return fosCameras;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.tab1_vlc_multiple_cameras, container, false);

        // Default 0 shows the first four cameras.
        Bundle args = getArguments();
        startIndex = 0;
        if (args != null && getArguments().containsKey("startCameraId")) {
            startIndex = getArguments().getInt("startCameraId");
        }

        prevButton = (ImageButton) rootView.findViewById(R.id.video_btnPrev);
        prevButton.setOnClickListener(prevClickListener);
        nextButton = (ImageButton) rootView.findViewById(R.id.video_btnNext);
        nextButton.setOnClickListener(nextClickListener);

        dataLayout = (LinearLayout)rootView.findViewById(R.id.video_data);
        // The grid stays hidden until updateControls finds cameras.
        if (dataLayout != null) dataLayout.setVisibility(View.GONE);
        progressBar = (ProgressBar)rootView.findViewById(R.id.video_progressbar);
        noDataText = (TextView)rootView.findViewById(R.id.video_no_data);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.updateHomeButton();
        activity.getActionBar().setLogo(R.drawable.dev_camera_white);

        ActionBar actionBar = activity.getActionBar();
        TabWidget tabsWidget = (TabWidget) activity.findViewById(android.R.id.tabs);
        // In landscape the videos get the whole screen by hiding the action bar and tab strip;
        // onPause puts them back.
        if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            actionBar.hide();
            tabsWidget.setVisibility(View.GONE);
        }
        else {
            actionBar.show();
            tabsWidget.setVisibility(View.VISIBLE);
        }

        // Slots that survived a pause reload their stream before new URLs are requested.
        if (videoFragment1 != null) videoFragment1.reloadMedia();
        if (videoFragment2 != null) videoFragment2.reloadMedia();
        if (videoFragment3 != null) videoFragment3.reloadMedia();
        if (videoFragment4 != null) videoFragment4.reloadMedia();
        updateTitle();
        // Sends the URL requests for the current page; the replies fill the slots through
        // onNamedValue.
        requestMediaUrls();
        updateControls();
    }

    /**
     * The placeholder says loading while the activity reports that more cameras may come, and
     * switches to the no-cameras text once they are exhausted.
     */
    public void updateTitle() {
        // Set the title of the muliple cameras view
        String title = activity.getResources().getString(R.string.multiple_cameras_fragment_title);
        activity.setTitle(title.toUpperCase());
        if (noDataText != null) {
            if (!activity.getCamerasExhausted())
                noDataText.setText(activity.getResources().getString(R.string.iaszones_loading));
            else
                noDataText.setText(activity.getResources().getString(R.string.vlc_no_cameras));
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ActionBar actionBar = activity.getActionBar();
        TabWidget tabsWidget = (TabWidget) activity.findViewById(android.R.id.tabs);

        // Only landscape and portrait change the bars; any other orientation value leaves them as
        // they were.
        if (newConfig.orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            actionBar.hide();
            tabsWidget.setVisibility(View.GONE);
        }
        else if (newConfig.orientation
                == Configuration.ORIENTATION_PORTRAIT){
            actionBar.show();
            tabsWidget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActionBar actionBar = activity.getActionBar();
        TabWidget tabsWidget = (TabWidget) activity.findViewById(android.R.id.tabs);
        // The bars are shown unconditionally so the next screen is not left without them after
        // landscape viewing.
        actionBar.show();
        tabsWidget.setVisibility(View.VISIBLE);
        // One try covers all four slots, so an exception from one slot skips the slots after it
        // and is then dropped.
        try {
            if (videoFragment1 != null) videoFragment1.stopAndRelease();
            if (videoFragment2 != null) videoFragment2.stopAndRelease();
            if (videoFragment3 != null) videoFragment3.stopAndRelease();
            if (videoFragment4 != null) videoFragment4.stopAndRelease();
        } catch (Exception e) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped before the fragments are removed from the activity and their fields
        // cleared.
        if (videoFragment1 != null) videoFragment1.stop();
        if (videoFragment2 != null) videoFragment2.stop();
        if (videoFragment3 != null) videoFragment3.stop();
        if (videoFragment4 != null) videoFragment4.stop();
        releaseVideoFragments();
    }

    /**
     * Removes each existing slot fragment through the activity and nulls its field, so a later
     * onNamedValue creates fresh players.
     */
    public void releaseVideoFragments() {
        if (videoFragment1 != null) {
            activity.removeFragment(videoFragment1);
            videoFragment1 = null;
        }
        if (videoFragment2 != null) {
            activity.removeFragment(videoFragment2);
            videoFragment2 = null;
        }
        if (videoFragment3 != null) {
            activity.removeFragment(videoFragment3);
            videoFragment3 = null;
        }
        if (videoFragment4 != null) {
            activity.removeFragment(videoFragment4);
            videoFragment4 = null;
        }
    }

    /**
     * Walks from startIndex and sends one getCameraMediaURL for each non-null camera, tagged with
     * its endpoint id and this device's Android id, stopping after 4 requests. Example: with 10
     * cameras and startIndex 8, only 2 requests go out, for positions 8 and 9.
     */
    public void requestMediaUrls() {
        int count = 0;
        for (int index = startIndex; index < getCameras().size(); index++) {
            myMobileFosCamera fosCamera = getCameras().get(index);
            if (fosCamera != null) {
                Network.getCameraMediaURL getCameraMediaURL = new Network.getCameraMediaURL();
                getCameraMediaURL.myEpId = fosCamera.myEndPointsId;
                getCameraMediaURL.deviceID = PushRegistration.getAndroidId(this.activity);
                activity.sendToRemote(getCameraMediaURL);
                count++;
                if (count >= 4) break;
            }
        }
    }

    /**
     * Returns early before the views exist or once the activity is gone. Otherwise it picks one of
     * three states: a camera list to fetch, cameras to show, or an empty list shown as loading or
     * as no cameras.
     */
    public void updateControls() {
        if (activity == null) return;
        if (dataLayout == null || prevButton == null || nextButton == null || noDataText == null || progressBar == null)
            return;
        if (getCameras() == null) {
            // If user authorized - request cameras now
            if (activity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED) {
                activity.loadFosCameras(0, activity.getCameraPageSize());
                activity.setCamerasExhausted(false);
                activity.setCamerasLoading(true);
            }

            dataLayout.setVisibility(View.VISIBLE);
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        else if (getCameras().size() > 0) {
            // The preload runs on every refresh; its own guards keep it from issuing duplicate
            // loads.
            requestNextPage();
            dataLayout.setVisibility(View.VISIBLE);
            updateNavButtons();
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        else {
            // Shows the spinner and loading text while more cameras may come, otherwise the
            // no-cameras text.
            if (!activity.getCamerasExhausted()) {
                progressBar.setVisibility(View.VISIBLE);
                noDataText.setText(activity.getResources().getString(R.string.iaszones_loading));
            }
            else {
                progressBar.setVisibility(View.GONE);
                noDataText.setText(activity.getResources().getString(R.string.vlc_no_cameras));
            }
            dataLayout.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the activity's loaded count (camera offset) at least eight past startIndex, covering
     * this page and the next. It runs only when something is loaded, no load is in flight, and
     * either the activity is not exhausted or the offset is below the filtered size. Example:
     * startIndex 4 and offset 8 request 4+8-8 = 4 more cameras, passing the Id of the unfiltered
     * camera at position 7. The loading flag blocks repeats until the activity clears it.
     */
    public void requestNextPage() {
        // Preload next cameras
        if (getCameras().size() > 0 && activity.getCameraOffset() > 0 && getCameras() != null && getCameras().size() > 0)
            if ((!activity.getCamerasExhausted() || activity.getCameraOffset() < getCameras().size())
                    && !activity.getCamerasLoading() && startIndex + 8 > activity.getCameraOffset()) {
                myMobileFosCamera fosCamera = activity.getFosCameras().get(activity.getCameraOffset() - 1);
                activity.loadFosCameras(fosCamera.Id, (((startIndex + 8) - activity.getCameraOffset())));
                activity.setCamerasLoading(true);
                AppLog.logValues("Lock", "getNext4 " + String.valueOf(activity.getCameraOffset() - 1)
                        + " / " + String.valueOf((((startIndex + 8) - activity.getCameraOffset()))) + "<--" + fosCamera.devName);
            }

    }

    /**
     * value_name carries the device id, and value is the URL that gets stored as VIDEO_URL. The
     * loop sets index to the 1-based page position of the camera with epId, counting null entries
     * too; only positions 1 to 4 match a slot. Example: with startIndex 4 and the match at list
     * position 6, index is 3, so video_container3 is filled.
     */
    @Override
    public void onNamedValue(int epId, String value_name, String value) {


        int index = 0;
        boolean found = false;
        for (int cameraIdx = startIndex; cameraIdx < getCameras().size(); cameraIdx++) {
            myMobileFosCamera fosCamera = getCameras().get(cameraIdx);
            index ++;
            if (fosCamera != null && fosCamera.myEndPointsId == epId) { found = true; break; }
        }
        // A reply for a camera not on this page, or meant for another phone, fills no slot.
        if (!found || !PushRegistration.getAndroidId(activity).equals(value_name)) index = 0;

        activity.getSupportFragmentManager();
        // The first reply for a slot creates and attaches its VideoFragment; later replies only
        // re-point the existing one through setEndPoint.
        if (index == 4) {
            if (videoFragment4 == null) {
                Bundle args = new Bundle();
                args.putString("VIDEO_URL", value);
                args.putInt("myEndPointsId", epId);
                videoFragment4 = VideoFragment.newInstance(value);
                activity.replaceFragmentInContainer(R.id.video_container4, "tab_devices_identifier", videoFragment4, args);
            }
            else {
                videoFragment4.setEndPoint(epId, value);
            }
        }
        if (index == 3) {
            if (videoFragment3 == null) {
                Bundle args = new Bundle();
                args.putString("VIDEO_URL", value);
                args.putInt("myEndPointsId", epId);
                videoFragment3 = VideoFragment.newInstance(value);
                activity.replaceFragmentInContainer(R.id.video_container3, "tab_devices_identifier", videoFragment3, args);
            }
            else {
                videoFragment3.setEndPoint(epId, value);
            }
        }
        if (index == 2) {
            if (videoFragment2 == null) {
                Bundle args = new Bundle();
                args.putString("VIDEO_URL", value);
                args.putInt("myEndPointsId", epId);
                videoFragment2 = VideoFragment.newInstance(value);
                activity.replaceFragmentInContainer(R.id.video_container2, "tab_devices_identifier", videoFragment2, args);
            }
            else {
                videoFragment2.setEndPoint(epId, value);
            }
        }
        if (index == 1) {
            if (videoFragment1 == null) {
                Bundle args = new Bundle();
                args.putString("VIDEO_URL", value);
                args.putInt("myEndPointsId", epId);
                videoFragment1 = VideoFragment.newInstance(value);
                activity.replaceFragmentInContainer(R.id.video_container1, "tab_devices_identifier", videoFragment1, args);
            }
            else {
                videoFragment1.setEndPoint(epId, value);
            }
        }
        // Every reply re-runs updateControls, which also gives requestNextPage another chance to
        // preload.
        updateControls();
    }

    /**
     * Moves back one page by replacing this fragment on top of the stack with a new instance.
     * Nothing happens when the new start would be negative; for example, startIndex 2 gives -2.
     * Without a remote connection the user is warned and the page stays.
     */
    View.OnClickListener prevClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int newIndex = startIndex - 4;
            if (!activity.isRemoteConnected()) {
                activity.warnNotAuthorized();
                return;
            }
            if (newIndex > -1) {
                Bundle args = new Bundle();
                args.putInt("startCameraId", newIndex);
                activity.replaceTopOfStack(R.id.realtabcontent, "tab_devices_identifier", new MultipleCamerasFragment(), true, args);
            }
        }
    };

    /**
     * Moves forward only if the new start is inside the list. With 10 cameras, startIndex 4 goes
     * to 8, but startIndex 8 would give 12 and does nothing.
     */
    View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int newIndex = startIndex + 4;
            if (!activity.isRemoteConnected()) {
                activity.warnNotAuthorized();
                return;
            }
            if (newIndex < getCameras().size()) {
                Bundle args = new Bundle();
                args.putInt("startCameraId", newIndex);
                activity.replaceTopOfStack(R.id.realtabcontent, "tab_devices_identifier", new MultipleCamerasFragment(), true, args);
            }
        }
    };

    /**
     * Prev needs a startIndex of at least 1, and next needs a camera at startIndex + 4. Both also
     * need an authorized client, so they grey out while disconnected.
     */
    public void updateNavButtons() {
        if (startIndex < 1)
            prevButton.setEnabled(false);
        else {
            if (activity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED) prevButton.setEnabled(true);
            else prevButton.setEnabled(false);
        }
        if (startIndex + 4 >= getCameras().size())
            nextButton.setEnabled(false);
        else {
            if (activity.remoteClient.getClientStatus() == ClientStatus.AUTORIZED) nextButton.setEnabled(true);
            else nextButton.setEnabled(false);
        }
        AppLog.logValues("Lock", "EN/DIS " + String.valueOf((startIndex + 4)) + " < " + String.valueOf((activity.getCameraOffset())));
    }

    @Override
    public void onSocketStatus(SocketStatus socketStatus, ClientStatus clientStatus, knownHostProxy activeHost) {
        super.onSocketStatus(socketStatus, clientStatus, activeHost);
        updateNavButtons();
        if (socketStatus == SocketStatus.CONNECTED) {
            if (clientStatus == ClientStatus.AUTORIZED) {
                this.activity.onBackPressed();
            }
        }
    }

    /**
     * Called as the activity receives cameras. It preloads and refreshes navigation, then walks
     * the first four non-null positions of this page. This count is 0-based and skips nulls,
     * unlike the count in onNamedValue. When the updated camera sits in an empty slot, it requests
     * the URL again, which fills slots for cameras that arrived after onResume sent its requests.
     */
    @Override
    public void onCameraUpdated(myMobileFosCamera fosCamera) {
        requestNextPage();
        updateNavButtons();
        int index = -1;
        for (int cameraIdx = startIndex; cameraIdx < getCameras().size(); cameraIdx++) {
            myMobileFosCamera fragCamera = getCameras().get(cameraIdx);
            if (fragCamera == null) continue;
            index ++;
            if (index >= 4) break;
            boolean update = (fragCamera.Id == fosCamera.Id && (
                    (index == 0 && videoFragment1 == null)
                            || (index == 1 && videoFragment2 == null)
                            || (index == 2 && videoFragment3 == null)
                            || (index == 3 && videoFragment4 == null)));
            if (update) {
                Network.getCameraMediaURL getCameraMediaURL = new Network.getCameraMediaURL();
                getCameraMediaURL.myEpId = fosCamera.myEndPointsId;
                getCameraMediaURL.deviceID = PushRegistration.getAndroidId(this.activity);
                activity.sendToRemote(getCameraMediaURL);
            }
        }
    }

    /**
     * A new connection leaves this screen, as onSocketClosed does.
     */
    @Override
    public void onConnected() {
        activity.onBackPressed();
    }

    /**
     * Nothing is saved, so a recreated fragment takes startIndex only from its arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Each slot showing myEPId is paused and then polled up to 100 times at 20 ms, about 2 s,
     * until it stops playing. It is then stopped, removed and nulled, and the calling thread
     * blocks during the wait. The empty slot lets onCameraUpdated request a new URL and
     * onNamedValue build a fresh player.
     */
    @Override
    public void onAlgorithmChanged(int myEPId) {
        updateNavButtons();
        // Wait up to 100 x 20 ms for playback to stop before releasing the fragment
        if (videoFragment1 != null && videoFragment1.getMyEndPointsId() == myEPId) {
            if (videoFragment1 != null) videoFragment1.onPause();
            int counter = 0;
            while (videoFragment1 != null && videoFragment1.isPlaying() && counter < 100) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {

                }
                counter++;
            }
            if (videoFragment1 != null) videoFragment1.stop();
            if (videoFragment1 != null) {
                activity.removeFragment(videoFragment1);
                videoFragment1 = null;
            }
        }
        if (videoFragment2 != null && videoFragment2.getMyEndPointsId() == myEPId) {
            if (videoFragment2 != null) videoFragment2.onPause();
            int counter = 0;
            while (videoFragment2 != null && videoFragment2.isPlaying() && counter < 100) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {

                }
                counter++;
            }
            if (videoFragment2 != null) videoFragment2.stop();
            if (videoFragment2 != null) {
                activity.removeFragment(videoFragment2);
                videoFragment2 = null;
            }
        }
        if (videoFragment3 != null && videoFragment3.getMyEndPointsId() == myEPId) {
            if (videoFragment3 != null) videoFragment3.onPause();
            int counter = 0;
            while (videoFragment3 != null && videoFragment3.isPlaying() && counter < 100) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {

                }
                counter++;
            }
            if (videoFragment3 != null) videoFragment3.stop();
            if (videoFragment3 != null) {
                activity.removeFragment(videoFragment3);
                videoFragment3 = null;
            }
        }
        if (videoFragment4 != null && videoFragment4.getMyEndPointsId() == myEPId) {
            if (videoFragment4 != null) videoFragment4.onPause();
            int counter = 0;
            while (videoFragment4 != null && videoFragment4.isPlaying() && counter < 100) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {

                }
                counter++;
            }
            if (videoFragment4 != null) videoFragment4.stop();
            if (videoFragment4 != null) {
                activity.removeFragment(videoFragment4);
                videoFragment4 = null;
            }
        }
    }

    /**
     * Losing the socket leaves this screen.
     */
    @Override
    public void onSocketClosed() {
        this.activity.onBackPressed();
    }


}
