package unnamed;

import android.content.Context;
import android.os.Bundle;

public class UserInfoRequest extends md {
    public UserInfoRequest(Context context, yt0 iNetCallback) {
        super(iNetCallback);
    }

    public void fetchUserInfo(final v40 iRequestHandler){
        Bundle bundle = b();
        md.a biMallRequestListener = new md.a(iRequestHandler);

        // Sends a GET to user/get_simple_userinfo, with the caller's handler wrapped in md.a as
        // the listener.
        d40.i(b, vk1.a(), "user/get_simple_userinfo", bundle, "GET", biMallRequestListener);
    }
}
