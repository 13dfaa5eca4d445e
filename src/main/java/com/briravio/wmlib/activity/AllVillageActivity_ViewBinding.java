/*
 * Binds AllVillageActivity's ExpandableListView field to its view by id and clears it in unbind.
 */
package com.briravio.wmlib.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class AllVillageActivity_ViewBinding implements Unbinder {
  private AllVillageActivity target;

  @UiThread
  public AllVillageActivity_ViewBinding(AllVillageActivity target) {
    // Looks the view up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVillageActivity_ViewBinding(AllVillageActivity target, View source) {
    this.target = target;

    // Throws if expand_listview is missing or is not an ExpandableListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVillageActivity target = this.target;
    // Calling unbind twice throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
