/*
 * Fetches the child tabs for an IPartyTrendView. It sends a fixed id to baseQuest at an explicit
 * full address rather than the default endpoint, parses the reply into a TitleBeanResp and passes
 * it to the view, or calls getChildTabFail on error.
 */
package com.briravio.wmlib.presenter;

import com.alibaba.fastjson.JSON;
import com.briravio.wmlib.Iview.IPartyTrendView;
import com.briravio.wmlib.api.XMCallBack;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.TitleBeanResp;

import java.util.HashMap;
import java.util.Map;

public class PartyTrendsPresenter extends BasePresenter<IPartyTrendView> {
    public PartyTrendsPresenter(IPartyTrendView baseView) {
        super(baseView);
    }

    /**
     * 获取子频道
     */
    public void getChildTab(){
        Map<String, String> map = new HashMap<>();
        map.put("id", "dingyuelanmu");
        addSubscription(mApiService.baseQuest("http://portal.example/app/index.php", map), new XMCallBack() {

            @Override
            protected void onSuccess(String t) {
                // Parsing happens here rather than in the view, so getChildTabSuccess receives a
                // typed TitleBeanResp instead of a string.
                TitleBeanResp response = JSON.parseObject(t, TitleBeanResp.class);
                mView.getChildTabSuccess(response);
            }

            @Override
            protected void onFailure(int code, String msg) {
                mView.getChildTabFail();
            }
        });
    }
}
