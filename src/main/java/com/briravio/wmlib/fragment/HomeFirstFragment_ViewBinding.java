/*
 * Binds HomeFirstFragment's refresh layout, list and sign image from the root view by id, and
 * clears those fields again on unbind.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFirstFragment_ViewBinding implements Unbinder {
    private HomeFirstFragment target;

    @UiThread
    public HomeFirstFragment_ViewBinding(HomeFirstFragment target, View source) {
        this.target = target;

        // Each lookup requires a view of the given type under that id; the quoted field name is
        // used in the error when it is absent.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recyclerView'", RecyclerView.class);
        target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFirstFragment target = this.target;
        // unbind works once: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.ivSign = null;
    }
}
