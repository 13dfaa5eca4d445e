// Stand-in for UMWeb (com.umeng.socialize.media), whose SDK no registry here serves: a web link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
