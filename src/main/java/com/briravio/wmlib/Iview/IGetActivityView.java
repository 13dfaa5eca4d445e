/*
 * Receives an activity-news fetch outcome; success passes a NewsActivityBean object rather than
 * text.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.NewsActivityBean;

public interface IGetActivityView {
    void getActivityNewsSuccess(NewsActivityBean activityBeanResp);

    void getActivityNewsFail();

}
