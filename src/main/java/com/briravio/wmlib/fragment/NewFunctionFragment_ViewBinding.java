/*
 * Writes the RecyclerView with id rv into the fragment's rv field at construction and clears it on
 * unbind(), the same shape as FunctionFragment's binding.
 */
package com.briravio.wmlib.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.wmlib.R;

public class NewFunctionFragment_ViewBinding implements Unbinder {
  private NewFunctionFragment target;

  @UiThread
  public NewFunctionFragment_ViewBinding(NewFunctionFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFunctionFragment target = this.target;
    // After this line a second unbind() throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
