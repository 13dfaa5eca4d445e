// Stand-in for MZBannerView (com.zhouwei.mzbanner), which no registry here serves: makes a new
// MZViewHolder for each banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
