/*
 * Handles clock-in for an IPunchClockView through two calls. upLoadImg sends a photo as a
 * multipart upload and returns the server's reply string through uploadImgSuccess. punchClock
 * posts a caller-built JSONObject and reports through punchClockSuccess or punchClockFail. Nothing
 * here links the two calls, so the upload reply reaches the clock-in request only if the caller
 * copies it into the JSONObject.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.FileUtils;
import com.briravio.wmlib.Iview.IPunchClockView;
import com.briravio.wmlib.api.SubscriberCallBack;
import com.briravio.wmlib.base.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PunchClickPresenter extends BasePresenter<IPunchClockView> {

    public PunchClickPresenter(IPunchClockView baseView) {
        super(baseView);
    }

    public void upLoadImg(File file) {
        Map<String, String> map = new HashMap<>();
        // The fixed num field and the file extension go as form fields next to the file part,
        // which is named file and keeps the original file name; the profile screen's avatar upload
        // sends the same request.
        map.put("num", "3");
        map.put("ext", FileUtils.getFormatName(file.getName()));
        RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        addSubscription(mApiService.uploadHeadImg(map,part), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.uploadImgSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.uploadImgFail();
            }
        });
    }

    public void punchClock(JSONObject jsonObject) {
        // The JSONObject is sent as given; this method adds no fields.
        addSubscription(mApiService.pubchClock(jsonObject), new SubscriberCallBack() {

            @Override
            protected void onSuccess(String t) {
                mView.punchClockSuccess(t);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.punchClockFail();
            }
        });
    }
}
