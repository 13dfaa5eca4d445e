/*
 * Adds nothing of its own, and all behaviour comes from the Umeng social library's
 * WXCallbackActivity.
 */
package com.briravio.xzApp.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
