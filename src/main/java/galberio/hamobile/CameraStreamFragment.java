/*
 * Plays a camera's live stream with libVLC inside a fragment and turns taps and swipes on the
 * video into camera commands sent through MainActivity.sendToRemote. In onResume it asks the
 * remote side for the stream URL. The reply arrives through onNamedValue, which stores the URL and
 * calls updateControls, and updateControls starts the player. Player events feed back into
 * mHandler: an ended or failed stream triggers a fresh URL request, and a failure to create the
 * player retries after five seconds. The player and library are released on pause and destroy, and
 * the surface is refitted whenever the video size, the layout or the orientation changes.
 */
package galberio.hamobile;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.Toast;
import android.widget.ToggleButton;

import galberio.halibrary.dbclasses.myMobileEndPoint;
import galberio.halibrary.dbclasses.myMobileFosCamera;
import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.knownHostProxy;
import galberio.hamobile.notifications.PushRegistration;
import galberio.hamobile.remote.ClientStatus;
import galberio.hamobile.remote.SocketStatus;

import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * State kept per fragment: the endpoint id and its camera, the current stream URL, the libVLC
 * library and player, the surface and its sizes, and a controls bar that hides itself ten seconds
 * after the last interaction.
 */
public class CameraStreamFragment extends BaseFragment
{
    /**
     * Created together with libVlc in startPlayer. playOnThread and releasePlayer copy it into
     * locals and lock on it, so starting playback and releasing the same player never overlap.
     */
    private MediaPlayer mediaPlayer = null;
    private String mediaUrl;
    /**
     * Set once a URL reply for this device arrives, even an empty one. updateControls uses it to
     * tell "still waiting" (progress bar) from "reply had no URL" (error message). onResume resets
     * it.
     */
    public boolean urlReceived;

    private LibVLC libVlc;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Endpoint id taken from the fragment arguments, 0 if absent. It is sent with every camera
     * command and URL request.
     */
    int myEndPointsId;
    /**
     * Camera of the endpoint, looked up in onResume. While it is null, no URL is requested and
     * swipes send nothing.
     */
    myMobileFosCamera fosCamera;

    /**
     * Last seen size of surfaceParent. The layout-change listener uses it to react only when the
     * size really changes.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Decoded video size reported by onNewLayout. A value of 0 means unknown, which makes setSize
     * and resizeSurfaceToParent do nothing. releasePlayer resets both to 0.
     */
    private int videoWidth;
    private int videoHeight;

    View view;
    RelativeLayout surfaceParent;
    ProgressBar progressBar;

    ToggleButton fullscreenToggle;
    ImageButton centerButton;
    ImageButton zoomInButton;
    ImageButton zoomOutButton;

    /**
     * Runs on the main looper. Message 0 starts the player, 1 restarts it and 2 requests the media
     * URL again. Each case first removes queued messages with the same code, so a burst of retries
     * collapses into one action.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper() )
    {
        @Override
        public void handleMessage( Message msg )
        {
            if( msg.what == 2 )    //2 - request media URL again
            {
                mHandler.removeMessages( 2 );

                if( fosCamera != null )
                {
                    // Same request that onResume sends. The reply comes back through onNamedValue,
                    // which builds a new player for the fresh URL.
                    galberio.halibrary.network.Network.getCameraMediaURL getCamMediaUrl = new Network.getCameraMediaURL();
                    getCamMediaUrl.myEpId = myEndPointsId;
                    getCamMediaUrl.deviceID = PushRegistration.getAndroidId( activity );
                    MainActivity.sendToRemote( getCamMediaUrl );
                }
            }

            if( msg.what == 0 )  //0 - Start playing
            {
                mHandler.removeMessages( 0 );   //One playVideo message should leave queue
                startPlayer( mediaUrl );
            }

            if( msg.what == 1 )  //1 - Restart playing
            {
                mHandler.removeMessages( 1 );   //One restartVideo message should leave queue
                restartPlayer( mediaUrl );
            }
        }
    };

    /**
     * Drops every pending start, restart and URL retry. It is called once the player reports
     * Playing, and on pause and destroy, so no retry fires after the player is released.
     */
    public void clearPendingMessages()
    {
        mHandler.removeMessages( 0 );
        mHandler.removeMessages( 1 );
        mHandler.removeMessages( 2 );
    }

