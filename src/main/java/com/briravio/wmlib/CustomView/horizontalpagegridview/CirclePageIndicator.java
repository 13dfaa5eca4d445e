/*
 * Draws one dot per page of the attached ViewPager in a centred horizontal row, with the current
 * page's dot red and the rest grey. setViewPager reads the current page and adds a page-change
 * listener that stores each newly selected page and redraws. The page count is read from the
 * adapter at draw time.
 */
package com.briravio.wmlib.CustomView.horizontalpagegridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, the current page's dot filled red and the others grey; with a
 * single page it shows nothing.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        // No pager, no adapter, or a single page leaves nothing to draw.
        if (count < 2) {
            return;
        }
        float gap = radius * 3;
        // Dot centres sit 3 radii apart and the row is centred: at density 2 the radius is 6 and
        // the gap 18, so four dots in a 200 px wide view start at (200 − 54) / 2 = 73.
        float start = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.parseColor("#E02E24") : Color.parseColor("#9E9E9E"));
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
