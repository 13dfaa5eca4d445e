/*
 * Pair of name and id that cannot change, set only by the constructor; getTarget returns the name
 * as the text the index base class works from.
 */
package com.briravio.wmlib.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A town or village picked as the member's unit: its name and dept id (-1 for none). In the
 * town list it is indexed by its name.
 */
public class UnitBean extends BaseIndexPinyinBean {
    private String unitName;
    /**
     * To detect that no unit was picked, compare with -1, not 0.
     */
    private int unitId;

    public UnitBean(String unitName, int unitId) {
        this.unitName = unitName;
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getUnitId() {
        return unitId;
    }

    @Override
    public String getTarget() {
        return unitName;
    }
}
