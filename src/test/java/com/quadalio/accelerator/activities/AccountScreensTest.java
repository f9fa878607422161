/*
 * Drives the account screens through their real views against the shared stub backend and checks
 * what the app shows, which screen it opens and what the server then stores. The covered flows are
 * phone registration, email and phone login, WeChat login, forgotten and changed passwords, and
 * email binding. Each test makes a fresh phone or email, because every test talks to the same
 * server. Work the screens start is finished by looping `await` over the main looper until the
 * screen or the server shows the expected result. `loggedInAsNewUser` must run before screens that
 * need a signed-in user, since the login screen leaves its session in `Prefs`.
 */
package com.quadalio.accelerator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.selnerel.qianfanjs.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import backend.StubBackend;
import unnamed.ActivityBindEmailBinding;
import unnamed.ActivityBindingPhoneBinding;
import unnamed.ActivityForgetPasswordBinding;
import unnamed.ActivityResetPassBinding;
import unnamed.EncryptUtils;
import unnamed.Prefs;
import unnamed.RegisterBinding;

/** Login, register, forgot password, change password and bind email against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Counter for the whole class that keeps phones and emails unique within one run; it is never
     * reset because the server's accounts persist between tests.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    private StubBackend server;

    @Before
    public void setUp() {
        // `startShared` hands every test the same server, so accounts from earlier tests remain
        // and each test must make its own user.
        server = StubBackend.startShared();
    }

    /**
     * Builds an 11-digit number: "137", the last four digits of the clock, then the counter padded
     * to four. For example, clock ...0420 and counter 7 give "13704200007". Once the counter
     * passes 9999 the number grows longer.
     */
    private static String newPhone() {
        return String.format("137%04d%04d", System.currentTimeMillis() % 10000, SEQ.incrementAndGet());
    }

    /**
     * Polls up to 200 times, draining the main looper and then sleeping 50 ms between tries, so it
     * gives up after roughly ten seconds with an AssertionError. Both null and `Boolean.FALSE`
     * mean "not yet". That lets boolean conditions such as `isFinishing` be passed directly, and a
     * `true` result ends the wait.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Types into the login screen's phone tab and taps login. */
    private static NewLoginActivity loginByPhone(String phone, String password) {
        // Tab 1 is the phone tab. The screen otherwise opens on the email tab, as the email test
        // shows. The agreement box must be ticked before the click, or no login is attempted.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.tabLayout.setCurrentTab(1);
        login.accountEdit.setText(phone);
        login.passwordEdit.setText(password);
        login.agreeCheckBox.setChecked(true);
        // Returns right after the click without waiting, so callers poll for the next screen or
        // for a toast themselves.
        login.loginButton.performClick();
        return login;
    }

    private static void assertOpened(Class<?> screen, Intent intent) {
        // Only explicit intents can be checked, because `getComponent()` is dereferenced.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Creates the user with the same encrypted password the login form sends, then logs in through
     * the UI. Waiting for the next started screen ensures the app has finished storing the session
     * that later screens read.
     */
    private Intent loggedInAsNewUser(String phone) throws InterruptedException {
        server.addPhoneUser(phone, EncryptUtils.encrypt("abc12345"));
        NewLoginActivity login = loginByPhone(phone, "abc12345");
        return await(() -> shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        String phone = newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterBinding b = register.binding;
        b.tabLayout.setCurrentTab(1);
        b.etPhone.setText(phone);
        // The picture code exists on the server only after the register screen has requested it,
        // so it is polled rather than read once.
        b.etPictureCode.setText(await(() -> server.pictureCode(phone)));
        b.tvGetCode.performClick();
        // The send-code button disabling is taken as the sign that the SMS request was handled, so
        // the SMS code is then read without polling.
        await(() -> !b.tvGetCode.isEnabled());
        b.etSmsCode.setText(server.smsCode(phone));
        b.etPhonePassword.setText("abc12345");
        b.cbAgree.setChecked(true);
        b.btnPhoneRegister.performClick();
        // The register screen finishing marks a completed registration. The latest toast is then
        // compared with the app's success message.
        await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        NewLoginActivity login = loginByPhone(phone, "abc12345");
        assertOpened(HomeActivity.class, await(() -> shadowOf(login).getNextStartedActivity()));
        // Login through the UI is what stores the phone under "mobile" in `Prefs`.
        assertEquals(phone, Prefs.getString("mobile"));
    }

    @Test
    public void emailLoginWithoutPhoneGoesToPhoneBinding() throws Exception {
        // A counter-based address keeps email accounts distinct across tests on the shared server.
        String email = "u" + SEQ.incrementAndGet() + "@x.cn";
        server.addEmailUser(email, EncryptUtils.encrypt("abc12345"));
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The screen opens on the email tab, its field asking for an email.
        assertEquals("请输入邮箱", login.accountEdit.getHint().toString());
        // The account field's input type must be exactly the email text variation, not a phone or
        // number type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, login.accountEdit.getInputType());
        login.accountEdit.setText(email);
        login.passwordEdit.setText("abc12345");
        // An email shorter than a phone number still enables the login button.
        assertTrue(login.loginButton.isEnabled());
        login.agreeCheckBox.setChecked(true);
        login.loginButton.performClick();
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        // An email account with no phone is routed to phone binding, and the extras tell that
        // screen which email account to bind.
        assertOpened(BindingPhoneActivity.class, next);
        assertEquals("email", next.getStringExtra("bindType"));
        assertEquals(email, next.getStringExtra("email"));
    }

    @Test
    public void unknownWechatAccountBindsAPhoneAndSignsIn() throws Exception {
        String phone = newPhone();
        // Makes the share SDK return this unionid on WeChat authorisation. The server knows no
        // account for it, so the app must ask for a phone.
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("unionid", "wx" + phone));
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.agreeCheckBox.setChecked(true);
        login.findViewById(R.id.btn_weixin).performClick();
        Intent toBind = await(() -> shadowOf(login).getNextStartedActivity());
        assertOpened(BindingPhoneActivity.class, toBind);
        assertEquals("wechat", toBind.getStringExtra("regType"));

        // Building the bind screen from the captured intent keeps the "wechat" regType and other
        // extras the login screen passed.
        BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class, toBind).setup().get();
        ActivityBindingPhoneBinding b = bind.binding;
        b.etPhoneNumber.setText(phone);
        b.etPictureCode.setText(await(() -> server.pictureCode(phone)));
        b.btnSendCode.performClick();
        // Here the SMS code is polled, because nothing on the bind screen shows when the send
        // finished.
        b.etVerifyCode.setText(await(() -> server.smsCode(phone)));
        b.btnBind.performClick();
        // A successful bind goes straight to the home screen and stores the bound phone as the
        // signed-in mobile.
        assertOpened(HomeActivity.class, await(() -> shadowOf(bind).getNextStartedActivity()));
        assertEquals(phone, Prefs.getString("mobile"));
    }

    @Test
    public void restrictedWechatAccountIsToldAndTheLoadingCloses() throws Exception {
        String phone = newPhone();
        server.addPhoneUser(phone, EncryptUtils.encrypt("abc12345"));
        // Links this WeChat unionid to the existing phone account, so that restricting the phone
        // makes the WeChat login fail with the restriction message.
        server.bindThird(phone, "wechat", "wx" + phone, "wx");
        server.restrict(phone);
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("unionid", "wx" + phone));
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.agreeCheckBox.setChecked(true);
        login.findViewById(R.id.btn_weixin).performClick();
        // The loading dialog being cleared to null marks the end of the failed login. The test
        // then checks that only a toast followed and no screen was opened.
        await(() -> login.loadingDialog == null);
        assertEquals("账号已被限制使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongFormatPhoneIsRefusedBeforeAnyRequest() {
        // The number has 11 digits but is still refused by the app's format check. The result is
        // known synchronously, so there is no polling.
        NewLoginActivity login = loginByPhone("12345678901", "abc12345");
        assertEquals(login.getString(R.string.login_error_phone_format), ShadowToast.getTextOfLatestToast());
        // A null loading dialog shows that no login request was ever started.
        assertNull(login.loadingDialog);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordResetsAndTheNewPasswordLogsIn() throws Exception {
        String phone = newPhone();
        server.addPhoneUser(phone, EncryptUtils.encrypt("abc12345"));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ActivityForgetPasswordBinding b = forget.binding;
        b.rePhone.setText(phone);
        b.etPictureCode.setText(await(() -> server.pictureCode(phone)));
        b.btnGetCode.performClick();
        b.etVerifyCode.setText(await(() -> server.smsCode(phone)));
        b.etNewPassword.setText("new12345");
        b.etConfirmPassword.setText("new12345");
        b.btnSubmit.performClick();
        // The screen finishing marks the reset as done. Logging in afterwards with only the new
        // password proves the server stored it.
        await(forget::isFinishing);

        NewLoginActivity login = loginByPhone(phone, "new12345");
        assertOpened(HomeActivity.class, await(() -> shadowOf(login).getNextStartedActivity()));
    }

    @Test
    public void changePasswordShowsTheSuccessDialog() throws Exception {
        String phone = newPhone();
        loggedInAsNewUser(phone);
        ReSetPassActivity reset = Robolectric.buildActivity(ReSetPassActivity.class).setup().get();
        ActivityResetPassBinding b = reset.binding;
        b.etOldPwd.setText("abc12345");
        b.etNewPwd1.setText("xyz98765");
        b.etNewPwd2.setText("xyz98765");
        b.btnSubmit.performClick();
        Dialog dialog = await(() -> reset.successDialog);
        // The server keeps passwords in the same encrypted form the app sends, so the stored value
        // is compared with `EncryptUtils.encrypt` of the new password.
        assertEquals(EncryptUtils.encrypt("xyz98765"), server.account(phone).getPassword());
        // The dialog the screen kept must be the one actually shown.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void boundEmailShowsOnTheAccountPage() throws Exception {
        String phone = newPhone();
        loggedInAsNewUser(phone);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.binding.emailRow.performClick();
        // The email row starts the bind screen for a result. Keeping the exact intent lets the
        // result be delivered back to the account screen below.
        Intent toBind = shadowOf(account).getNextStartedActivityForResult().intent;

        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class, toBind).setup().get();
        ActivityBindEmailBinding b = bind.getMBinding();
        String email = "b" + phone + "@example.com";
        b.etEmail.setText(email);
        b.etPassword.setText("mail1234");
        b.btnBind.performClick();
        await(bind::isFinishing);
        // Binding ends with `RESULT_OK`, which is what makes the account screen refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // This is checked before the result is delivered, so it reflects the account page's own
        // first load for a new user.
        assertEquals(account.getString(R.string.account_vip_not_activated), account.binding.vipLevel.getText().toString());
        // Delivers the bind screen's result by hand. The account page then shows the email and
        // hides the row that offered binding.
        shadowOf(account).receiveResult(toBind, Activity.RESULT_OK, null);
        assertEquals(email, account.binding.emailText.getText().toString());
        assertEquals(View.GONE, account.binding.emailRow.getVisibility());
        assertEquals(email, server.account(phone).getEmail());
        // Binding the email also sets the account's password on the server, stored encrypted like
        // every other password here.
        assertEquals(EncryptUtils.encrypt("mail1234"), server.account(phone).getPassword());
    }
}
