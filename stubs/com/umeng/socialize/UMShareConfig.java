// Stands in for Umeng share's com.umeng.socialize.UMShareConfig (Umeng share is not served by any
// registry): options of UMShareAPI.
package com.umeng.socialize;

public class UMShareConfig {

    /**
     * Never read here; Umeng authorizes again when it is set.
     */
    boolean needAuthOnGetUserInfo;

    /** Whether getPlatformInfo asks the user to authorize every time. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
