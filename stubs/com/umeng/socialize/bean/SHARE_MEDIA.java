// Stand-in for SHARE_MEDIA (com.umeng.socialize.bean), whose SDK no registry here serves: the share
// targets the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
