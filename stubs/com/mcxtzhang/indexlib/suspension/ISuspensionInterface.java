// Stand-in for indexlib (com.mcxtzhang.indexlib), which no registry here serves: an item that
// can sit under a floating group title; items with the same tag share one title.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
