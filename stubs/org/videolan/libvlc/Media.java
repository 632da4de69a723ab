/*
 * Stand-in for libvlc's Media (org.videolan.libvlc), written for this project from its callers.
 * It holds the location of a media and the options given for it. Nothing is demuxed: the
 * duration is read only for a local file, through the platform's metadata retriever, and is 0
 * when that gives none.
 */
package org.videolan.libvlc;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class Media {

    private final Uri uri;
    private final ArrayList<String> options = new ArrayList<String>();
    private long duration = -1;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    /**
     * A media for a file on this device, given by its path.
     */
    public Media(LibVLC libVLC, String path) {
        this.uri = Uri.fromFile(new File(path));
    }

    public void addOption(String option) {
        options.add(option);
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The length of the media in milliseconds, 0 when it is not known.
     */
    public synchronized long getDuration() {
        if (duration < 0) {
            duration = 0;
            File file = getLocalFile();
            if (file != null && file.isFile()) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getAbsolutePath());
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (value != null)
                        duration = Long.parseLong(value.trim());
                } catch (Exception e) {
                    duration = 0;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        // nothing more to free
                    }
                }
            }
        }
        return duration;
    }

    /**
     * The file this media names when it is a local one (a path or a file: URI), else null.
     */
    File getLocalFile() {
        if (uri == null)
            return null;
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.equalsIgnoreCase("file"))
            return null;
        String path = uri.getPath();
        return path == null ? null : new File(path);
    }

    /**
     * Whether the media can be opened: a local file must exist and be readable. A stream on
     * another scheme (rtsp, http...) counts as opened, since no network player runs here.
     */
    boolean canOpen() {
        if (uri == null)
            return false;
        String scheme = uri.getScheme();
        if (scheme != null && !scheme.equalsIgnoreCase("file"))
            return uri.getHost() != null && !uri.getHost().isEmpty();
        File file = getLocalFile();
        return file != null && file.isFile() && file.canRead();
    }
}
