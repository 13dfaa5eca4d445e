/*
 * Lays out an adapter's cells as pages of a ViewPager that it creates and fills itself. setAdapter
 * keeps the HorizontalPageAdapter and hands the pager a PagesAdapter. That adapter works out its
 * page count and its pages from the kept adapter together with the current pageSize and
 * numColumns. Each page is built on demand by createPage as a vertical LinearLayout of horizontal
 * rows, with one click listener per cell that reports to whichever listener is set when the tap
 * happens. Touch dispatch asks the parent chain to stay out of the gesture from down until up or
 * cancel.
 */
package com.briravio.wmlib.CustomView.horizontalpagegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A grid that pages sideways: the adapter's cells fill pages of pageSize cells, numColumns to a
 * row, in a ViewPager. While a finger is on it, the parents may not take the touch (so a list it
 * sits in doesn't scroll instead of the pages). A tap on a cell goes to the listener with the
 * cell's position in the whole list.
 */
public class TouchHorizontalPageGridView extends FrameLayout {
    private final ViewPager viewPager;
    private int numColumns = 4;
    private int pageSize = 8;
    private HorizontalPageAdapter adapter;
    private HorizontalPageListener listener;

    public TouchHorizontalPageGridView(Context context) {
        this(context, null);
    }

    public TouchHorizontalPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TouchHorizontalPageGridView setNumColumns(int numColumns) {
        // Values below one become one, which keeps the modulo in createPage and the page-count
        // division from working with zero.
        this.numColumns = Math.max(1, numColumns);
        return this;
    }

    public TouchHorizontalPageGridView setPageSize(int pageSize) {
        this.pageSize = Math.max(1, pageSize);
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setListener(HorizontalPageListener listener) {
        this.listener = listener;
    }

    public void setAdapter(HorizontalPageAdapter adapter) {
        this.adapter = adapter;
        // Set the page size and column count before this call, since pages already built keep the
        // layout they were made with.
        viewPager.setAdapter(new PagesAdapter());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // On the first touch the parents are told not to intercept, so an enclosing scroller
            // can't take the pager's sideways drag; up or cancel gives interception back.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    private View createPage(ViewGroup container, int page) {
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        // Page p covers positions from p*pageSize up to the adapter count; with 10 items and
        // pageSize 8, page 1 covers only positions 8 and 9.
        int from = page * pageSize;
        int to = Math.min(from + pageSize, adapter.getCount());
        LinearLayout row = null;
        for (int position = from; position < to; position++) {
            // A new row starts at every numColumns-th cell counted from the page's first position;
            // on page 1 with numColumns 4 that is positions 8 and 12.
            if ((position - from) % numColumns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View cell = adapter.createView(row, position);
            // The position is copied to a final local so each listener reports its own cell.
            final int clicked = position;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickListener(adapter.getItem(clicked), clicked);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among its children.
            row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The last row keeps the column width of full rows.
        if (row != null) {
            for (int i = row.getChildCount(); i < numColumns; i++) {
                // With 10 items, pageSize 8 and 4 columns, page 1's only row holds 2 cells, so two
                // zero-height fillers are added.
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
            }
        }
        return rows;
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Ceiling division: 10 items with pageSize 8 gives (10+7)/8 = 2 pages; no adapter or
            // zero items gives 0.
            return adapter == null ? 0 : (adapter.getCount() + pageSize - 1) / pageSize;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // matches them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = createPage(container, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
