package galberio.halibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Rotates text by 90 degrees. A TextView which supports vertical text drawing.
 */
public class VerticalTextView extends TextView {
    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sizes from super.onMeasure before the swap, i.e. for horizontal text; onDraw relies on them.
     */
    private int measuredWidth;
    private int measuredHeight;

    /**
     * Measures the dimensions of the content of this VerticalTextView, with width and height swapped.
     *
     * @param widthMeasureSpec horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec vertical space requirements as imposed by the parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let TextView measure as if the text were horizontal, then report width and height
        // swapped so the view takes the rotated footprint.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        setMeasuredDimension(measuredHeight, measuredWidth);
    }

    /**
     * Draw the text in the VerticalTextView given a canvas.
     * @param canvas the canvas to draw on
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The save/restore pair keeps the translate and rotate from leaking into later drawing on
        // this canvas.
        canvas.save();
        // Move the origin to the bottom-right corner, then rotate -90 so the text runs bottom to
        // top.
        canvas.translate(measuredHeight, measuredWidth);
        canvas.rotate(-90);
        TextPaint textPaint = getPaint();
        // Only the default colour of the list is used, so state colours such as pressed or
        // disabled are not applied.
        textPaint.setColor(this.getTextColors().getDefaultColor());
        String text = getTextString();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The baseline offset centres the glyph box across the view's width. Example: width 40,
        // text height 20 gives baseline -10, so glyphs span 10 to 30 px from the right edge.
        canvas.drawText(text, getCompoundPaddingLeft(), (textBounds.height() - measuredHeight)/2, textPaint);
        canvas.restore();
    }

    private final Rect textBounds = new Rect();
    private String getTextString(){ return super.getText().toString();  }
}
