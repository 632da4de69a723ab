/*
 * Stand-in for libvlc's MediaPlayer (org.videolan.libvlc), written for this project from its
 * callers. libvlc's native player cannot run on a JVM, so this player decodes and shows nothing:
 * it keeps its media, state and position, and reports to its listener the events a player
 * reports when it is told to play, pause, stop or seek. A media that cannot be opened (a missing
 * local file, a stream URI without a host) reports EncounteredError. Events reach the listener
 * on the main thread, where the screens update their views from them.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayer {

    public static class Event {
        public static final int Opening = 1;
        public static final int Playing = 2;
        public static final int Paused = 3;
        public static final int Stopped = 4;
        public static final int EndReached = 5;
        public static final int EncounteredError = 6;
        public static final int PositionChanged = 7;
        public static final int SeekableChanged = 8;
        public static final int PausableChanged = 9;
        public static final int Vout = 10;
        public static final int ESAdded = 11;
        public static final int ESDeleted = 12;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    // Player states as getPlayerState reports them; the callers compare with 4, 5 and 6.
    private static final int STATE_IDLE = 0;
    private static final int STATE_OPENING = 1;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_ENDED = 6;
    private static final int STATE_ERROR = 7;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoOutput vout = new VideoOutput();

    private EventListener listener;
    private Media media;
    private int state = STATE_IDLE;
    private float position;
    private boolean released;

    public MediaPlayer(LibVLC libVLC) {
    }

    public synchronized void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    /**
     * Sets the media to play next. A media that is playing or paused is stopped first.
     */
    public synchronized void setMedia(Media media) {
        if (released)
            return;
        if (state == STATE_OPENING || state == STATE_PLAYING || state == STATE_PAUSED)
            report(Event.Stopped);
        this.media = media;
        state = STATE_IDLE;
        position = 0f;
    }

    public synchronized Media getMedia() {
        return media;
    }

    /**
     * Resumes a paused media, or opens the media from its start.
     */
    public synchronized void play() {
        if (released || media == null)
            return;
        if (state == STATE_PLAYING || state == STATE_OPENING)
            return;
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
            report(Event.Playing);
            return;
        }
        position = 0f;
        state = STATE_OPENING;
        report(Event.Opening);
        if (!media.canOpen()) {
            state = STATE_ERROR;
            report(Event.EncounteredError);
            return;
        }
        state = STATE_PLAYING;
        report(Event.Playing);
        if (vout.isAttached())
            report(Event.Vout);
    }

    public synchronized void pause() {
        if (released || state != STATE_PLAYING)
            return;
        state = STATE_PAUSED;
        report(Event.Paused);
    }

    public synchronized void stop() {
        if (released || state == STATE_IDLE || state == STATE_STOPPED)
            return;
        state = STATE_STOPPED;
        position = 0f;
        report(Event.Stopped);
    }

    /**
     * Stops the player for good; nothing is reported after this.
     */
    public synchronized void release() {
        if (released)
            return;
        if (state == STATE_OPENING || state == STATE_PLAYING || state == STATE_PAUSED)
            state = STATE_STOPPED;
        released = true;
        listener = null;
        media = null;
    }

    public synchronized boolean isReleased() {
        return released;
    }

    public synchronized boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public synchronized int getPlayerState() {
        return state;
    }

    /**
     * The length of the current media in milliseconds, 0 when there is none or it is not known.
     */
    public long getLength() {
        Media m = getMedia();
        return m == null ? 0 : m.getDuration();
    }

    public synchronized float getPosition() {
        return position;
    }

    /**
     * Seeks to a fraction (0..1) of the media while it plays or is paused. Seeking to the end ends
     * the media.
     */
    public synchronized void setPosition(float pos) {
        if (released || (state != STATE_PLAYING && state != STATE_PAUSED))
            return;
        position = Math.max(0f, Math.min(1f, pos));
        report(Event.PositionChanged);
        if (position >= 1f) {
            state = STATE_ENDED;
            report(Event.EndReached);
        }
    }

    /**
     * Hands the event to the listener set at the time it is delivered, on the main thread, unless
     * the player has been released by then.
     */
    private void report(final int type) {
        final Event event = new Event(type);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventListener l;
                synchronized (MediaPlayer.this) {
                    l = released ? null : listener;
                }
                if (l != null)
                    l.onEvent(event);
            }
        });
    }

    /**
     * The player's video output: it keeps the view and the callbacks, and tells the callbacks the
     * surfaces are created or destroyed as the views are attached or detached.
     */
    private static class VideoOutput implements IVLCVout {

        private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
        private SurfaceView videoView;
        private volatile boolean attached;

        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
            videoView = videoSurfaceView;
        }

        @Override
        public void addCallback(Callback callback) {
            if (callback != null)
                callbacks.addIfAbsent(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void attachViews() {
            if (attached || videoView == null)
                return;
            attached = true;
            for (Callback callback : callbacks)
                callback.onSurfacesCreated(this);
        }

        @Override
        public void detachViews() {
            if (!attached)
                return;
            attached = false;
            for (Callback callback : callbacks)
                callback.onSurfacesDestroyed(this);
        }

        boolean isAttached() {
            return attached;
        }
    }
}
