// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here
// serves: a row of outlined circles, one per page, with a filled circle that slides to the
// current page as the pager scrolls; a tap on a circle reports its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int spacing;
    private final int strokeWidth;
    private int circleCount;
    private int circleColor = Color.WHITE;
    private int currentIndex;
    private float currentOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private OnCircleClickListener circleClickListener;

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    public CircleNavigator(Context context) {
        super(context);
        radius = UIUtil.dip2px(context, 3);
        spacing = UIUtil.dip2px(context, 8);
        strokeWidth = UIUtil.dip2px(context, 1);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        if (currentIndex >= circleCount) {
            currentIndex = 0;
            currentOffset = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    private int rowWidth() {
        return circleCount <= 0 ? 0 : circleCount * radius * 2 + (circleCount - 1) * spacing + strokeWidth * 2;
    }

    private float circleX(int index) {
        float start = (getWidth() - rowWidth()) / 2f + strokeWidth + radius;
        return start + index * (radius * 2 + spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = rowWidth() + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + strokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circleCount <= 0) {
            return;
        }
        float cy = getHeight() / 2f;
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(circleX(i), cy, radius, paint);
        }
        int next = Math.min(circleCount - 1, currentIndex + 1);
        float x = circleX(currentIndex) + (circleX(next) - circleX(currentIndex)) * currentOffset;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount <= 0) {
            return super.onTouchEvent(event);
        }
        // Every ACTION_UP reports the circle nearest the finger, even after a drag.
        // MagicIndicator's CircleNavigator reports a click only when the finger has moved no
        // further than the touch slop since ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < circleCount; i++) {
                float distance = Math.abs(event.getX() - circleX(i));
                if (distance < best) {
                    best = distance;
                    nearest = i;
                }
            }
            circleClickListener.onClick(nearest);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (circleCount <= 0) {
            return;
        }
        currentIndex = Math.max(0, Math.min(circleCount - 1, position));
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager scrolls, onPageScrolled moves the filled circle.
        if (circleCount <= 0 || scrollState != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        currentIndex = Math.max(0, Math.min(circleCount - 1, position));
        currentOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }
}