    /**
     * Only inflates the layout and wires buttons. Surface listeners, the camera lookup and the
     * player are set up in onResume, since they depend on the endpoint found there.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        view = inflater.inflate( R.layout.tab1_vlc_streamplayer, container, false );
        Bundle myBundle = getArguments();
        // Stays 0 when there are no arguments or no id key.
        myEndPointsId = 0;

        if( myBundle != null )
        {
            if( getArguments().containsKey( "myEndPointsId" ) )
                myEndPointsId = getArguments().getInt( "myEndPointsId" );
        }

        // Every non-text view under the streaming layout hides the soft keyboard when touched.
        attachTouchToHide( view.findViewById( R.id.ep_details_camera_streaming ) );

        centerButton = (ImageButton) view.findViewById( R.id.plMovContr_Center );
        if( centerButton != null )
            centerButton.setOnClickListener( centerClick );

        zoomInButton = (ImageButton) view.findViewById( R.id.plZoomIn );
        if( zoomInButton != null )
            zoomInButton.setOnClickListener( zoomInClick );

        zoomOutButton = (ImageButton) view.findViewById( R.id.plZoomOut );
        if( zoomOutButton != null )
            zoomOutButton.setOnClickListener( zoomOutClick );

        ImageButton pauseButton = (ImageButton) view.findViewById( R.id.ep_details_camera_streaming_pause );
        if( pauseButton != null )
            pauseButton.setOnClickListener( pauseClick );

        ImageButton playButton = (ImageButton) view.findViewById( R.id.ep_details_camera_streaming_play );
        if( playButton != null )
            playButton.setOnClickListener( playClick );

        ImageButton closeButton = (ImageButton) view.findViewById( R.id.ep_details_camera_streaming_close );
        if( closeButton != null )
            closeButton.setOnClickListener( closeClick );

        fullscreenToggle = (ToggleButton) view.findViewById( R.id.ep_details_camera_streaming_fullscrean );
        if( fullscreenToggle != null )
            fullscreenToggle.setOnClickListener( fullscreenClick );

        return view;
    }

    View.OnClickListener centerClick = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            // Built fresh per click with step 0 and command id 8 for this endpoint.
            galberio.halibrary.network.Network.cameraMove cameraMove = new Network.cameraMove();
            cameraMove.myEpId = myEndPointsId;
            cameraMove.step = 0;
            cameraMove.movingId = 8;  // 8 - Center camera

            MainActivity.sendToRemote( cameraMove );
            scheduleControlsHide(); //Reset controls hide countdown.
        }
    };

    View.OnClickListener zoomInClick = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            galberio.halibrary.network.Network.cameraMove cameraMove = new Network.cameraMove();
            cameraMove.myEpId = myEndPointsId;
            cameraMove.step = 0;
            cameraMove.movingId = 10;  // 10 - ZoomIn

            MainActivity.sendToRemote( cameraMove );
            scheduleControlsHide(); //Reset controls hide countdown.
        }
    };

    View.OnClickListener zoomOutClick = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            galberio.halibrary.network.Network.cameraMove cameraMove = new Network.cameraMove();
            cameraMove.myEpId = myEndPointsId;
            cameraMove.step = 0;
            cameraMove.movingId = 11;  // 11 - ZoomOut

            MainActivity.sendToRemote( cameraMove );
            scheduleControlsHide(); //Reset controls hide countdown.
        }
    };

    View.OnClickListener pauseClick = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            // Affects only the local player; no command goes to the camera.
            mediaPlayer.pause();
            scheduleControlsHide(); //Reset controls hide countdown.
        }
    };

    View.OnClickListener playClick = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            mediaPlayer.play();
            scheduleControlsHide(); //Reset controls hide countdown.
        }
    };

    View.OnClickListener closeClick = new View.OnClickListener()
    {
        public void onClick( View v )
        {
            // Hides the bar at once; the next touch on the video brings it back through
            // showControls.
            LinearLayout playerControls = (LinearLayout) view.findViewById( R.id.playerControls );
            if( playerControls != null )
                playerControls.setVisibility( View.GONE );
        }
    };

    View.OnClickListener fullscreenClick = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
            // Re-applies the current video size. setSize reads the toggle's checked state to
            // choose between filling the parent and keeping the aspect ratio.
            setSize( videoWidth, videoHeight );
        }
    };

    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * fragment. Message 100 is the delayed hide posted by scheduleControlsHide.
     */
    private final Handler controlsHandler = new Handler()
    {
        @Override
        public void handleMessage( Message msg )
        {
            if( msg.what == 100 )
            {
                controlsHandler.removeMessages( msg.what );
                LinearLayout playerControls = (LinearLayout) view.findViewById( R.id.playerControls );
                if( playerControls != null )
                    playerControls.setVisibility( View.GONE );
            }
        }
    };

