/*
 * Plays video files through LibVLC on a SurfaceView and shows image files in an ImageView, with
 * controls that step through the list held by the playlist fragment. onCreateView binds the
 * widgets and listeners, onResume builds a LibVLC instance and MediaPlayer through startPlayer,
 * and onPause and onDestroy tear them down with releasePlayer. displayFile is the entry point for
 * showing one file. PlayerEventListener turns player events into seek bar, time label and
 * play-button updates. The vlcCallback reports the video size to updateVideoLayout, which either
 * fits the surface to the video's aspect ratio or stretches it over its parent when the fullscreen
 * toggle is checked.
 */
package galberio.hamobile.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import galberio.hamobile.BaseFragment;
import galberio.hamobile.R;
import galberio.hamobile.cameraexplorer.CameraExplorerAdapter;
import galberio.halibrary.bytes.ConversionUtils;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPFile;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * The public playlist field is read by the next, previous and playlist listeners and by
 * displayFile, so it must be assigned before any of them run.
 */
@SuppressLint("ValidFragment")
public class VideoPlayerFragment extends BaseFragment {
	
    Context appContext;

	private SurfaceView surfaceView;
	/**
	 * Last known video size, written by onNewLayout and updateVideoLayout and reset to 0 by
	 * releasePlayer; a product of 1 or less makes both layout methods return early.
	 */
	private int videoWidth;
	private int videoHeight;
	
    View view;
    private ImageView imageView;
	
	/**
	 * Non-null while a player session exists; displayFile checks it to decide whether startPlayer
	 * must run first.
	 */
	private LibVLC libVlc;
	private MediaPlayer mediaPlayer = null;
	private SurfaceHolder surfaceHolder;
	private MediaPlayer.EventListener mediaEventListener = null;
	
    public CameraRecordsFragment playlist;

