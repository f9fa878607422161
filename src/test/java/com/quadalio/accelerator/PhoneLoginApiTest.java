/*
 * Sends phone-and-password logins through the app's Retrofit ApiStore client to the stub backend.
 * It checks the decoded UserBean on success and the ApiResult code and message when the password
 * is wrong. The login helper builds the JSON body, subscribes a ResultCallback, and polls until
 * the callback has filled one of two answer slots. Each test registers its own phone number on the
 * shared backend, so the tests don't depend on each other.
 */
package com.quadalio.accelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.google.gson.JsonObject;
import com.quadalio.accelerator.http.api.ApiStore;
import com.quadalio.accelerator.model.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.StubBackend;
import unnamed.ApiResult;
import unnamed.EncryptUtils;
import unnamed.ResultCallback;
import unnamed.RetrofitManager;
import unnamed.RxSchedulers;

/**
 * Phone login against the stub backend, through ApiStore.login as LoginActivity sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginApiTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = StubBackend.startShared();
    }

    /** Sends the login and waits for its answer: {user, failure}. */
    private Object[] login(String phone, String password) throws InterruptedException {
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        // Only the encrypted password is sent. The backend user is registered with the same
        // EncryptUtils.encrypt call, so both sides use one encoding.
        params.addProperty("password", EncryptUtils.encrypt(password));
        params.addProperty("os", "android");
        params.addProperty("model", Build.MODEL);
        params.addProperty("brand", Build.BRAND);
        params.addProperty("imei", "test-oaid");
        // Slot 0 receives the user on success and slot 1 the failed ApiResult. The array lets the
        // anonymous callback hand its result back to this method.
        Object[] answer = new Object[2];
        // The loop below idles the main looper so that the callback work the ioMain transformer
        // leaves for the main thread can run.
        RetrofitManager.getInstance().create(ApiStore.class).login(params)
                .compose(RxSchedulers.ioMain())
                .subscribe(new ResultCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean user, String msg) {
                        answer[0] = user;
                    }

                    @Override
                    public void onFailure(ApiResult rsp) {
                        // The base class's own failure handling still runs before the result is
                        // kept for the test.
                        super.onFailure(rsp);
                        answer[1] = rsp;
                    }
                });
        // Stops at the first answer in either slot, or after 200 rounds of 50 ms. A timeout
        // returns both slots null instead of failing here, and the callers' asserts then fail.
        for (int i = 0; i < 200 && answer[0] == null && answer[1] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return answer;
    }

    @Test
    public void loginByPhoneGivesTheAccountWithoutVip() throws Exception {
        backend.addPhoneUser("13900000101", EncryptUtils.encrypt("abc12345"));

        Object[] answer = login("13900000101", "abc12345");

        UserBean user = (UserBean) answer[0];
        assertNotNull(user);
        assertEquals("13900000101", user.getPhone());
        assertFalse(user.getToken().isEmpty());
        // A new phone user comes back with level 0 and free end time 0, meaning no VIP.
        assertEquals(0, user.getLevel());
        assertEquals(0L, user.getFreeEndTime());
    }

    @Test
    public void wrongPasswordIsAFailure() throws Exception {
        backend.addPhoneUser("13900000102", EncryptUtils.encrypt("abc12345"));

        Object[] answer = login("13900000102", "wrong999");

        assertNull(answer[0]);
        ApiResult failure = (ApiResult) answer[1];
        assertEquals(StubBackend.CODE_FAIL, failure.getCode());
        assertEquals("密码错误", failure.getMessage());
    }
}
