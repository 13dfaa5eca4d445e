package com.briravio.common.widget.douyin;

/**
 * Told by ViewPagerLayoutManager when its first page is laid out, when a page leaves the screen,
 * and when the list settles on a page.
 */
public interface OnViewPagerListener {

    /**
     * The first page is on the screen.
     */
    void onInitComplete();

    /**
     * The page at position left the screen; isNext is true when the list moved forward.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The list settled on the page at position; isBottom is true for the last page.
     */
    void onPageSelected(int position, boolean isBottom);
}