    ImageButton nextButton;
    /**
     * Rebinds the currently checked cell, then checks the following row and opens it if it is a
     * file; directory rows are checked but not opened. Example: checked row 2 of 5 gives
     * bindCell(2), check row 3, open it. On the last row the index becomes the count and nothing
     * more happens; a position of -1 leads to row 0.
     */
    View.OnClickListener nextClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
	        int index = playlist.fileList.getCheckedItemPosition();
	        CameraExplorerAdapter adapter = (CameraExplorerAdapter)playlist.fileList.getAdapter();
            if (index < playlist.fileList.getCount())
				adapter.bindCell(index);
            index++;
            if (index < playlist.fileList.getCount()) {
				playlist.fileList.setItemChecked(index, true);
				FTPFile remoteFile = adapter.files.get(index);
				if (remoteFile.isDirectory()){
				}else if (remoteFile.isFile()) {
					playlist.openFile(remoteFile.getName());
				}
			}
		}
	};
	
    ImageButton prevButton;
    /**
     * Mirror of the next listener: from row 3 it checks and opens row 2, and from row 0 the index
     * drops to -1 so nothing is selected or opened.
     */
    View.OnClickListener prevClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
	        int index = playlist.fileList.getCheckedItemPosition();
	        CameraExplorerAdapter adapter = (CameraExplorerAdapter)playlist.fileList.getAdapter();
	        if (index < playlist.fileList.getCount())
	            adapter.bindCell(index);
	        index--;
	        if ( index > -1){
				playlist.fileList.setItemChecked(index, true);
				

				FTPFile remoteFile = adapter.files.get(index);
				if (remoteFile.isDirectory()){
				}else if (remoteFile.isFile()) {
					playlist.openFile(remoteFile.getName());
				}
			}
		}
	};
	
    ToggleButton playlistButton;
    View.OnClickListener playlistClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ToggleButton btn = (ToggleButton)v;
			playlist.setListVisible(btn.isChecked());
		}
	};
	
    ToggleButton fullscreenButton;
    /**
     * Re-applies the layout with the stored video size; checked stretches the surface to its
     * parent, unchecked fits the aspect ratio.
     */
    View.OnClickListener fullscreenClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ToggleButton btn = (ToggleButton)v;
			updateVideoLayout(videoWidth, videoHeight, btn.isChecked());
		}
	};
	
	LinearLayout buttonsLayout;

    public RelativeLayout progressLayout;

    ToggleButton playPauseButton;
    View.OnClickListener playPauseClickListener = new View.OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			ToggleButton btn = (ToggleButton)v;
			if (btn.isChecked()) {
				// When getPlayerState returns 5 or 6, the current media is set on the player again
				// before play is called.
				if (mediaPlayer.getPlayerState() == 5 || mediaPlayer.getPlayerState() == 6 ){
                    	final Media media = mediaPlayer.getMedia();
                    	mediaPlayer.setMedia(media);
				}
				mediaPlayer.play();
			}else
				mediaPlayer.pause();
		}
	};

    TextView currentTimeView;
    SeekBar seekBar;
    TextView durationView;
	
    SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}
		
		@Override
		public void onProgressChanged(SeekBar arg0, int p, boolean fromUser) {
			// Only user drags seek, so the setProgress calls made by PlayerEventListener do not
			// feed back into setPosition.
			if (fromUser) {
				// Progress is read as a percentage and turned into the 0..1 fraction setPosition
				// takes, e.g. 25 becomes 0.25; play() then resumes playback if it was paused.
				float value = (float) (p / 100.0);
				mediaPlayer.setPosition(value);
                mediaPlayer.play();
			}
		}
	};

    /**
     * Keeps its own references to the widgets passed at construction, so it updates the widgets
     * that existed when startPlayer ran.
     */
    private class PlayerEventListener implements MediaPlayer.EventListener {

        private MediaPlayer player;

        LinearLayout buttonsLayout;
        RelativeLayout progressLayout;

        ToggleButton playPauseButton;
        TextView currentTimeView;
        SeekBar seekBar;
        TextView durationView;

        public PlayerEventListener(MediaPlayer player,
                                   LinearLayout buttonsLayout,
                                   RelativeLayout progressLayout,
                                   ToggleButton playBtn,
                                   TextView currentTimeView,
                                   SeekBar progressBar,
                                   TextView durView) {

            this.player = player;
            this.buttonsLayout = buttonsLayout;
            this.progressLayout = progressLayout;
            this.playPauseButton = playBtn;
            this.currentTimeView = currentTimeView;
            this.seekBar = progressBar;
            this.durationView = durView;
        }

        @Override
        public void onEvent(MediaPlayer.Event event) {

            switch (event.type) {

                case MediaPlayer.Event.EndReached:
                    // At the end the bar is set full and the current time shows the whole media
                    // length.
                    seekBar.setProgress(100);
                    long length = player.getLength();
                    currentTimeView.setText(ConversionUtils.formatDuration(length));
                    break;

                case MediaPlayer.Event.PositionChanged:
                    if (player != null && player.isPlaying()) {
                        // getPosition is a 0..1 fraction, scaled to a percentage and capped at
                        // 100.
                        int progressValue = (int) (player.getPosition() * 100);
                        if (progressValue > 100) progressValue = 100;
                        seekBar.setProgress(progressValue);

                        // Time is derived from the rounded percentage, so it moves in 1% steps: a
                        // 60000 ms length at position 0.5 gives 50 and then 30000 ms.
                        long currentTimeMiliseconds = (long)((player.getLength() * progressValue) / 100);
                        currentTimeView.setText(ConversionUtils.formatDuration(currentTimeMiliseconds));
                    }
                    break;

                // Hides the loading indicator that displayFile shows, syncs the toggle and bar,
                // and shows the control row only when the media URI is a video file.
                case MediaPlayer.Event.Playing:
                    progressLayout.setVisibility(View.GONE);
                    playPauseButton.setChecked(true);
                    int progressValue = (int) (player.getPosition() * 100);
                    if (progressValue > 100) progressValue = 100;
                    seekBar.setProgress(progressValue);

                    long currentTimeMiliseconds = (long)((player.getLength() * progressValue) / 100);
                    currentTimeView.setText(ConversionUtils.formatDuration(currentTimeMiliseconds));

                    Media m = player.getMedia();
                    if (m != null) {
                        if (ConversionUtils.isVideoFile(m.getUri().toString())) {
                            buttonsLayout.setVisibility(View.VISIBLE);
                        }else
                            buttonsLayout.setVisibility(View.GONE);
                        durationView.setText(ConversionUtils.formatDuration(m.getDuration()));
                    }
                    break;

                case MediaPlayer.Event.Paused:
                    playPauseButton.setChecked(false);
                    break;

                case MediaPlayer.Event.Stopped:
                    playPauseButton.setChecked(false);
                    break;

                default:
                    break;
            }

        }

    }

	public VideoPlayerFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in view because displayFile looks up the file-name label in it
        // later.
        view = inflater.inflate(R.layout.tab1_vlc_fileplayer, container, false);

		getArguments();

        appContext = activity.getApplicationContext();

		nextButton = (ImageButton)view.findViewById(R.id.player_button_next);
		if (nextButton != null)
			nextButton.setOnClickListener(nextClickListener);

		prevButton = (ImageButton)view.findViewById(R.id.player_button_prev);
		if (prevButton != null)
			prevButton.setOnClickListener(prevClickListener);

		playlistButton = (ToggleButton)view.findViewById(R.id.player_button_playlist);
		if (playlistButton != null)
			playlistButton.setOnClickListener(playlistClickListener);

		fullscreenButton = (ToggleButton)view.findViewById(R.id.player_button_fullscrean);
		if (fullscreenButton != null)
			fullscreenButton.setOnClickListener(fullscreenClickListener);

		buttonsLayout = (LinearLayout)view.findViewById(R.id.player_buttons_1);
		
		playPauseButton = (ToggleButton)view.findViewById(R.id.player_button_playPause);
		// Unlike the optional buttons above, the play button and seek bar are used without a null
		// check, so the layout must contain them.
		playPauseButton.setOnClickListener(playPauseClickListener);
		
		currentTimeView = (TextView)view.findViewById(R.id.player_text_currentLoc);
		
		seekBar = (SeekBar)view.findViewById(R.id.player_seekBar);
		seekBar.setOnSeekBarChangeListener(seekChangeListener);
		
		durationView = (TextView)view.findViewById(R.id.player_text_duration);
		
		progressLayout = (RelativeLayout)view.findViewById(R.id.ep_details_camera_file_progress);

	    imageView = (ImageView) view.findViewById(R.id.imageView);
		surfaceView = (SurfaceView)view.findViewById(R.id.surfaceView);
		surfaceParent = (RelativeLayout)view.findViewById(R.id.surfaceViewParent);
		surfaceParent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
									   int oldRight, int oldBottom) {
				// The cached parent size limits relayouts to real size changes, and they are
				// skipped until a video size is known.
				if (viewWidth != v.getWidth() || viewHeight != v.getHeight()) {
			    	viewWidth = v.getWidth();
			    	viewHeight = v.getHeight();
			    	if (videoHeight > 0 && videoWidth > 0)
			    		updateVideoLayout(videoWidth, videoHeight, fullscreenButton.isChecked());
				}
			}
		});
		
		surfaceHolder = surfaceView.getHolder();

		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPause() {
	    super.onPause();
	    // The player exists only between onResume and onPause; media set before a pause is not
	    // reloaded by onResume.
	    releasePlayer();
	}

	@Override
	public void onResume() {
		super.onResume();
        activity.updateHomeButton();

	    startPlayer();
	}
    
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    releasePlayer();
	}
    
	/**
	 * Parent size seen by the last layout change, used only to detect a change.
	 */
	private int viewWidth;
	private int viewHeight;
	RelativeLayout surfaceParent;

    @SuppressWarnings({"SuspiciousNameCombination", "HardCodedStringLiteral", "FieldCanBeLocal"})
	private void resizeSurfaceToParent() {
		final ViewGroup.LayoutParams layoutParams;
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		if (videoWidth * videoHeight <= 1 )
			return;

        if (surfaceParent == null || surfaceView == null)
			return ;

		int w = surfaceParent.getMeasuredWidth();
		int h = surfaceParent.getMeasuredHeight();

		layoutParams = surfaceView.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height = h;

		// Posting defers setLayoutParams to the view's message queue, so it runs after the current
		// pass, including when triggered from onLayoutChange.
		surfaceView.post(new Runnable() {
			@Override
			public void run() {
				surfaceView.setLayoutParams(layoutParams);
			}
		});

		surfaceView.invalidate();
	}

	@SuppressWarnings("HardCodedStringLiteral")
	private void updateVideoLayout(int width, int height, boolean Ultimate) {

		final ViewGroup.LayoutParams layoutParams;

		if (Ultimate){
			resizeSurfaceToParent();
			return;
		}

		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		videoWidth = width;
		videoHeight = height;
		if (videoWidth * videoHeight <= 1)
			return;

		if (surfaceHolder == null || surfaceView == null)
			return ;
		int screenWidth = activity.getWindow().getDecorView().getWidth();
		int screenHeight = activity.getWindow().getDecorView().getHeight();

		boolean isPortrat = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

		// Swaps the decor dimensions when they disagree with the reported orientation, e.g.
		// 1920x1080 while portrait is treated as 1080x1920.
		if (screenWidth > screenHeight && isPortrat || screenWidth < screenHeight && !isPortrat) {
			int i = screenWidth;
			screenWidth = screenHeight;
			screenHeight = i;
		}

		// Shrinks one side of the screen box to the video ratio. Example: box 1080x1920 (0.5625)
		// and video 1280x720 (1.778); the box ratio is smaller, so height becomes 1080 / 1.778 =
		// 607 and the surface is 1080x607.
		float screenAspectRatio = (float) videoWidth / videoHeight;

		if ((((float) screenWidth) / screenHeight < screenAspectRatio))
			screenHeight = (int) (screenWidth / screenAspectRatio);
		else
			screenWidth = (int) (screenHeight * screenAspectRatio);

		// The surface buffer keeps the video's own resolution while the view size set below scales
		// it on screen.
		surfaceHolder.setFixedSize(videoWidth, videoHeight);

		layoutParams = surfaceView.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = screenHeight;

		surfaceView.post(new Runnable() {
			@Override
			public void run() {
				surfaceView.setLayoutParams(layoutParams);
			}
		});

		surfaceView.invalidate();
	}
	
	
	@SuppressLint("Recycle")
	@SuppressWarnings("HardCodedStringLiteral")
	private void startPlayer() {

		// Releasing first ensures only one LibVLC and MediaPlayer pair exists at a time.
		if (mediaPlayer != null)
			releasePlayer();

		try {

			ArrayList<String> options = new ArrayList<>();

			options.add("--no-overlay");
			options.add("--no-drop-late-frames");
			options.add("--no-skip-frames");
			libVlc = new LibVLC(activity,options);
			if (surfaceHolder == null) surfaceHolder = surfaceView.getHolder();


			surfaceHolder.setKeepScreenOn(true);
			mediaPlayer = new MediaPlayer(libVlc);


			// The listener is rebuilt for each new player because it holds that player instance.
			mediaEventListener = new PlayerEventListener(mediaPlayer, buttonsLayout, progressLayout, playPauseButton, currentTimeView, seekBar, durationView);
			mediaPlayer.setEventListener(mediaEventListener);

			// Attaches the surface for output and registers vlcCallback, which delivers
			// onNewLayout with the video size.
			IVLCVout vlcOut = mediaPlayer.getVLCVout();
			vlcOut.setVideoView(surfaceView);
			vlcOut.addCallback(vlcCallback);
			vlcOut.attachViews();
		} catch (Exception e) {
			Toast.makeText(activity,  activity.getResources().getString(R.string.camera_error_creating_player), Toast.LENGTH_LONG).show();
		}
	}

	public void releasePlayer() {
		// Returns at once when no LibVLC exists, so the call from onDestroy after onPause does
		// nothing.
		if (libVlc == null) {
			return;
		}
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			// The callback is removed and views detached before the player is released, and LibVLC
			// is released last, after the player that was built on it.
			final IVLCVout vout = mediaPlayer.getVLCVout();
			vout.removeCallback(vlcCallback);
			vout.detachViews();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		surfaceHolder = null;
		libVlc.release();
		libVlc = null;

		// Clearing the size makes layout updates wait for the next onNewLayout.
		videoWidth = 0;
		videoHeight = 0;
	}

	/**
	 * Stops playback but keeps the player and LibVLC alive, unlike releasePlayer.
	 */
	public void stopPlayback() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}


	private IVLCVout.Callback vlcCallback = new IVLCVout.Callback() {

		@Override
		public void onSurfacesCreated(IVLCVout ivlcVout) {
		}

		@Override
		public void onSurfacesDestroyed(IVLCVout ivlcVout) {
		}

		@Override
		public void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
			// A zero width or height is ignored so the stored size is never overwritten with an
			// empty one.
			if (width * height == 0)
				return;

			videoWidth = width;
			videoHeight = height;
			updateVideoLayout(videoWidth, videoHeight, fullscreenButton.isChecked());
		}

		@Override
		public void onHardwareAccelerationError(IVLCVout ivlcVout) {

		}
	};

    /**
     * Shows the given file: videos are played in the player, images are shown in the image view.
     * @param url path of the file to show
     */
	public void displayFile(String url) {
		// init current view state
		imageView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);
		buttonsLayout.setVisibility(View.GONE);

		// The video and image branches are separate checks, each based on the url's type as
		// reported by ConversionUtils.
		if (ConversionUtils.isVideoFile(url)) {

			buttonsLayout.setVisibility(View.VISIBLE);

			// When no player exists yet, one is created before this url is loaded.
			if (libVlc == null) { // initiate the player only the first time
				startPlayer();
			}

			// The name label is set only for a path that exists locally; otherwise it keeps its
			// previous text.
			if (url.length() > 0) {
				File f = new File(url);
				if (f.exists()) {

					TextView tv = (TextView) view.findViewById(R.id.ep_details_camera_file_name);
					if (tv != null)
						tv.setText(f.getName());

				}
			}

			try {

				final Media media = new Media(libVlc, url);
				mediaPlayer.setMedia(media);
				mediaPlayer.play();
				// The progress layout stays visible until the Playing event hides it.
				progressLayout.setVisibility(View.VISIBLE);

			} catch (Exception e) {
				// Failures creating or playing the media are reported through the activity instead
				// of thrown.
				activity.showMessage(activity.getResources().getString(R.string.player_recors_error_creating_player));
			}

		}

		if (ConversionUtils.isImageFile(url)) {

			imageView.setVisibility(View.VISIBLE);

			if (url.length() > 0) {
				File f = new File(url);
				if (f.exists()) {

					TextView tv = (TextView) view.findViewById(R.id.ep_details_camera_file_name);
					if (tv != null)
						tv.setText(f.getName());

				}
			}

			final File f = new File(url);
			if (f.exists()) {
				// decodeFile returns null for data it cannot decode, which leaves the image view
				// empty.
				Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
				imageView.setImageBitmap(bitmap);
			}
			// After releasePlayer the stored size is 0, so this call only sets the scale type and
			// returns early.
			updateVideoLayout(videoWidth, videoHeight, fullscreenButton.isChecked());
		}

		// Previous is disabled at row 0 or with no selection; next is disabled only on the last
		// row.
		if (playlist.fileList.getCheckedItemPosition() <=0)
			prevButton.setEnabled(false);
		else
			prevButton.setEnabled(true);

		if (playlist.fileList.getCheckedItemPosition() == playlist.fileList.getCount() - 1)
			nextButton.setEnabled(false);
		else
			nextButton.setEnabled(true);
	}
}
