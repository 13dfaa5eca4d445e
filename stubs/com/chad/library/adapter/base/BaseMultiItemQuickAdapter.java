// Stand-in for BaseMultiItemQuickAdapter (com.chad.library.adapter.base, BaseRecyclerViewAdapterHelper 2.x),
// which no registry here serves: a BaseQuickAdapter whose rows take the layout registered for their item's
// getItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Unlike the library, which passes a -404 default layout to the inflater, this stub throws
 * IllegalStateException at once for an unregistered type.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutId = layouts.get(viewType, 0);
        if (layoutId == 0) {
            throw new IllegalStateException("No layout added for item type " + viewType + " in " + getClass().getName());
        }
        return createBaseViewHolder(inflate(layoutId, parent));
    }
}
