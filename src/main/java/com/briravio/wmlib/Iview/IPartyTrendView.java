/*
 * Receives a child-tab fetch outcome; success passes a TitleBeanResp object, failure nothing.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.TitleBeanResp;

public interface IPartyTrendView {
    void getChildTabSuccess(TitleBeanResp titleBeanResp);

    void getChildTabFail();
}
