// Stands in for the QQ open SDK's BaseApi (the QQ open SDK is not served by any registry): a QQ Open
// API call made with the signed-in user's token.
package com.tencent.connect.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

public abstract class BaseApi {

    protected final QQToken mToken;

    public BaseApi(QQToken token) {
        mToken = token;
    }

    /** The parameters every Open API call carries: JSON answers, the app id, the user's token and openid. */
    protected Bundle composeCGIParams() {
        Bundle params = new Bundle();
        params.putString("format", "json");
        params.putString("oauth_consumer_key", mToken.getAppId());
        params.putString("access_token", mToken.getAccessToken());
        params.putString("openid", mToken.getOpenId());
        return params;
    }

    /** Hands an Open API answer to the caller's listener on the main thread. */
    public static class TempRequestListener implements HttpUtils.RequestListener {
        private final IUiListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());

        public TempRequestListener(IUiListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(JSONObject response) {
            main.post(() -> listener.onComplete(response));
        }

        @Override
        public void onError(Exception error) {
            main.post(() -> listener.onError(error));
        }
    }
}
