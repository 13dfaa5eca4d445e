// Stand-in for MZBannerView (com.zhouwei.mzbanner), which no registry here serves: a ViewPager
// banner. Each page gets its own holder from the MZHolderCreator, which creates the page view and
// binds that page's item. While started it moves to the next page every 3 s, wrapping from the
// last page to the first, and holds still while touched. An optional row of dots at the bottom
// shows the current page. Page listener positions are data positions.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private static final long DELAY_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private boolean started;
    private boolean touching;
    private int unSelectRes;
    private int selectRes;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!started || datas.size() < 2) {
                return;
            }
            if (!touching) {
                int next = (viewPager.getCurrentItem() + 1) % datas.size();
                // From the last page this jumps back to page 0 without animation, while the
                // library's loop mode keeps scrolling forward through a much larger page count.
                viewPager.setCurrentItem(next, next != 0);
            }
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        indicatorContainer.setPadding(padding, padding, padding, padding);
        addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setPages(List<T> pages, MZHolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        datas.clear();
        if (pages != null) {
            datas.addAll(pages);
        }
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(0, false);
        buildIndicator();
        if (started) {
            start();
        }
    }

    public void start() {
        started = true;
        handler.removeCallbacks(loopRunnable);
        handler.postDelayed(loopRunnable, DELAY_MILLIS);
    }

    public void pause() {
        started = false;
        handler.removeCallbacks(loopRunnable);
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorRes(int unSelectRes, int selectRes) {
        this.unSelectRes = unSelectRes;
        this.selectRes = selectRes;
        buildIndicator();
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            indicatorContainer.addView(dot, lp);
        }
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            int res = i == position ? selectRes : unSelectRes;
            // Both ids start at 0, so until setIndicatorRes is called the dots are empty images;
            // the library shows its own default dot drawables instead.
            if (res != 0) {
                ((ImageView) indicatorContainer.getChildAt(i)).setImageResource(res);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MZViewHolder<T> holder = (MZViewHolder<T>) holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
