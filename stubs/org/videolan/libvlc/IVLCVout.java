/*
 * Stand-in for libvlc's IVLCVout (org.videolan.libvlc), written for this project from its callers:
 * the video output a MediaPlayer draws into. No video is decoded here, so the output only keeps
 * its view and callbacks and reports the surfaces as created when the views are attached and as
 * destroyed when they are detached.
 */
package org.videolan.libvlc;

import android.view.SurfaceView;

public interface IVLCVout {

    interface Callback {
        void onNewLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight,
                         int sarNum, int sarDen);

        void onSurfacesCreated(IVLCVout vlcVout);

        void onSurfacesDestroyed(IVLCVout vlcVout);

        void onHardwareAccelerationError(IVLCVout vlcVout);
    }

    void setVideoView(SurfaceView videoSurfaceView);

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    void attachViews();

    void detachViews();
}
