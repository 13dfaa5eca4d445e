/*
 * Shows an app update dialog. It builds a forced update configuration and a styled UI
 * configuration, then hands them with the download URL, title and changelog to the UpdateAppUtils
 * singleton. update() comes last, after every setting has been applied to the builder.
 */
package com.briravio.common.utils;

import android.graphics.Color;

import com.briravio.common.R;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class AppUpdateUtil {

    /**
     * 升级APP
     */
    public static void showUpdateDialog(String appPath, String versionName, String content) {
        UpdateConfig updateConfig = new UpdateConfig();
        // The update is flagged as forced through setForce(true).
        updateConfig.setForce(true);
        updateConfig.setNotifyImgRes(R.mipmap.cm_img_logo);

        UiConfig uiConfig = new UiConfig();
        // The UI type is passed as the string "PLENTIFUL"; the remaining settings set colours,
        // size and resources.
        uiConfig.setUiType("PLENTIFUL"); //整体框信息
        uiConfig.setTitleTextColor(Color.BLACK);       //标题字体颜色
        uiConfig.setTitleTextSize(18.0F);              //标题字体大小
        uiConfig.setContentTextColor(Color.BLACK);    //内容字体颜色
        uiConfig.setUpdateLogoImgRes(R.mipmap.wm_ic_update);    //顶部图标
        uiConfig.setUpdateBtnBgRes(R.drawable.bg_update_btn);   //底部按钮

        // versionName is prefixed with "发现新版本 " to form the title, and content is passed through
        // unchanged.
        UpdateAppUtils
                .getInstance()
                .apkUrl(appPath)   //下载地址
                .updateTitle("发现新版本 " + versionName)     //标题
                .updateContent(content)         //更新内容
                .updateConfig(updateConfig)     //升级配置
                .uiConfig(uiConfig)             //UI配置
                .update();
    }
}
