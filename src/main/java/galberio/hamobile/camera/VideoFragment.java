/*
 * Plays a camera stream with LibVLC into a SurfaceView and keeps it running by retrying and
 * re-requesting the stream address. onResume calls startPlayer, which tears down any old player,
 * builds a new LibVLC and MediaPlayer bound to the surface, and starts the media on a worker
 * thread. Player events and failures post codes 0, 1 or 2 to a main-thread Handler, which then
 * restarts the player, reloads the media or asks the remote side for the camera media URL.
 * setEndPoint swaps the endpoint and URL and reloads in place, while stop releases everything and
 * cancels pending retries. Layout callbacks and taps resize the surface to fit or fill its parent.
 */
package galberio.hamobile.camera;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.logging.AppLog;
import galberio.hamobile.notifications.PushRegistration;

import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VideoFragment extends BaseFragment {
    private final String TAG = "VideoFragment";
    private String videoUrl;
    /**
     * Endpoint id sent with camera media URL and stop-streaming requests; setEndPoint sets it and
     * also stores it in the arguments so onCreateView can restore it.
     */
    private int myEndPointsId;

    public int getMyEndPointsId() {
        return myEndPointsId;
    }

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    RelativeLayout surfaceParent;
    private LibVLC libVlc;

    private MediaPlayer mediaPlayer;

    /**
     * Stored video frame size; zero means unknown, which makes setSize and the layout listener
     * skip resizing until onNewLayout reports a real size.
     */
    private int videoWidth, videoHeight;
    private int viewWidth, viewHeight;
    /**
     * False fits the video inside the parent keeping its aspect ratio; true stretches it to the
     * parent's full size. Toggled by tapping the surface.
     */
    private boolean stretchToFill = false;
    private ProgressBar progressBar;

    /**
     * Only the URL goes into the arguments; the endpoint id arrives later through setEndPoint.
     */
    public static VideoFragment newInstance(String cameraUrl) {

        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("VIDEO_URL", cameraUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Drops every queued retry code handled by mHandler, so no restart, reload or URL request
     * fires afterwards.
     */
    public void cancelPendingMessages() {
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
    }

    /**
     * Runs on the main looper, so work posted from VLC event threads reaches the activity and
     * views on the UI thread. Each branch first removes other queued copies of its own code, so
     * bursts of the same request collapse into one run.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Code 2 asks the remote side for this endpoint's camera media URL, tagged with the
            // device id.
            if (msg.what == 2) {
                mHandler.removeMessages(2);
                Network.getCameraMediaURL p = new Network.getCameraMediaURL();
                p.myEpId = myEndPointsId;
                p.deviceID = PushRegistration.getAndroidId(activity);
                activity.sendToRemote(p);

            }
            if (msg.what == 0) {
                mHandler.removeMessages(0);
                startPlayer();
            }
            if (msg.what == 1) {
                mHandler.removeMessages(1);
                reloadMedia();
            }
        }
    };

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.logValues(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        videoUrl = getArguments().getString("VIDEO_URL");
        // newInstance stores only VIDEO_URL. Without a myEndPointsId argument, the current id is kept.
        myEndPointsId = getArguments().getInt("myEndPointsId", myEndPointsId);

        surfaceView = (SurfaceView) rootView.findViewById(R.id.fragment_videoview_surface);
        surfaceHolder = surfaceView.getHolder();
        surfaceParent = (RelativeLayout) rootView.findViewById(R.id.surfaceViewParent);
        // Fires on every layout pass but only acts when the parent's size has really changed, then
        // refits the surface if a video size is already known.
        surfaceParent.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top,
                                               int right, int bottom,
                                               int oldLeft, int oldTop,
                                               int oldRight, int oldBottom) {
                        if (viewWidth == v.getWidth() && viewHeight == v.getHeight()) {
                            return;
                        }
                        viewWidth = v.getWidth();
                        viewHeight = v.getHeight();
                        if (videoHeight > 0 && videoWidth > 0) {
                            setSize(videoWidth, videoHeight);
                        }

                    }
                });


        if (surfaceView != null) {
            surfaceView.setOnClickListener(surfaceClickListener);
        }
        progressBar = (ProgressBar) rootView.findViewById(R.id.fragment_videoview_progress_load_media);
        progressBar.setVisibility(View.VISIBLE);

        return rootView;
    }

    /**
     * Flips between fit and stretch and reapplies the stored video size, which does nothing until
     * a size has been reported.
     */
    View.OnClickListener surfaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            stretchToFill = !stretchToFill;
            setSize(videoWidth, videoHeight);
        }
    };


    /**
     * Each call starts from scratch: releasePlayer(false) leaves libVlc null when it finishes, so
     * the block below builds a fresh LibVLC, MediaPlayer and view binding without sending a
     * stop-streaming request.
     */
    public void startPlayer() {
        releasePlayer(false);

        try {
            final String source = videoUrl;
            if (libVlc == null) {
                final ArrayList<String> options = new ArrayList<>();
                // Video-only playback with RTSP over TCP, and late or skipped frames kept rather
                // than dropped.
                options.add("--no-overlay");
                options.add("--no-audio");
                options.add("--no-drop-late-frames");
                options.add("--no-skip-frames");
                options.add("--rtsp-tcp");
                libVlc = new LibVLC(activity, options);
                // releasePlayer clears surfaceHolder, so it is fetched again before keeping the
                // screen on.
                if (surfaceHolder == null) {
                    surfaceHolder = surfaceView.getHolder();
                }
                surfaceHolder.setKeepScreenOn(true);
                mediaPlayer = new MediaPlayer(libVlc);
                mediaPlayer.setEventListener(mediaEventListener);
                IVLCVout vout = mediaPlayer.getVLCVout();
                vout.setVideoView(surfaceView);
                vout.addCallback(voutCallback);
                vout.attachViews();
            }

            // With no URL the player is built and attached but no media is set, so the progress
            // bar stays visible.
            if (source == null || source.isEmpty())
                return;
            // Media creation and play run off the calling thread; any exception there is
            // swallowed, so only failures in the setup above reach the catch and schedule a retry.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        Media media = new Media(libVlc, Uri.parse(source));
                        media.addOption(":no-mediacodec-dr");
                        media.addOption(":no-omxil-dr");
                        mediaPlayer.setMedia(media);
                        mediaPlayer.play();
                    }
                    catch(Exception e){
                    }

                }
            }).start();

        } catch(Exception e){
            if(activity!=null){ Toast.makeText(activity,activity.getResources().getString(R.string.camera_error_creating_player), Toast.LENGTH_LONG).show(); }
            // retry starting the player in five seconds
             mHandler.sendEmptyMessageDelayed(0,5000);
        }
    }

    /**
     * Static nested listener holding an explicit fragment reference; it maps VLC events to
     * progress bar changes and Handler messages.
     */
    private static class PlayerEventListener implements MediaPlayer.EventListener {

        VideoFragment fragment;

        public PlayerEventListener(VideoFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onEvent(MediaPlayer.Event event) {
            switch (event.type) {
                case MediaPlayer.Event.Opening:
                    AppLog.logValues("VideoFragment", "onEvent: Opening");
                    break;
                case MediaPlayer.Event.Playing:
                    AppLog.logValues("VideoFragment", "onEvent: Playing1");
                    // Reaching Playing cancels any queued restart, reload or URL request, because
                    // the stream is working.
                    fragment.cancelPendingMessages();
                    AppLog.logValues("VideoFragment", "onEvent: Playing2");
                    break;
                case MediaPlayer.Event.Paused:
                    AppLog.logValues("VideoFragment", "onEvent: Paused");
                    break;
                case MediaPlayer.Event.Vout:
                    AppLog.logValues("VideoFragment", "onEvent: Vout");

                    // The progress bar is hidden only once a video output exists and the player
                    // reports it is playing.
                    if(fragment != null && fragment.mediaPlayer!=null){
                        if(fragment.mediaPlayer.isPlaying()){
                            fragment.progressBar.setVisibility(View.GONE);
                        }
                    }
                    break;
                case MediaPlayer.Event.Stopped:
                    AppLog.logValues("VideoFragment", "onEvent: Stopped");
                    if(fragment != null){
                        fragment.progressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case MediaPlayer.Event.ESAdded:
                    AppLog.logValues("VideoFragment", "onEvent: ESAdded");
                    break;
                case MediaPlayer.Event.ESDeleted:
                    AppLog.logValues("VideoFragment", "onEvent: ESDeleted");
                    break;
                case MediaPlayer.Event.PausableChanged:
                    AppLog.logValues("VideoFragment", "onEvent: PausableChanged");
                    break;
                case MediaPlayer.Event.SeekableChanged:
                    AppLog.logValues("VideoFragment", "onEvent: SeekableChanged");
                    break;
                case MediaPlayer.Event.EncounteredError:
                    AppLog.logValues("VideoFragment", "onEvent: EncounteredError1");
                    // Errors and end of stream both post code 2 after 10 ms, so recovery runs on
                    // the main thread as a fresh media URL request rather than inside the VLC
                    // callback.
                    fragment.mHandler.sendEmptyMessageDelayed(2,10);
                    AppLog.logValues("VideoFragment", "onEvent: EncounteredError2");
                    break;
                case MediaPlayer.Event.EndReached:
                    AppLog.logValues("VideoFragment", "onEvent: EndReached1");
                    fragment.mHandler.sendEmptyMessageDelayed(2,10);
                    AppLog.logValues("VideoFragment", "onEvent: EndReached2");
                    break;
            }
        }
    };

     /**
      * Updates the fields and, if present, the argument Bundle, so a recreated view reads the new
      * endpoint and URL, then reloads on the current player.
      */
     public void setEndPoint(int endPointId, String videoUrl) {
        this.myEndPointsId=endPointId;
        this.videoUrl = videoUrl;
        if (getArguments() != null) {
            getArguments().putInt("myEndPointsId", endPointId);
            getArguments().putString("VIDEO_URL", videoUrl);
        }
         reloadMedia();
    }
    /**
     * Reuses the player built by startPlayer: it does nothing when libVlc is null, and it stops
     * current playback before setting the new media.
     */
    public void reloadMedia() {
        try {
            final String source = videoUrl;
            if (libVlc == null) {
                return;
            }
            if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
                mediaPlayer.stop();
            }
            if (source == null || source.isEmpty())
            {
                return;
            }
            // Any failure in this thread is swallowed there and never reaches the surrounding catch.
            final LibVLC vlc = libVlc;
            final MediaPlayer player = mediaPlayer;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        Media media = new Media(vlc, Uri.parse(source));
                        media.addOption(":no-mediacodec-dr");
                        media.addOption(":no-omxil-dr");
                        player.setMedia(media);
                        player.play();
                    }
                    catch(Exception e){
                    }
                }
            }).start();

        } catch(Exception e){
            AppLog.logValues(TAG, "reloadMedia ERROR");
            if(activity!=null){
                Toast.makeText(activity,activity.getResources().getString(R.string.camera_error_creating_player), Toast.LENGTH_LONG).show();
            }
            //reload media
            mHandler.sendEmptyMessageDelayed(1,5000);
        }
    }

    /**
     * stopStreaming is true only from stopAndRelease; startPlayer passes false so restarting never
     * tells the remote side to stop.
     */
    private void releasePlayer(boolean stopStreaming) {
        // On stop, the stop-streaming request goes out before the libVlc check, so it is sent even
        // when no player exists. This line needs activity to be non-null.
        if (stopStreaming && activity.remoteClient.getConnectedHost() != null) {
            if (activity.remoteClient.getConnectedHost().useProxy) {
                Network.cameraStopStreaming c = new Network.cameraStopStreaming();
                c.myEpId = myEndPointsId;
                c.deviceID = PushRegistration.getAndroidId(activity);
                activity.sendToRemote(c);
            }
        }


        if (libVlc == null)
            return;

        // Views and callbacks are detached on the calling thread, while pause, stop and release
        // run on a worker thread against a captured reference. The mediaPlayer field itself is not
        // cleared here.
        if(mediaPlayer != null){
            IVLCVout vout = mediaPlayer.getVLCVout();
            vout.removeCallback(voutCallback);
            AppLog.logValues(TAG, "onPause state: "+String.valueOf(mediaPlayer.getPlayerState()));
            vout.detachViews();
            mediaPlayer.setEventListener(null);
            final MediaPlayer player = mediaPlayer;
            new Thread(new Runnable(){
                @Override
                public void run(){
                    try{
                        AppLog.logValues(TAG, "onPause state0: "+String.valueOf(player.getPlayerState()));
                        if(player.isPlaying()){
                            AppLog.logValues(TAG, "onPause: before mPlayer.pause()");
                            player.pause();
                            AppLog.logValues(TAG, "onPause: after mPlayer.pause()");
                        }
                        AppLog.logValues(TAG, "onPause state1: "+String.valueOf(player.getPlayerState()));
                        // 4 is the paused state
                        if(player.getPlayerState()== 4){
                            AppLog.logValues(TAG, "onPause: before mPlayer.stop()");
                            player.stop();
                            AppLog.logValues(TAG, "onPause: after mPlayer.stop()");
                        }
                        AppLog.logValues(TAG, "onPause state2: "+String.valueOf(player.getPlayerState()));
                        if(!player.isReleased()){
                            AppLog.logValues(TAG, "onPause: before mPlayer.release()");
                            player.release();
                            AppLog.logValues(TAG, "onPause: after mPlayer.release()");
                        }

                    } //try
                    catch(Exception e){
                    } //catch
                } //run
                // Returns the anonymous Runnable itself so it can be passed straight to the Thread
                // constructor.
                Runnable  self(){
                    return this;
                }
            }.self()).start();

        } //if mediaPlayer != null
        // Clearing the holder and the video size makes setSize return early until startPlayer
        // binds a new holder and onNewLayout reports a size.
        surfaceHolder = null;
        libVlc.release();
        libVlc = null;
        videoWidth = 0;
        videoHeight = 0;
    }

    public boolean isPlaying(){
        return mediaPlayer.isPlaying();
    }

    /**
     * Stores the size, fixes the surface buffer to it and then either stretches or letterboxes.
     * For example, a 1920x1080 video (ratio 1.78) in a 1080x1920 parent (ratio 0.56) takes the
     * first branch: width 1080, height 1080/1.78 = 607. In a 2000x1000 parent (ratio 2.0) it takes
     * the second: height 1000, width 1000*1.78 = 1777.
     */
    private void setSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Products of 1 or less, such as 0x0 or 1x1, are treated as no real video size.
        if (videoWidth * videoHeight <= 1)
            return;

        if (surfaceHolder == null || surfaceView == null)
            return;

        // force surface buffer size
        surfaceHolder.setFixedSize(videoWidth, videoHeight);

        if (stretchToFill) {
            resizeToParent();
            return;
        }

        int parentWidth = surfaceParent.getMeasuredWidth();
        int parentHeight = surfaceParent.getMeasuredHeight();
        float viewAR = (float) videoWidth / (float) videoHeight;
        float parentAR = (float) parentWidth / (float) parentHeight;
        int finalWidth;
        int finalHeight;
        if (parentAR < viewAR) {
            finalHeight = (int) (parentWidth / viewAR);
            finalWidth = parentWidth;
        } else {
            finalWidth = (int) (parentHeight * viewAR);
            finalHeight = parentHeight;
        }

        final ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = finalWidth;
        lp.height = finalHeight;
        // The new layout params are applied in a posted runnable, so the change lands on the
        // view's thread even when called from a VLC callback.
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                surfaceView.setLayoutParams(lp);
            }
        });
        surfaceView.invalidate();
    }

    /**
     * Ignores the aspect ratio and sizes the surface to the parent's measured width and height;
     * the buffer size was already fixed by setSize.
     */
    private void resizeToParent() {
        if (videoWidth * videoHeight <= 1)
            return;

        if (surfaceParent == null || surfaceView == null) return;

        int parentWidth = surfaceParent.getMeasuredWidth();
        int parentHeight = surfaceParent.getMeasuredHeight();

        int finalWidth = parentWidth;
        int finalHeight = parentHeight;

        final ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = finalWidth;
        lp.height = finalHeight;
        surfaceView.post(new Runnable() {
            @Override
            public void run() {
                surfaceView.setLayoutParams(lp);
            }
        });
        surfaceView.invalidate();
    }

    @Override
    public void onResume(){
        AppLog.logValues(TAG, "onResume");
        super.onResume();

        // Every resume rebuilds the player and starts the current URL.
        startPlayer();
    }

    @Override
    public void onPause(){
        AppLog.logValues(TAG, "onPause");
        // Playback is not released here; only stop or stopAndRelease release the player in this
        // class.
        super.onPause();
    }

    @Override
    public void onDestroy(){
        AppLog.logValues(TAG, "onDestroy");
        super.onDestroy();
    }

    public void stop(){
        stopAndRelease();
    }

    /**
     * Release comes first, then pending messages are cleared so no queued retry rebuilds the
     * player afterwards.
     */
    public void stopAndRelease() {
        releasePlayer(true);
        cancelPendingMessages();
    }

    private IVLCVout.Callback voutCallback = new IVLCVout.Callback() {
        @Override
        public void onSurfacesCreated(IVLCVout ivlcVout) {

        }

        @Override
        public void onSurfacesDestroyed(IVLCVout ivlcVout) {

        }

        @Override
        public void onNewLayout(IVLCVout vout, int width, int height, int visibleWidth,
                                int visibleHeight, int sarNum, int sarDen) {
            // Zero-sized layouts are ignored so a stored size is not reset to nothing.
            if (width * height == 0)
                return;

            // store video size
            videoWidth = width;
            videoHeight = height;
            setSize(videoWidth, videoHeight);
        }

        @Override
        public void onHardwareAccelerationError(IVLCVout vlcVout) {

        }
    };

    /**
     * Created at construction with this fragment and attached to each new MediaPlayer in
     * startPlayer; releasePlayer detaches it.
     */
    private MediaPlayer.EventListener mediaEventListener = new PlayerEventListener(this);
    
}
