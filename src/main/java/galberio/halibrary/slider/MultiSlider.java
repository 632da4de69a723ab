package galberio.halibrary.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import galberio.halibrary.R;

/**
 * A horizontal slider with any number of thumbs on one track. Values are longs between min and
 * max, and the thumbs keep their order: a thumb never passes its neighbours. Each thumb owns a
 * range drawable that fills the track from the previous thumb (or the track start) to it.
 *
 * Value v is drawn at x = thumbOffset + (width - 2 * thumbOffset) * (v - min) / (max - min), the
 * same formula the dialogs use to place their value labels.
 */
public class MultiSlider extends View {

    /**
     * Told whenever a thumb's value changes, by a drag or by c.d.
     */
    public interface a {
        void a(MultiSlider multiSlider, c thumb, int thumbIndex, long value);
    }

    /**
     * One thumb. A new thumb starts at the slider's max.
     */
    public class c {
        private long value = max;
        private Drawable thumb = defaultThumb;
        private final Drawable range;
        private boolean invisible;

        c(Drawable range) {
            this.range = range;
        }

        public long getValue() {
            return value;
        }

        /**
         * Sets the value, kept inside min..max and between the neighbouring thumbs' values.
         */
        public void d(long newValue) {
            setThumbValue(this, newValue);
        }

        /**
         * An invisible thumb is neither drawn nor dragged; its range is still drawn.
         */
        public void g(boolean invisible) {
            this.invisible = invisible;
            invalidate();
        }

        public void b(Drawable drawable) {
            thumb = drawable;
            requestLayout();
            invalidate();
        }

        public int getThumbOffset() {
            return thumbOffset;
        }
    }

