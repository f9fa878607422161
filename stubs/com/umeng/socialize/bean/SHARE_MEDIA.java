// Stands in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (Umeng share is not served by any
// registry): the platforms the app signs in with.
package com.umeng.socialize.bean;

/**
 * Holds only two of Umeng's many platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
