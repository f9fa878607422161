/*
 * Requests a QQ user's simple profile asynchronously with the QQ connect SDK, using the token held
 * by BaseApi. The result is delivered to the caller's listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.open.utils.Global;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;

public class UserInfoRequest extends BaseApi {
    public UserInfoRequest(Context context, QQToken token) {
        super(token);
    }

    public void fetchUserInfo(final IUiListener listener){
        // composeCGIParams from BaseApi supplies the query parameters. The request runs
        // asynchronously, so fetchUserInfo returns before any listener callback.
        Bundle bundle = composeCGIParams();
        BaseApi.TempRequestListener requestListener = new BaseApi.TempRequestListener(listener);

        // Sends a GET to user/get_simple_userinfo, with the caller's listener wrapped in TempRequestListener as
        // the listener.
        HttpUtils.requestAsync(mToken, Global.getContext(), "user/get_simple_userinfo", bundle, "GET", requestListener);
    }
}