    View.OnClickListener surfaceClick = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
            // A tap sends command 9 and then command 12, both with step 0, before showing the
            // controls. This listener fires only when touchListener did not consume the release,
            // that is for taps and short drags.
            Network.cameraMove cameraMove = new Network.cameraMove();
            cameraMove.myEpId = myEndPointsId;
            cameraMove.step = 0;
            cameraMove.movingId = 9;

            MainActivity.sendToRemote( cameraMove );

            cameraMove = new Network.cameraMove();
            cameraMove.myEpId = myEndPointsId;
            cameraMove.step = 0;
            cameraMove.movingId = 12;

            MainActivity.sendToRemote( cameraMove );

            showControls();
        }
    };

    /**
     * Turns a swipe on the video into one of eight directional move commands. Its state lives in
     * the listener and is reset on each ACTION_DOWN. Every touch event also shows the controls
     * bar.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        boolean moving = false;
        double downX = 0;
        double downY = 0;
        double upX = 0;
        double upY = 0;
        double deltaX = 0;
        double deltaY = 0;
        double angle = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event )
        {
            int action = event.getAction();

            showControls();

            if( action == MotionEvent.ACTION_DOWN )
            {
                moving = false;
                // get x and y position
                downX = event.getX();
                downY = event.getY();
            }

            // Any move event marks the gesture as a drag; without one, the release is left to the
            // click listener.
            if( action == MotionEvent.ACTION_MOVE )
            {
                moving = true;
            }
            if( action == MotionEvent.ACTION_UP )
            {
                if( moving )
                {
                    upX = event.getX();
                    upY = event.getY();

                    // compute movement
                    deltaX = upX - downX;
                    deltaY = upY - downY;

                    // Move only if moving is more than ~30 pixels
                    if( Math.abs( deltaX * deltaX ) + Math.abs( deltaY * deltaY ) > 900 )
                    {
                        // compute angle
                        angle = 180 + Math.toDegrees( Math.atan2( deltaY, deltaX ) );

                        // The angle is 180 plus atan2 in degrees, so it lies in 0..360, and screen
                        // y grows downward. A swipe right (dx=300, dy=0) gives 180, a swipe up
                        // (dx=0, dy=-300) gives 90, a swipe down gives 270 and a swipe left gives
                        // 360.
                        if( fosCamera != null )
                        {
                            // Each axis step is the distance in whole 150-pixel units, at least 1,
                            // times 1000. For example dx=320 gives 2, so 2000, while dx=100 gives
                            // 0, raised to 1, so 1000. Diagonal commands use the average, e.g.
                            // 2000 and 1000 give 1500.
                            int stepX = (int) ( Math.abs( deltaX ) / 150 );
                            stepX = stepX == 0 ? 1 : stepX;
                            stepX *= 1000;
                            int stepY = (int) ( Math.abs( deltaY ) / 150 );
                            stepY = stepY == 0 ? 1 : stepY;
                            stepY *= 1000;
                            int stepXY = (stepX + stepY) / 2;
                            stepXY = stepXY == 0 ? 1 : stepXY;

                            // Diagonal sectors send stepXY, ids 3 and 7 send stepX and ids 1 and 5
                            // send stepY. A right swipe at angle 180 therefore selects id 3 with
                            // stepX.
                            Network.cameraMove cameraMove = new Network.cameraMove();
                            cameraMove.myEpId = myEndPointsId;
                            cameraMove.step = stepXY;
                            cameraMove.movingId = -1; // -1 - no direction, nothing is sent

                            // Pick one of eight directions from the swipe angle
                            if( angle >= 22.5 && angle < 67.5 )
                            {
                                cameraMove.step = stepXY;
                                cameraMove.movingId = 0;
                            }
                            else if( angle >= 67.5 && angle < 112.5 )
                            {
                                cameraMove.step = stepY;
                                cameraMove.movingId = 1;
                            }
                            else if( angle >= 112.5 && angle < 157.5 )
                            {
                                cameraMove.step = stepXY;
                                cameraMove.movingId = 2;
                            }
                            else if( angle >= 157.5 && angle < 202.5 )
                            {
                                cameraMove.step = stepX;
                                cameraMove.movingId = 3;
                            }
                            else if( angle >= 202.5 && angle < 247.5 )
                            {
                                cameraMove.step = stepXY;
                                cameraMove.movingId = 4;
                            }
                            else if( angle >= 247.5 && angle < 292.5 )
                            {
                                cameraMove.step = stepY;
                                cameraMove.movingId = 5;
                            }
                            else if( angle >= 292.5 && angle < 337.5 )
                            {
                                cameraMove.step = stepXY;
                                cameraMove.movingId = 6;
                            }
                            else
                            {
                                // Left swipes land here. Straight left gives 360, slightly
                                // upward-left gives values just above 0 and slightly downward-left
                                // gives values just below 360.
                                if( (angle >= 337.5 && angle <= 360) || (angle >= 0 && angle < 22.5) )
                                {
                                    cameraMove.step = stepX;
                                    cameraMove.movingId = 7;
                                }
                            }

                            if( cameraMove.movingId != -1 )
                                MainActivity.sendToRemote( cameraMove );
                        }
                        // Consuming the release of a long swipe keeps the view from also treating
                        // it as a click, so surfaceClick does not fire. This happens even when no
                        // camera is set.
                        return true;
                    }
                }
            }
            // Returning false lets the view's own handling continue, which is what delivers taps
            // to surfaceClick.
            return false;
        }
    };

    /**
     * Static class holding an explicit fragment reference. Playback events are routed to the
     * fragment's handler and progress bar.
     */
    private static class MediaEvents implements MediaPlayer.EventListener
    {

        CameraStreamFragment fragment;

        public MediaEvents( CameraStreamFragment frag )
        {
            fragment = frag;
        }

        @Override
        public void onEvent( MediaPlayer.Event event )
        {
            switch( event.type )
            {
                case MediaPlayer.Event.Playing:
                    // Once playback runs, pending start, restart or URL retries are no longer
                    // needed.
                    fragment.clearPendingMessages();
                    break;
                case MediaPlayer.Event.Stopped:
                    if( fragment != null )
                    {
                        fragment.progressBar.setVisibility( View.VISIBLE );
                    }
                    break;
                // Both end of stream and errors go through message 2, so a new URL is requested
                // and a new player is built from the reply. Posting to mHandler runs the request
                // on the main looper.
                case MediaPlayer.Event.EndReached:
                    // Request the media URL again
                    fragment.mHandler.sendEmptyMessageDelayed( 2, 10 );
                    break;
                case MediaPlayer.Event.EncounteredError:
                    // Unable to play stream. Request the media URL again
                    fragment.mHandler.sendEmptyMessageDelayed( 2, 10 );
                    break;
                // The progress bar is hidden only when a video output appears while the player
                // reports playing.
                case MediaPlayer.Event.Vout:
                    if( fragment != null && fragment.mediaPlayer != null )
                    {
                        if( fragment.mediaPlayer.isPlaying() )
                        {
                            fragment.progressBar.setVisibility( View.GONE );
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registered on each new player in startPlayer and detached in releasePlayer.
     */
    private MediaPlayer.EventListener mediaEventListener = new MediaEvents( this );

    private IVLCVout.Callback vlcCallback = new IVLCVout.Callback()
    {
        @Override
        public void onNewLayout( IVLCVout ivlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarWidth, int sarHeight )
        {
            // A zero width or height means no video size yet, so the last known size is kept.
            if( width * height == 0 )
                return;

            videoWidth = width;
            videoHeight = height;
            setSize( videoWidth, videoHeight );
        }

        @Override
        public void onSurfacesCreated( IVLCVout ivlcVout )
        {
            //do nothings
        }

        @Override
        public void onSurfacesDestroyed( IVLCVout ivlcVout )
        {
            //do nothings
        }

        @Override
        public void onHardwareAccelerationError( IVLCVout ivlcVout )
        {
            //do nothings
        }
    };

    @Override
    public void onConfigurationChanged( Configuration config )
    {
        super.onConfigurationChanged( config );
        ActionBar actionbar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById( android.R.id.tabs );

        // Landscape gives the whole screen to the stream by hiding the action bar and tab strip;
        // portrait restores them. The surface is then refitted to the new parent size.
        if( config.orientation == Configuration.ORIENTATION_LANDSCAPE )
        {
            actionbar.hide();
            tabWidget.setVisibility( View.GONE );
        }
        else if( config.orientation == Configuration.ORIENTATION_PORTRAIT )
        {
            actionbar.show();
            tabWidget.setVisibility( View.VISIBLE );
        }
        setSize( videoWidth, videoHeight );
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Tells the server to stop streaming for proxied hosts and frees the player. The action
        // bar and tabs are restored so the next screen does not inherit the landscape layout.
        releasePlayer( true );
        clearPendingMessages();

        ActionBar actionbar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById( android.R.id.tabs );
        actionbar.show();
        tabWidget.setVisibility( View.VISIBLE );
    }

    @Override
    public void onResume()
    {
        super.onResume();

        activity.updateHomeButton();
        activity.getActionBar().setLogo( R.drawable.dev_camera_white );

        ActionBar actionbar = activity.getActionBar();
        TabWidget tabWidget = (TabWidget) activity.findViewById( android.R.id.tabs );
        if( activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
        {
            actionbar.hide();
            tabWidget.setVisibility( View.GONE );
        }
        else
        {
            actionbar.show();
            tabWidget.setVisibility( View.VISIBLE );
        }

        myMobileEndPoint ep = activity.findEndPointById( myEndPointsId );

        if( ep != null )
        {
            fosCamera = ep.fosCamera;
            String controllerName = ep.getName( activity );
            activity.setTitle( controllerName );
        }

        // Drops the URL from an earlier visit, so the player starts only after a fresh reply to
        // the request below.
        mediaUrl = "";
        urlReceived = false;

        if( fosCamera != null )
        {
            // Asks the remote side for a stream URL for this endpoint and device; the answer
            // arrives in onNamedValue.
            galberio.halibrary.network.Network.getCameraMediaURL getCamMediaUrl = new Network.getCameraMediaURL();
            getCamMediaUrl.myEpId = myEndPointsId;
            getCamMediaUrl.deviceID = PushRegistration.getAndroidId( activity );
            MainActivity.sendToRemote( getCamMediaUrl );

            surfaceView = (SurfaceView) view.findViewById( R.id.surfaceView );
            if( surfaceView != null )
            {
                surfaceView.setOnClickListener( surfaceClick );
                surfaceView.setOnTouchListener( touchListener );
            }

            progressBar = (ProgressBar) view.findViewById( R.id.progress_load_media );

            surfaceParent = (RelativeLayout) view.findViewById( R.id.surfaceViewParent );
            // Refits the surface when the parent's size really changes and a video size is known.
            // viewWidth and viewHeight filter out layout passes where the size stays the same.
            surfaceParent.addOnLayoutChangeListener( new View.OnLayoutChangeListener()
            {
                @Override
                public void onLayoutChange( View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom )
                {
                    if( !( viewWidth == v.getWidth() && viewHeight == v.getHeight() ) )
                    {
                        viewWidth = v.getWidth();
                        viewHeight = v.getHeight();
                        if( videoHeight > 0 && videoWidth > 0 )
                        {
                            setSize( videoWidth, videoHeight );
                        }
                    }
                }
            } );

            // Kept for setSize. releasePlayer clears it and startPlayer fetches it again.
            surfaceHolder = surfaceView.getHolder();

            LinearLayout playerControls;
            playerControls = (LinearLayout) view.findViewById( R.id.playerControls );
            if( playerControls != null )
                playerControls.setVisibility( View.GONE );

            // The center button is shown for cameras that can pan or tilt, and the zoom buttons
            // only with zoom support. Missing capability info hides all three.
            if( fosCamera.suppFunc != null && ( fosCamera.suppFunc.TILT || fosCamera.suppFunc.PAN ) )
            {
                centerButton.setVisibility( View.VISIBLE );
            }
            else
            {
                centerButton.setVisibility( View.GONE );
            }

            if( fosCamera.suppFunc != null && fosCamera.suppFunc.ZOOM )
            {
                zoomInButton.setVisibility( View.VISIBLE );
                zoomOutButton.setVisibility( View.VISIBLE );
            }
            else
            {
                zoomInButton.setVisibility( View.GONE );
                zoomOutButton.setVisibility( View.GONE );
            }

                // With the URL just cleared, this shows the progress bar and hides the surface
                // until the reply arrives.
                updateControls();
        }
        else
        {
            // Without a camera for this endpoint, the screen is left.
            activity.onBackPressed();
        }
    }

    /**
     * Puts the screen into one of three states: waiting for a URL, reply received but empty (error
     * message), or URL present (player started, surface visible). The progress bar stays up until
     * the Vout event hides it.
     */
    void updateControls()
    {
        if( fosCamera == null )
        {
            activity.onBackPressed();
            return;
        }
        if( mediaUrl.isEmpty() )
        {
            if( urlReceived )
            {
                progressBar.setVisibility( View.GONE );
                activity.showMessage( "Can not play stream!" );
            }
            else
            {
                progressBar.setVisibility( View.VISIBLE );
            }
            surfaceView.setVisibility( View.GONE );
            LinearLayout playerControls = (LinearLayout) view.findViewById( R.id.playerControls );
            if( playerControls != null )
                playerControls.setVisibility( View.GONE );
    }
        else
        {
            // startPlayer discards any existing player first, so each call builds a new one for
            // this URL.
            startPlayer( mediaUrl );
            progressBar.setVisibility( View.VISIBLE );
            surfaceView.setVisibility( View.VISIBLE );
        }
    }

    @Override
    public void onNamedValue( int id, String name, String Url )
    {
        if( fosCamera != null )
        {
            String myDeviceId = PushRegistration.getAndroidId( activity );
            // Takes only replies for this camera's endpoint whose name equals this device's id,
            // the same id sent as deviceID in the request.
            if( fosCamera.myEndPointsId == id && myDeviceId.equals( name ) )
            {
                mediaUrl = Url;
                urlReceived = true;
                updateControls();
            }
        }
    }

    /**
     * Shows the bar only once a libVLC instance exists, then restarts the hide countdown. It is
     * called on every touch of the video.
     */
    public void showControls()
    {
        controlsHandler.removeMessages( 100 );
        LinearLayout playerControls = (LinearLayout) view.findViewById( R.id.playerControls );
        if( playerControls != null && libVlc != null )
        {
            playerControls.setVisibility( View.VISIBLE );
            scheduleControlsHide();
        }
    }

    public void scheduleControlsHide()
    {
        // Removing first keeps a single pending hide, so the bar disappears 10000 ms after the
        // last interaction.
        controlsHandler.removeMessages( 100 );
        controlsHandler.sendEmptyMessageDelayed( 100, 10000 );
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases with stopStreaming so the server stop request is also sent on destroy. Clearing
        // messages keeps any queued start or URL request from outliving the fragment.
        hideKeyboard( activity );
        releasePlayer( true );
        clearPendingMessages();
    }

    /**
     * Walks the view tree depth-first. Each listener returns false, so the touched view still
     * handles the event normally. A view that later gets its own touch listener replaces this one.
     */
    public void attachTouchToHide( View view )
    {

        //Set up touch listener for non-text view elements to hide Keyboard
        if( !( view instanceof EditText ) )
        {
            view.setOnTouchListener( new View.OnTouchListener()
            {

                public boolean onTouch( View v, MotionEvent event )
                {
                    hideKeyboard( activity );
                    return false;
                }

            } );
        }

        //If a layout container, iterate over children and seed recursion.
        if( view instanceof ViewGroup )
        {
            for( int i = 0; i < ( (ViewGroup) view ).getChildCount(); i++ )
            {
                View innerView = ( (ViewGroup) view ).getChildAt( i );
                attachTouchToHide( innerView );
            }
        }
        if( view instanceof ListView )
        {
            for( int i = 0; i < ( (ListView) view ).getChildCount(); i++ )
            {
                View innerView = ( (ListView) view ).getChildAt( i );
                attachTouchToHide( innerView );
            }
        }
    }

    public static void hideKeyboard( Activity activity )
    {
        // The window token comes from the focused view. With nothing focused, the hide call is
        // skipped.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
        View focusedView = activity.getCurrentFocus();
        if( focusedView != null )
            inputManager.hideSoftInputFromWindow( focusedView.getWindowToken(), 0 );
    }

    private void setSize( int width, int height )
    {
        videoWidth = width;
        videoHeight = height;
        // A product of 0 or 1 means the size is unknown, so nothing is resized.
        if( videoWidth * videoHeight <= 1 )
            return;

        // After releasePlayer the holder is null, so layout changes between players do not touch
        // the surface.
        if( surfaceHolder == null || surfaceView == null )
            return;

        // The surface buffer always takes the video resolution; only the view's layout size
        // changes below.
        surfaceHolder.setFixedSize( videoWidth, videoHeight );
        if( fullscreenToggle.isChecked() )
        {
            resizeSurfaceToParent();
            return;
        }
        int screenWidth = surfaceParent.getMeasuredWidth();
        int screenHeight = surfaceParent.getMeasuredHeight();

        float videoAspect = (float) videoWidth / (float) videoHeight;
        float screenAspect = (float) screenWidth / (float) screenHeight;

        // Fits the video inside the parent while keeping its aspect. With a portrait 1080x1920
        // parent and 1280x720 video, 0.5625 < 1.777, so height = 1080 / 1.777 = 607 and the view
        // is 1080x607. With a 1920x1000 parent, 1.92 > 1.777, so width = 1000 * 1.777 = 1777,
        // giving 1777x1000.
        if( screenAspect < videoAspect )
        {
            int h = (int) ( (float) screenWidth / videoAspect );
            screenHeight = h;
        }
        else
        {
            int w = (int) ( (float) screenHeight * videoAspect );
            screenWidth = w;
        }
        final ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenHeight;

        // The new params are applied in a posted runnable after the current layout pass, since
        // setSize can be reached from the parent's layout-change listener.
        surfaceView.post( new Runnable()
        {
            @Override
            public void run()
            {
                surfaceView.setLayoutParams( lp );
            }
        } );
        surfaceView.invalidate();
    }

    /**
     * Fullscreen mode stretches the surface to the parent's measured size without keeping the
     * aspect ratio. It uses the same size guard and posted update as setSize.
     */
    private void resizeSurfaceToParent()
    {
        if( videoWidth * videoHeight <= 1 )
            return;

        if( surfaceParent == null || surfaceView == null )
            return;

            int screenWidth = surfaceParent.getMeasuredWidth();
            int screenHeight = surfaceParent.getMeasuredHeight();

            final ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
            lp.width = screenWidth;
            lp.height = screenHeight;

            surfaceView.post( new Runnable()
          {
              @Override
              public void run()
            {
                surfaceView.setLayoutParams( lp );
            }
          } );
            surfaceView.invalidate();
            return;
        }

    /**
     * Always starts from scratch. releasePlayer(false) frees any current player without telling
     * the server to stop and leaves libVlc null, so each call builds a new library and player.
     */
    private void startPlayer( String url )
    {
        releasePlayer( false );
        try
        {
            if( libVlc == null )
            {
                ArrayList<String> options = new ArrayList<String>();
                // --rtsp-tcp makes RTSP streams use TCP transport.
                options.add( "--no-overlay" );
                options.add( "--no-drop-late-frames" );
                options.add( "--no-skip-frames" );
                options.add( "--rtsp-tcp" );

                libVlc = new LibVLC( activity, options );

                // releasePlayer cleared the holder, so it is fetched again from the surface view.
                if( surfaceHolder == null )
                    surfaceHolder = surfaceView.getHolder();

                surfaceHolder.setKeepScreenOn( true );

                mediaPlayer = new MediaPlayer( libVlc );

                mediaPlayer.setEventListener( mediaEventListener );
                IVLCVout vlcOut = mediaPlayer.getVLCVout();

                vlcOut.setVideoView( surfaceView );
                vlcOut.addCallback( vlcCallback );
                // The callback and views are attached before playback, so onNewLayout can size the
                // surface as soon as the first frame size is known.
                vlcOut.attachViews();
            }
            // With no URL, the player exists but nothing is played.
            if( url == null || url.isEmpty() )
                return;

            playOnThread( url );
        }
        catch( Exception e )
        {
            if( activity != null )
                Toast.makeText( activity, activity.getResources().getString( R.string.camera_error_creating_player ), Toast.LENGTH_LONG ).show();
            // A failure shows a toast and retries the whole start after 5 seconds via message 0,
            // using whatever mediaUrl holds at that time.
            mHandler.sendEmptyMessageDelayed( 0, 5000 );
        }
    }

    /**
     * Reuses the existing library and player: it stops current playback and plays the URL again,
     * and does nothing without a library. Failures retry through message 1 after 5 seconds.
     */
    private void restartPlayer( String url )
    {
        try
        {
            if( libVlc == null )
                return;

            if( mediaPlayer != null && mediaPlayer.isPlaying() )
            {
                mediaPlayer.stop();
            }

            if( url == null || url.isEmpty() )
                return;

            playOnThread( url );
        }
        catch( Exception e )
        {
            if( activity != null )
                Toast.makeText( activity, activity.getResources().getString( R.string.camera_error_creating_player ), Toast.LENGTH_LONG ).show();
            mHandler.sendEmptyMessageDelayed( 1, 5000 );
        }
    }

    /**
     * Media setup and play() run on a new thread. The current library and player are captured, so
     * later field changes do not affect this run. The player lock is the same one releasePlayer's
     * thread takes, so a release cannot interleave with setMedia and play.
     */
    private void playOnThread( final String url )
    {
        final LibVLC vlc = libVlc;
        final MediaPlayer player = mediaPlayer;
        new Thread( new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    synchronized( player )
                    {
                        // A player released before this thread got the lock is left alone.
                        if( player.isReleased() )
                            return;

                        Media m = new Media( vlc, Uri.parse( url ) );
                        // Disable direct rendering
                        m.addOption( ":no-mediacodec-dr" );
                        m.addOption( ":no-omxil-dr" );

                        player.setMedia( m );
                        player.play();
                    }
                }
                catch( Exception e )
                {
                    //do nothing, since its called from another thread
                }
            }
        } ).start();
    }

    /**
     * Tears down in two halves: view detachment on the calling thread, then pause, stop and
     * release on a background thread under the player's lock. stopStreaming is false only when
     * called from startPlayer.
     */
    private void releasePlayer( boolean stopStreaming )
    {
        // When the screen is left and the current host uses a proxy the server is told to stop
        // streaming for this endpoint and device, even if no local player exists.
        if( stopStreaming && MainActivity.remoteClient.getConnectedHost() != null && MainActivity.remoteClient.getConnectedHost().useProxy )
        {
            galberio.halibrary.network.Network.cameraStopStreaming cameraStopStreaming = new Network.cameraStopStreaming();
            cameraStopStreaming.myEpId = myEndPointsId;
            cameraStopStreaming.deviceID = PushRegistration.getAndroidId( activity );
            MainActivity.sendToRemote( cameraStopStreaming );
        }

        // Nothing local to free; any stop request above has already been sent.
        if( libVlc == null )
            return;

        if( mediaPlayer != null )
        {
            IVLCVout vlcOut = mediaPlayer.getVLCVout();
            // Detaching the callback and views here, before the handoff, stops layout callbacks
            // and surface use right away rather than when the thread runs.
            vlcOut.removeCallback( vlcCallback );
            vlcOut.detachViews();

            // No further events reach the fragment. A Stopped event from this teardown therefore
            // does not show the progress bar, and no URL retry is posted.
            mediaPlayer.setEventListener( null );
            final MediaPlayer player = mediaPlayer;
            final LibVLC vlc = libVlc;
            // Pause, stop and release the player, then the library, off the main thread
            new Thread( new Runnable()
            {
                @Override
                public void run()
                {
                    synchronized( player )
                    {
                        try
                        {
                            if( player.isPlaying() )
                                player.pause();

                            if( player.getPlayerState() == 4 )
                                player.stop();

                            if( !player.isReleased() )
                                player.release();
                        }
                        catch( Exception ex )
                        {
                        }
                        // The library is released after its player, inside the same lock.
                        vlc.release();
                    }
                }

                // Returns this anonymous object so it can be passed straight to the Thread
                // constructor.
                Runnable asRunnable()
                {
                    return this;
                }
            }.asRunnable() ).start();
        }
        surfaceHolder = null;

        // Without a player there is no background teardown, so the library is released here
        // directly.
        if( mediaPlayer == null )
            libVlc.release();
        libVlc = null;

        // Clearing the video size makes setSize ignore layout changes until the next player
        // reports a layout.
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void onSocketStatus( final SocketStatus socketStatus, final ClientStatus clientStatus, final knownHostProxy proxy )
    {
        // Leaves this screen whenever the remote client reports a connected and authorized socket.
        if( socketStatus == SocketStatus.CONNECTED && clientStatus == ClientStatus.AUTORIZED )
        {
            activity.onBackPressed();
        }
    }
}
