package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.open.utils.Global;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IUiListener;

public class UserInfoRequest extends BaseApi {
    public UserInfoRequest(Context context, QQToken iNetCallback) {
        super(iNetCallback);
    }

    public void fetchUserInfo(final IUiListener iRequestHandler){
        Bundle bundle = composeCGIParams();
        BaseApi.TempRequestListener biMallRequestListener = new BaseApi.TempRequestListener(iRequestHandler);

        // Sends a GET to user/get_simple_userinfo, with the caller's handler wrapped in TempRequestListener as
        // the listener.
        HttpUtils.requestAsync(mToken, Global.getContext(), "user/get_simple_userinfo", bundle, "GET", biMallRequestListener);
    }
}
