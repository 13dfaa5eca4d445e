/*
 * Loads one course by id, turns the response into a CourseBean, and gives it to IGetCourseView.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IGetCourseView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.CourseBean;

public class GetCoursePresenter extends BasePresenter<IGetCourseView> {

    public GetCoursePresenter(IGetCourseView view) {
        super(view);
    }

    public void getCourse(int id) {
        addSubscription(mApiService.getCourse(id), new SubscriberCallBack() {
            @Override
            protected void onSuccess(String strVal) {
                // The whole body is mapped onto CourseBean; if the body is not valid JSON,
                // parseObject throws and getCourseSuccess is not called.
                CourseBean courseBean= JSON.parseObject(strVal, CourseBean.class);
                mView.getCourseSuccess(courseBean);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getCourseFail();
            }
        });
    }
}
