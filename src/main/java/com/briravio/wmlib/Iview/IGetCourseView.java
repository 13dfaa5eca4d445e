/*
 * Receives a course fetch outcome; success passes a CourseBean object, failure passes nothing.
 */
package com.briravio.wmlib.Iview;

import com.briravio.wmlib.bean.CourseBean;

public interface IGetCourseView {
    void getCourseSuccess(CourseBean courseBean);

    void getCourseFail();
}
