/*
 * Looks up the title strip and the pager by id in the inflated view, assigns them to the
 * fragment's bound fields, and clears them again on unbind.
 */
package com.briravio.wmlib.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FCFragment_ViewBinding implements Unbinder {
    private FCFragment target;

    @UiThread
    public FCFragment_ViewBinding(FCFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is absent or of another type; the quoted field
        // name appears in that failure message.
        target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
        target.tabPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'tabPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FCFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one nulled the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTab = null;
        target.tabPager = null;
    }
}