    private final ArrayList<c> thumbs = new ArrayList<c>();
    private long min;
    private long max;
    private Drawable track;
    private final Drawable defaultThumb;
    private final int thumbOffset;
    // Sizes for drawables without an intrinsic size (ColorDrawables).
    private final int defaultThumbSize;
    private final int defaultTrackHeight;
    private a listener;
    private c dragged;

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.multiSliderStyle);
    }

    public MultiSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        defaultThumbSize = Math.round(20 * density);
        defaultTrackHeight = Math.round(4 * density);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MultiSlider, defStyleAttr, 0);
        min = attributes.getInt(R.styleable.MultiSlider_scaleMin, 0);
        max = Math.max(min, attributes.getInt(R.styleable.MultiSlider_scaleMax, 100));

        track = attributes.getDrawable(R.styleable.MultiSlider_android_track);
        if (track == null)
            track = new ColorDrawable(attributes.getColor(R.styleable.MultiSlider_trackColor, 0xFFBDBDBD));

        Drawable thumb = attributes.getDrawable(R.styleable.MultiSlider_android_thumb);
        if (thumb == null) {
            ShapeDrawable oval = new ShapeDrawable(new OvalShape());
            oval.getPaint().setColor(attributes.getColor(R.styleable.MultiSlider_thumbColor, 0xFF607D8B));
            oval.setIntrinsicWidth(defaultThumbSize);
            oval.setIntrinsicHeight(defaultThumbSize);
            thumb = oval;
        }
        defaultThumb = thumb;
        thumbOffset = attributes.getDimensionPixelOffset(R.styleable.MultiSlider_android_thumbOffset, widthOf(defaultThumb) / 2);
        attributes.recycle();
    }

    public void setOnThumbValueChangeListener(a listener) {
        this.listener = listener;
    }

    /**
     * Adds a thumb after the others, at max, with the given range drawable.
     */
    public c a(Drawable range) {
        c thumb = new c(range);
        thumbs.add(thumb);
        requestLayout();
        invalidate();
        return thumb;
    }

    public c C(int index) {
        return thumbs.get(index);
    }

    public void B(int index) {
        thumbs.remove(index);
        invalidate();
    }

    public void av() {
        thumbs.clear();
        dragged = null;
        invalidate();
    }

    public int getThumbsNumber() {
        return thumbs.size();
    }

    public long getMin() {
        return min;
    }

    public long getMax() {
        return max;
    }

    /**
     * Raises max to the new min if it was lower, and moves the thumbs inside the new range.
     */
    public void setMin(long min) {
        this.min = min;
        if (max < min)
            max = min;
        clampThumbs();
    }

    /**
     * Lowers min to the new max if it was higher, and moves the thumbs inside the new range.
     */
    public void setMax(long max) {
        this.max = max;
        if (min > max)
            min = max;
        clampThumbs();
    }

    public void setTrackDrawable(Drawable track) {
        this.track = track;
        requestLayout();
        invalidate();
    }

    private void clampThumbs() {
        // Clamping is monotonic, so the thumbs keep their order.
        for (c thumb : thumbs)
            thumb.value = Math.max(min, Math.min(max, thumb.value));
        invalidate();
    }

    private void setThumbValue(c thumb, long value) {
        int index = thumbs.indexOf(thumb);
        long low = index > 0 ? thumbs.get(index - 1).value : min;
        long high = index >= 0 && index < thumbs.size() - 1 ? thumbs.get(index + 1).value : max;
        value = Math.max(low, Math.min(high, value));
        if (value == thumb.value)
            return;
        thumb.value = value;
        invalidate();
        if (listener != null && index >= 0)
            listener.a(this, thumb, index, value);
    }

    private float valueToX(long value) {
        if (max == min)
            return thumbOffset;
        return thumbOffset + (float) ((double) (getWidth() - 2 * thumbOffset) * (value - min) / (max - min));
    }

    private long xToValue(float x) {
        int span = getWidth() - 2 * thumbOffset;
        if (span <= 0)
            return min;
        double fraction = Math.max(0, Math.min(1, (x - thumbOffset) / span));
        return min + Math.round(fraction * (max - min));
    }

    private int widthOf(Drawable drawable) {
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : defaultThumbSize;
    }

    private int heightOf(Drawable drawable) {
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defaultThumbSize;
    }

    private int trackHeight() {
        return track != null && track.getIntrinsicHeight() > 0 ? track.getIntrinsicHeight() : defaultTrackHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.max(trackHeight(), heightOf(defaultThumb));
        for (c thumb : thumbs) {
            if (thumb.thumb != null)
                height = Math.max(height, heightOf(thumb.thumb));
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int top = centerY - trackHeight() / 2;
        int bottom = top + trackHeight();

        if (track != null) {
            track.setBounds(thumbOffset, top, getWidth() - thumbOffset, bottom);
            track.draw(canvas);
        }

        // Each range runs from the previous thumb (or the track start) to its own thumb.
        int rangeStart = thumbOffset;
        for (c thumb : thumbs) {
            int x = Math.round(valueToX(thumb.value));
            if (thumb.range != null) {
                thumb.range.setBounds(rangeStart, top, x, bottom);
                thumb.range.draw(canvas);
            }
            rangeStart = x;
        }

        // Thumbs go on top of all ranges.
        for (c thumb : thumbs) {
            if (thumb.invisible || thumb.thumb == null)
                continue;
            int x = Math.round(valueToX(thumb.value));
            int width = widthOf(thumb.thumb);
            int height = heightOf(thumb.thumb);
            int left = x - width / 2;
            int thumbTop = centerY - height / 2;
            thumb.thumb.setBounds(left, thumbTop, left + width, thumbTop + height);
            thumb.thumb.draw(canvas);
        }
    }

    /**
     * A touch takes the nearest visible thumb and drags it; its value follows the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = nearestThumb(event.getX());
                if (dragged == null)
                    return false;
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                setThumbValue(dragged, xToValue(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null)
                    setThumbValue(dragged, xToValue(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                return true;
        }
        return true;
    }

    private c nearestThumb(float x) {
        c nearest = null;
        float best = Float.MAX_VALUE;
        for (c thumb : thumbs) {
            if (thumb.invisible)
                continue;
            float thumbX = valueToX(thumb.value);
            float distance = Math.abs(x - thumbX);
            // Of thumbs stacked on one spot, a touch right of them takes the last one, so that it
            // can move right; otherwise the first one is taken.
            if (distance < best || (distance == best && x > thumbX)) {
                nearest = thumb;
                best = distance;
            }
        }
        return nearest;
    }
}
