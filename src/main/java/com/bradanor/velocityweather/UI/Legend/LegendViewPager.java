package com.bradanor.velocityweather.UI.Legend;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bradanor.velocityweather.Core.Legend;

/**
 * Pages through the legends of the map's products; while a legend is held, paging stops and the
 * colour under the finger can be read.
 */
public class LegendViewPager extends ViewPager {
    private boolean pagingEnabled = true;
    private int scrollState = SCROLL_STATE_IDLE;

    public LegendViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The last state is kept so isScrolling can answer at any time.
                scrollState = state;
            }
        });
    }

    public boolean isScrolling() {
        return scrollState != SCROLL_STATE_IDLE;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off, touches are not taken from children and do not swipe, so a held legend
        // stays on its page.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    /**
     * The colour and value of the shown legend at x (in the parent's coordinates), or null
     * without one.
     */
    public Pair<Integer, String> getColor(int x) {
        Legend legend = getAdapter() == null ? null : ((LegendSlidePagerAdapter) getAdapter()).getLegend(getCurrentItem());
        // A zero width before layout would divide by zero.
        if (legend == null || legend.items.isEmpty() || getWidth() == 0) {
            return null;
        }
        // The bar is split into equal bands. With 5 items and width 500, an offset of 250 gives
        // 250*5/500 = 2.
        int index = (x - getLeft()) * legend.items.size() / getWidth();
        // A touch left of the pager or past its right edge is clamped to the first or last colour.
        return legend.items.get(Math.max(0, Math.min(legend.items.size() - 1, index)));
    }
}
