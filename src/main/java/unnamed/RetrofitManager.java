/*
 * A lazily built singleton that holds one OkHttpClient and one Retrofit on top of it. Service
 * proxies from create share that client, its 15-second connect and read timeouts, and the header
 * interceptor. fetch reuses the same client for a raw GET outside Retrofit, so that GET carries
 * the token header too.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, on UrlConstants.apiBaseUrl. Every request carries the login token
 * saved at login (Prefs "token") in its "token" header.
 */
public final class RetrofitManager {
    /**
     * volatile so that, with the double check below, another thread never sees a partly built
     * instance.
     */
    private static volatile RetrofitManager instance;

    private final OkHttpClient client;
    private final Retrofit retrofit;

    private RetrofitManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", Prefs.getString("token"))
                        .build()))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConstants.apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        // Checked again inside the lock so that two threads racing past the first check build only
        // one instance.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The picture captcha the server draws for a phone number (a PNG). Blocking: call it off the
     * main thread. An answer other than 2xx throws.
     */
    public static ResponseBody fetch(String url, String phone) throws IOException {
        // phone is added as an encoded query parameter; HttpUrl.get throws
        // IllegalArgumentException for a malformed url.
        HttpUrl httpUrl = HttpUrl.get(url).newBuilder().addQueryParameter("phone", phone).build();
        Response response = getInstance().client.newCall(new Request.Builder().url(httpUrl).build()).execute();
        if (!response.isSuccessful()) {
            // The response is closed before throwing so its connection is released. On success the
            // caller owns the body and must close it.
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }
}
