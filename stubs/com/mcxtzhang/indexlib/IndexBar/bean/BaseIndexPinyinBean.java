// Stand-in for indexlib (com.mcxtzhang.indexlib), which no registry here serves: a list item
// indexed by the string it returns from getTarget(). With no pinyin library here, IndexBar takes
// the target's first character as the index letter (A-Z, anything else '#').
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * It lacks the library's baseIndexPinyin field and isNeedToPinyin().
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    public abstract String getTarget();
}
