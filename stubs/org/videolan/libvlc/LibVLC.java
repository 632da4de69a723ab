/*
 * Stand-in for libvlc's LibVLC (org.videolan.libvlc), written for this project from its callers.
 * libvlc's native library cannot run on a JVM; this instance only keeps the context and the
 * options it is made with, for the Media and MediaPlayer stand-ins built on it.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;

public class LibVLC {

    private Context context;
    private ArrayList<String> options;

    public LibVLC(Context context, ArrayList<String> options) {
        this.context = context;
        this.options = options == null ? new ArrayList<String>() : new ArrayList<String>(options);
    }

    /**
     * Drops what the instance holds. Media and players made from it keep working on what they
     * already hold.
     */
    public void release() {
        context = null;
        options = null;
    }
}
