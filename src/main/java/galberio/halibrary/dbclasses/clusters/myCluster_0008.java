/*
 * Holds a current level byte and exposes it as an unsigned progress value.
 */
package galberio.halibrary.dbclasses.clusters;

import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import galberio.halibrary.bytes.ConversionUtils;

public class myCluster_0008 {
    public byte CurrentLevel;
    private TextView caption;
    private ProgressBar prBar;
    private SeekBar seekBar;
    private boolean isPrBarActive = false;

    public myCluster_0008() {
        super();
    }

    public myCluster_0008(byte currentLevel) {
        super();
        this.CurrentLevel = currentLevel;
    }

    public int getProgress() {
        int level;
        // The signed byte is read as unsigned, so progress runs from 0 to 255; for example byte -1
        // gives 255.
        level = ConversionUtils.toUnsignedInt(this.CurrentLevel);
        return level;
    }

}
