// Stand-in for WXCallbackActivity (com.umeng.socialize.weixin.view), whose SDK no registry here serves:
// the screen WeChat returns to after a share. With no WeChat to answer here, it has nothing to hand on
// and closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once, where the Umeng class hands WeChat's reply on to the share callbacks.
        finish();
    }
}
