package galberio.hamobile.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import galberio.halibrary.dbclasses.myMobileFosCamera;
import galberio.halibrary.network.Network;
import galberio.hamobile.CameraStreamFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.dialogs.RemoteRegistrationFailedDialog;
import galberio.hamobile.notifications.PushRegistration;
import galberio.hamobile.remote.LoopbackHome;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import standin.HomeState;

/**
 * The camera screens as the device screens open them, against the stand-in controller: live view
 * with pan/tilt, the four-camera grid and the recordings browser.
 */
public class CameraScreensTest extends LoopbackHome {

    /**
     * Dispatches a down at (300, 300), a move halfway and an up at the end, 10 ms apart, so the
     * view sees one swipe of dx, dy pixels.
     */
    private void swipe(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300 + dx / 2, 300 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, 0));
    }

    /**
     * The latest gesture's request is the last cameraMove in the list; earlier swipes stay ahead
     * of it.
     */
    private Network.cameraMove lastMove() {
        List<Network.cameraMove> moves = sent(Network.cameraMove.class);
        return moves.get(moves.size() - 1);
    }

    private void waitVisibility(View view, int visibility) throws Exception {
        waitFor(() -> view.getVisibility() == visibility);
    }

    @Test
    public void liveViewPlaysTheStreamAndMovesTheCamera() throws Exception {
        start(true);
        activity.setCurrentTab(1);
        activity.playStreaming(7);
        View view = top().getView();

        // The stream request names endpoint 7 and this phone's Android id; the grid test relies on
        // that id to ignore answers meant for another phone.
        Network.getCameraMediaURL asked = sent(Network.getCameraMediaURL.class).get(0);
        assertEquals(7, asked.myEpId);
        assertEquals(PushRegistration.getAndroidId(activity), asked.deviceID);
        waitVisibility(view.findViewById(R.id.progress_load_media), View.GONE);
        assertEquals("Garden camera", activity.getTitle().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.plMovContr_Center).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.plZoomIn).getVisibility());

        View video = view.findViewById(R.id.surfaceView);
        // A 200 px swipe gives step 1000 and a 320 px swipe the other way gives 2000, so the step
        // grows with the swipe's length. Each direction has its own movingId (3, 7 and 1 here),
        // and the center button sends 8.
        swipe(video, 200, 0);
        assertEquals(3, lastMove().movingId);
        assertEquals(1000, lastMove().step);
        swipe(video, -320, 0);
        assertEquals(7, lastMove().movingId);
        assertEquals(2000, lastMove().step);
        swipe(video, 0, -200);
        assertEquals(1, lastMove().movingId);
        view.findViewById(R.id.plMovContr_Center).performClick();
        assertEquals(8, lastMove().movingId);
    }

    @Test
    public void liveViewOnAProxyStopsTheStreamOnlyWhenLeft() throws Exception {
        start(true);
        // The connected host is marked as reached through a proxy before the stream opens.
        MainActivity.remoteClient.getConnectedHost().useProxy = true;
        activity.setCurrentTab(1);
        activity.playStreaming(7);
        View progress = top().getView().findViewById(R.id.progress_load_media);
        waitVisibility(progress, View.GONE);

        // A new address for the camera (as after the stream ended) plays in a new player, while
        // the old one is still busy being released.
        Field field = CameraStreamFragment.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        synchronized (field.get(top())) {
            ask(sent(Network.getCameraMediaURL.class).get(0), Network.cameraMediaURL.class);
        }
        waitVisibility(progress, View.GONE);
        // No stop request is sent while on the screen; leaving it sends one for endpoint 7.
        assertTrue(sent(Network.cameraStopStreaming.class).isEmpty());

        activity.onBackPressed();
        idle();
        assertEquals(7, sent(Network.cameraStopStreaming.class).get(0).myEpId);
    }

    /**
     * Returns the VideoFragment in this grid container, or null before one is added.
     */
    private VideoFragment tile(int container) {
        return (VideoFragment) activity.getSupportFragmentManager().findFragmentById(container);
    }

    private void waitPlaying(int container) throws Exception {
        waitFor(() -> tile(container) != null && tile(container).isPlaying());
    }

    @Test
    public void gridPlaysEachCameraInItsOwnTile() throws Exception {
        start(true);
        MainActivity.remoteClient.getConnectedHost().useProxy = true;
        activity.setCurrentTab(1);
        // Opening the grid from camera 7 asks for the URLs of endpoints 7 and 8, for the first two
        // tiles in that order.
        activity.openCameraList(7);
        idle();
        List<Network.getCameraMediaURL> asked = sent(Network.getCameraMediaURL.class);
        assertEquals(2, asked.size());
        assertEquals(8, asked.get(1).myEpId);
        waitPlaying(R.id.video_container1);
        waitPlaying(R.id.video_container2);
        assertEquals(7, tile(R.id.video_container1).getMyEndPointsId());
        assertEquals(8, tile(R.id.video_container2).getMyEndPointsId());

        // Addresses meant for another phone, or for a device not on the page, fill no tile.
        home.getState().camera(8).cameraURL = "rtsp://";
        Network.getCameraMediaURL other = new Network.getCameraMediaURL();
        other.myEpId = 8;
        other.deviceID = "phone-2";
        ask(other, Network.cameraMediaURL.class);
        other.myEpId = 1;
        other.deviceID = asked.get(0).deviceID;
        ask(other, Network.cameraMediaURL.class);
        assertTrue(tile(R.id.video_container2).isPlaying());
        assertEquals(8, tile(R.id.video_container2).getMyEndPointsId());

        // On a proxy the streams are stopped when the grid is left, not as they start.
        assertTrue(sent(Network.cameraStopStreaming.class).isEmpty());
        activity.onBackPressed();
        idle();
        // The second stop request, at index 1, is endpoint 8's, after the first tile's.
        assertEquals(8, sent(Network.cameraStopStreaming.class).get(1).myEpId);
    }

    @Test
    public void gridAsksForTheCamerasAfterTheLastLoadedOne() throws Exception {
        // The first camera of the first page of four has no stream, so the grid's list is shorter.
        HomeState state = home.getState();
        // The first camera loses RTSP, and cameras 3 to 5 are added on endpoints 103 to 105,
        // sharing the second camera's supported functions.
        state.cameras.get(0).suppFunc.RTSP = false;
        for (int id = 3; id <= 5; id++) {
            myMobileFosCamera camera = new myMobileFosCamera();
            camera.Id = id;
            camera.myEndPointsId = 100 + id;
            camera.cameraURL = "rtsp://127.0.0.1:8554/camera" + id;
            camera.suppFunc = state.cameras.get(1).suppFunc;
            state.cameras.add(camera);
        }
        start(true);
        activity.setCurrentTab(1);
        activity.openCameraList(8);
        idle();
        Network.getMyFosCameraList next = sent(Network.getMyFosCameraList.class).get(1);
        // The next page starts at index 4, after all four cameras of the first page, the one
        // without a stream included, and asks for four more.
        assertEquals(4, next.startIndex);
        assertEquals(4, next.count);
        waitPlaying(R.id.video_container4);
        // Tile 4 ends up with endpoint 105, the last camera added.
        assertEquals(105, tile(R.id.video_container4).getMyEndPointsId());
    }

    /** Opens the recordings of camera 7, kept in the folder given (or in the example home's). */
    private CameraRecordsFragment openRecordings(String path) throws Exception {
        // With null, the example home's folder is kept; any other value is stored as endpoint 7's
        // recording path.
        if (path != null)
            home.getState().recordingPaths.put(7, path);
        start(true);
        activity.setCurrentTab(1);
        activity.openEndPointInfo(7);
        CameraRecordsFragment records = (CameraRecordsFragment) top();
        // The recordings screen first asks for endpoint 7's FTP parameters.
        assertEquals(7, sent(Network.getMobileFtpParams.class).get(0).myEpId);
        return records;
    }

    /**
     * Waits for exactly count rows and, when count is nonzero, for row 0's caption to equal first;
     * with count 0, first may be null.
     */
    private void waitRow(CameraRecordsFragment records, int count, String first) throws Exception {
        waitFor(() -> records.fileList.getCount() == count
                && (count == 0 || first.equals(text(records.fileList.getChildAt(0), R.id.camera_explorer_cell_caption))));
    }

    /**
     * A 50 ms press at (5, 5) sent as raw touch events, so the row's own touch handling runs.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void recordingsListFoldersAndPlayAFile() throws Exception {
        CameraRecordsFragment records = openRecordings(null);
        waitRow(records, 2, "clip_2230.mkv");

        // The video is downloaded to the cache and played.
        tap(records.fileList.getChildAt(0));
        ToggleButton playing = (ToggleButton) records.playerFragment.getView().findViewById(R.id.player_button_playPause);
        waitFor(() -> playing.isChecked());
        // The cached copy keeps the remote path below the cache folder.
        assertTrue(new File(activity.getCacheDir(), "garden/clip_2230.mkv").isFile());
        assertEquals("clip_2230.mkv", text(records.playerFragment.getView(), R.id.ep_details_camera_file_name));

        // A folder opens; the video plays on.
        tap(records.fileList.getChildAt(1));
        waitRow(records, 2, "clip_0745.mp4");
        assertTrue(playing.isChecked());

        // Up goes back to the camera's folder, and no further.
        View up = records.getView().findViewById(R.id.camera_explorer_dir_up);
        // Two presses: the first goes from motion back to garden, and the second stays at garden.
        // Each press waits for the button to be enabled again.
        for (int times = 0; times < 2; times++) {
            up.performClick();
            waitFor(() -> up.isEnabled());
            waitRow(records, 2, "clip_2230.mkv");
        }
        assertEquals("garden", records.currentPath);

        // A download that fails (its cache folder is a file here) is told, and the screen let go.
        assertTrue(new File(activity.getCacheDir(), "garden/motion").createNewFile());
        tap(records.fileList.getChildAt(1));
        waitRow(records, 2, "clip_0745.mp4");
        tap(records.fileList.getChildAt(0));
        waitFor(() -> activity.getString(R.string.player_recors_ftp_save_file_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the loading layout must be hidden again.
        assertEquals(View.GONE, records.loadingLayout.getVisibility());
    }

    @Test
    public void recordingsDeleteOneOrAllAndClearTheCache() throws Exception {
        CameraRecordsFragment records = openRecordings("garden/motion");
        waitRow(records, 2, "clip_0745.mp4");
        tap(records.fileList.getChildAt(0));
        File cached = new File(activity.getCacheDir(), "garden/motion/clip_0745.mp4");
        // The tapped clip must be in the cache before deleting, so the cache clear below has a
        // file to remove.
        waitFor(() -> cached.isFile());

        // Deleting row 1, once confirmed, leaves one row: the cached clip_0745.mp4.
        records.fileList.getChildAt(1).findViewById(R.id.camera_explorer_cell_btn_delete).performClick();
        confirm(dialog("Dialog"));
        waitRow(records, 1, "clip_0745.mp4");
        assertEquals(activity.getString(R.string.player_recors_ftp_delete_file_success), ShadowToast.getTextOfLatestToast());

        records.getView().findViewById(R.id.camera_explorer_delete_all).performClick();
        confirm(dialog("Dialog"));
        waitRow(records, 0, null);

        records.getView().findViewById(R.id.camera_explorer_clear_cache).performClick();
        // Clearing the cache removes the clip downloaded earlier and shows its own toast.
        assertFalse(cached.exists());
        assertEquals(activity.getString(R.string.player_recors_cache_clear), ShadowToast.getTextOfLatestToast());

        // Recreated after a rotation, which leaves the recordings screen, the question closes.
        records.getView().findViewById(R.id.camera_explorer_delete_all).performClick();
        rotate();
        // The question is counted by its dialog class; zero means it did not survive the rotation.
        assertEquals(0, dialogs(RemoteRegistrationFailedDialog.class));
    }

    @Test
    public void recordingsSaveToDownloadsFromTheTopFolder() throws Exception {
        CameraRecordsFragment records = openRecordings("");
        // From the top folder, row 0 is the garden folder, and tapping it lists its two entries.
        waitRow(records, 2, "garden");
        tap(records.fileList.getChildAt(0));
        waitRow(records, 2, "clip_2230.mkv");

        // The file is recorded in the media store once its download has ended.
        records.fileList.getChildAt(0).findViewById(R.id.camera_explorer_cell_btn_save).performClick();
        ShadowContentResolver media = shadowOf(activity.getContentResolver());
        // Nothing is inserted right after the click. The insert appears only after the download
        // ends, with the Downloads path of garden/clip_2230.mkv in the DATA column.
        assertTrue(media.getInsertStatements().isEmpty());
        waitFor(() -> !media.getInsertStatements().isEmpty());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "garden/clip_2230.mkv");
        assertEquals(saved.getPath(), media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        // The saved file must be 34 bytes long.
        assertEquals(34, saved.length());
    }
}
