// Stands in for Umeng share's com.umeng.socialize.PlatformConfig (Umeng share is not served by any
// registry): keeps the app id and key set for each sign-in platform.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, String[]> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        // Umeng stores this pair for both QQ and QZONE; here there is only QQ.
        CONFIGS.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
    }

    /** The app id set for the platform, or null if none was set. */
    public static String getAppId(SHARE_MEDIA platform) {
        String[] config = CONFIGS.get(platform);
        return config == null ? null : config[0];
    }
}
