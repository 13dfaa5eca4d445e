// Stand-in for UMShareListener (com.umeng.socialize), whose SDK no registry here serves: the callbacks
// ShareAction reports a share's progress to, on the main thread.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
