// Stands in for the QQ open SDK's HttpUtils (the QQ open SDK is not served by any registry): sends a
// QQ Open API request off the main thread and hands back its JSON answer.
package com.tencent.open.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpUtils {

    /** Where the Open API's graph paths (such as "user/get_simple_userinfo") live. */
    public static final String OPEN_API_BASE = "https://openmobile.qq.com/";

    public interface RequestListener {
        void onComplete(JSONObject response);

        /**
         * The QQ SDK's RequestListener has a callback for each kind of failure, such as
         * onIOException and onJSONException; this one has a single onError.
         */
        void onError(Exception error);
    }

    public static void requestAsync(QQToken token, Context context, String graphPath, Bundle params,
                                    String httpMethod, RequestListener listener) {
        new Thread(() -> {
            try {
                listener.onComplete(request(graphPath, params, httpMethod));
            } catch (Exception e) {
                listener.onError(e);
            }
        }, "QQOpenApi").start();
    }

    private static JSONObject request(String graphPath, Bundle params, String httpMethod) throws Exception {
        Uri.Builder query = new Uri.Builder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value != null) query.appendQueryParameter(key, String.valueOf(value));
        }
        String encoded = query.build().getEncodedQuery();
        if (encoded == null) encoded = "";
        boolean get = "GET".equalsIgnoreCase(httpMethod);
        URL url = new URL(OPEN_API_BASE + graphPath + (get && !encoded.isEmpty() ? "?" + encoded : ""));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod(get ? "GET" : "POST");
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(encoded.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                return new JSONObject(body.toString("UTF-8"));
            }
        } finally {
            conn.disconnect();
        }
    }
}
