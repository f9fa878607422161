package com.selnerel.qianfanjs.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 主要是给微信回调
 */
public class WXEntryActivity extends WXCallbackActivity {
}
