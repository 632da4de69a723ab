/*
 * Tests MultiSlider under Robolectric against a 0..100 slider built in setUp. Its change listener
 * appends a {thumbIndex, value} pair to calls on each callback, so the tests can read both thumb
 * values and the order of reported changes. The cases cover the range limits, neighbouring thumbs
 * and a touch drag on a measured and laid-out view.
 */
package galberio.halibrary.slider;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiSliderTest {
    private MultiSlider slider;
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<long[]> calls = new ArrayList<long[]>();

    @Before
    public void setUp() {
        slider = new MultiSlider(RuntimeEnvironment.getApplication());
        slider.setMin(0);
        slider.setMax(100);
        slider.setOnThumbValueChangeListener(new MultiSlider.a() {
            @Override
            public void a(MultiSlider multiSlider, MultiSlider.c thumb, int thumbIndex, long value) {
                calls.add(new long[]{thumbIndex, value});
            }
        });
    }

    @Test
    public void valuesStayWithinMinAndMax() {
        slider.setMin(10);
        slider.setMax(20);
        MultiSlider.c thumb = slider.a(new ColorDrawable());
        assertEquals(20, thumb.getValue());
        // 5 lies below the 10..20 range and 25 above it; the asserts expect 10 and 20.
        thumb.d(5);
        assertEquals(10, thumb.getValue());
        thumb.d(25);
        assertEquals(20, thumb.getValue());
        // A min above the max raises the max; the thumb follows.
        slider.setMin(30);
        // With min 30 above the old max 20, both the max and the thumb that held 20 are expected
        // at 30.
        assertEquals(30, slider.getMax());
        assertEquals(30, thumb.getValue());
    }

    @Test
    public void thumbsKeepTheirOrder() {
        slider.a(new ColorDrawable()).d(10);
        MultiSlider.c middle = slider.a(new ColorDrawable());
        middle.d(40);
        slider.a(new ColorDrawable()).d(60);
        // This thumb sits between neighbours at 10 and 60, so 90 is expected to stop at 60 and 0
        // at 10.
        middle.d(90);
        assertEquals(60, middle.getValue());
        middle.d(0);
        assertEquals(10, middle.getValue());
        // The last listener call comes from thumb index 1, the second thumb added, with the
        // clamped 10.
        assertEquals(1, calls.get(calls.size() - 1)[0]);
        assertEquals(10, calls.get(calls.size() - 1)[1]);
    }

    @Test
    public void dragMovesTheNearestVisibleThumb() {
        slider.a(new ColorDrawable()).d(0);
        slider.C(0).g(true);
        MultiSlider.c thumb = slider.a(new ColorDrawable());
        thumb.d(50);
        slider.a(new ColorDrawable()).g(true);
        int offset = thumb.getThumbOffset();
        // The width adds one thumb offset on each side, leaving 200 px for the 0..100 range, or 2
        // px per unit.
        slider.measure(View.MeasureSpec.makeMeasureSpec(200 + 2 * offset, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 200 + 2 * offset, 40);
        calls.clear();

        // Value v sits at offset + 2 * v: press on the thumb at 50, drag to 70, then past the end.
        touch(MotionEvent.ACTION_DOWN, offset + 100);
        touch(MotionEvent.ACTION_MOVE, offset + 140);
        assertEquals(70, thumb.getValue());
        // offset + 500 maps to 250, past max 100; the listener then reports 100, and the UP at the
        // same x adds no third call.
        touch(MotionEvent.ACTION_MOVE, offset + 500);
        touch(MotionEvent.ACTION_UP, offset + 500);
        assertEquals(100, thumb.getValue());
        assertEquals(2, calls.size());
        assertEquals(1, calls.get(0)[0]);
        assertEquals(70, calls.get(0)[1]);
        assertEquals(100, calls.get(1)[1]);
        assertEquals(0, slider.C(0).getValue());
    }

    private void touch(int action, float x) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, 20, 0);
        slider.dispatchTouchEvent(event);
        event.recycle();
    }
}
