/*
 * View binding for the refreshable list screen: it looks up the container layout, the refresh
 * layout and the RecyclerView by id and stores them in the activity's fields, and clears them
 * again on unbind. The activity relies on these fields being set before its initView runs.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyGardenActivity_ViewBinding implements Unbinder {
    private StudyGardenActivity target;

    @UiThread
    public StudyGardenActivity_ViewBinding(StudyGardenActivity target) {
        // Without a given root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudyGardenActivity_ViewBinding(StudyGardenActivity target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llContent'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyGardenActivity target = this.target;
        // Calling unbind() twice on the same binding throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
