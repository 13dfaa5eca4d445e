/*
 * Supplies one cell per course item for an adapter view, reading from a list the caller passes in.
 * Each cell is inflated from wm_item_course_layout only when no recycled view is offered. Every
 * call to getView then sets that cell's title text and hands its cover URL to GlideUtil.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.CourseBean;
import com.briravio.wmlib.util.GlideUtil;

import java.util.List;

/**
 * The course grid: each course's cover and title.
 */
public class ItemCourseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and never copied, so edits the caller makes to this list show up after
     * notifyDataSetChanged. A null list makes getCount throw.
     */
    private List<CourseBean.NewslistBean.RsListsBean> courses;

    public ItemCourseAdapter(Context context, List<CourseBean.NewslistBean.RsListsBean> courses) {
        this.mContext = context;
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only stays tied to the same course while the
        // list order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell skips this step, but it still gets the new title and image below, so
            // nothing from its earlier position is left on screen.
            convertView = View.inflate(mContext, R.layout.wm_item_course_layout, null);
        }
        CourseBean.NewslistBean.RsListsBean course = courses.get(position);
        ((TextView) convertView.findViewById(R.id.tv_course_title)).setText(course.getTitle());
        GlideUtil.load(mContext, course.getThumb(), (ImageView) convertView.findViewById(R.id.iv_course));
        return convertView;
    }
}
