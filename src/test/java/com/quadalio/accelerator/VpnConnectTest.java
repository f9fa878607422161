/*
 * Takes the connect button on the home screen's accelerate tab through a full VPN connect and
 * disconnect against the stub backend. It also covers the refusals: a declined VPN permission, a
 * user without VIP, and a login the server has expired. Robolectric starts nothing by itself, so
 * each test plays Android's part. It takes started activity and service intents off the shadow
 * queues, builds those components, delivers activity results and maps bindService calls to real
 * binders. Every test logs in a new phone user and stores the token in Prefs before opening home.
 */
package com.quadalio.accelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quadalio.accelerator.activities.HomeActivity;
import com.quadalio.accelerator.core.DisconnectVPN;
import com.quadalio.accelerator.http.api.ApiStore;
import com.quadalio.accelerator.service.ChangeConnTimeService;
import com.quadalio.accelerator.views.VpnConnectButton;
import com.selnerel.qianfanjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.function.Supplier;

import backend.StubBackend;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.OpenVPNService;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.CustomerServiceDialog;
import unnamed.DateUtils;
import unnamed.EncryptUtils;
import unnamed.Prefs;
import unnamed.RetrofitManager;
import unnamed.VipDialog;
import unnamed.VpnFragment;
import unnamed.VpnManager;

/** Connect and disconnect from Home's Accelerate tab against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class VpnConnectTest {
    private StubBackend server;
    private Application app;

    @Before
    public void setUp() {
        server = StubBackend.startShared();
        app = RuntimeEnvironment.getApplication();
        // Stores the app's own version code under version_code, as HomeActivityTest does to skip
        // consent, so the policy dialog does not cover the tab.
        Prefs.putInt("version_code", AppUtils.getVersionCode(app));
    }

    /** A new phone user, logged in as the login screen keeps it (token, phone). */
    private String loggedInUser() {
        // The phone is 137 plus eight digits taken from nanoTime mod 10^8. For example, nanoTime
        // 123456789012 gives 13756789012, so each test gets a new account on the shared backend.
        String phone = String.format("137%08d", System.nanoTime() % 100000000L);
        server.addPhoneUser(phone, EncryptUtils.encrypt("abc12345"));
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        params.addProperty("password", EncryptUtils.encrypt("abc12345"));
        params.addProperty("os", "android");
        params.addProperty("model", Build.MODEL);
        params.addProperty("brand", Build.BRAND);
        params.addProperty("imei", "test-oaid");
        // blockingFirst waits on the calling thread for the login answer, so no looper pumping is
        // needed here.
        String token = RetrofitManager.getInstance().create(ApiStore.class).login(params).blockingFirst().getData().getToken();
        // The home screen's token check at start uses this token.
        Prefs.putString("token", token);
        Prefs.putString("mobile", phone);
        return phone;
    }

    /** Waits for the value, letting the main thread run (and its clock move 10 ms a round, for the downloader's posts). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Only a resumed VpnFragment counts, so this stays null until the accelerate tab is shown.
     * await simply retries on null.
     */
    private static VpnFragment accelerateTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VpnFragment && f.isResumed()) return (VpnFragment) f;
        }
        return null;
    }

    /** The next started activity or service of that class (null: no class), as Android would take it up. */
    private static Intent started(Activity from, Class<?> target, boolean service) {
        Intent next;
        while ((next = service ? shadowOf(from).getNextStartedService() : shadowOf(from).getNextStartedActivity()) != null) {
            String name = next.getComponent() == null ? null : next.getComponent().getClassName();
            if (target == null ? name == null : target.getName().equals(name)) return next;
        }
        return null;
    }

    /** Binding a service gives the service's binder: Robolectric leaves that to the test. */
    private void bindable(Class<?> service, Intent bindIntent, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindIntent, new ComponentName(app, service), binder);
    }

    @Test
    public void aVipUserConnectsSeesTheCounterAndDisconnects() throws Exception {
        String phone = loggedInUser();
        // Grants 30 days of VIP. The tab later shows 29 or 30 days left depending on the time of
        // day.
        server.grantVip(phone, 30);
        server.pinLine(102);
        // The app's start (StartupTasks) sets FileDownloader up, which AccelApplication skips under Robolectric.
        // Its download service runs in this process, so its reports go straight to the app's side (the gate).
        FileDownloader.setup(app);
        // The separate-process download service is built here in this process, and binding it
        // yields that instance's binder.
        Intent downloads = new Intent(app, FileDownloadService.SeparateProcessService.class);
        bindable(FileDownloadService.SeparateProcessService.class, downloads,
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(downloads));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        // Both controllers stay null until built, so finally destroys only what exists.
        ServiceController<OpenVPNService> vpn = null;
        ServiceController<ChangeConnTimeService> timer = null;
        try {
            VpnFragment tab = await(() -> accelerateTab(home));
            // The pinned line hides line picking; the token check has stored the VIP end date.
            await(() -> tab.binding.lineLayout.getVisibility() == View.GONE && !Prefs.getString("END_TIME").isEmpty());
            // The token check's VIP state reaches the tab: the days left until the end date's start. Home checks on
            // each resume; it is resumed again as the stub server may answer the first check before the tab is made.
            homeController.pause().resume();
            // The text is the day count, a tab character, then anything. Accepting 29 or 30 covers
            // a 30-day grant read at any hour.
            await(() -> tab.binding.remainingTimeText.getText().toString().matches("(29|30)\t.*"));
            VpnConnectButton button = tab.binding.connectButton;
            // The first click asks for VPN permission, and that intent is the one with no
            // component.
            button.performClick();

            // Android asks for the VPN permission, and the user grants it.
            Intent consent = await(() -> started(home, null, false));
            // A null prepare result makes the shadow VpnService report permission as held, so
            // later prepare calls need no consent.
            ShadowVpnService.setPrepareResult(null);
            shadowOf(home).receiveResult(consent, Activity.RESULT_OK, null);

            // The config comes down from the server, then the app starts LaunchVPN, which starts the service.
            Intent launch = await(() -> started(home, LaunchVPN.class, false));
            // setup runs LaunchVPN's start logic, which queues the OpenVPNService start that the
            // next wait takes up.
            Robolectric.buildActivity(LaunchVPN.class, launch).setup();
            Intent start = await(() -> started(home, OpenVPNService.class, true));
            // startCommand(0, 1) delivers flags 0 and start id 1, as for a first start.
            vpn = Robolectric.buildService(OpenVPNService.class, start).create().startCommand(0, 1);
            // Binding the START_SERVICE action to the running service's own binder lets the app
            // reach the service it controls.
            Intent control = new Intent(app, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE);
            bindable(OpenVPNService.class, control, vpn.get().onBind(control));

            // connectState is read straight from the button's field, and VpnManager must agree
            // that the connection is up.
            await(() -> button.connectState == VpnConnectButton.ConnectState.CONNECTED);
            assertTrue(VpnManager.getInstance().isConnected());

            Intent counter = await(() -> started(home, ChangeConnTimeService.class, true));
            timer = Robolectric.buildService(ChangeConnTimeService.class, counter).create();
            // The counter service updates the button's timer text. The wait ends when that text
            // equals DateUtils.format(2), so the count has moved past its start.
            await(() -> DateUtils.format(2).equals(button.timerText.getText().toString()));

            button.performClick();
            // A click while connected opens the DisconnectVPN screen instead of disconnecting at
            // once.
            Intent disconnect = await(() -> started(home, DisconnectVPN.class, false));
            DisconnectVPN screen = Robolectric.buildActivity(DisconnectVPN.class, disconnect).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's disconnect button ends the connection, and the screen then finishes
            // itself.
            dialog.findViewById(R.id.dialog_disconnect).performClick();

            await(() -> button.connectState == VpnConnectButton.ConnectState.DISCONNECTED);
            assertTrue(VpnManager.getInstance().isDisconnected());
            assertTrue(screen.isFinishing());

            // Once the server has expired the login, the link-token answer fails: the attempt ends and the expiry dialog shows.
            server.expireTokens(phone);
            button.performClick();
            // The button switches to CONNECTING on the click itself, before the failing answer
            // arrives.
            assertEquals(VpnConnectButton.ConnectState.CONNECTING, button.connectState);
            await(() -> button.connectState == VpnConnectButton.ConnectState.DISCONNECTED);
            assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Releases the pinned line so other tests on the shared backend can pick lines again.
            server.pinLine(null);
            if (timer != null) timer.destroy();
            if (vpn != null) vpn.destroy();
            // Winds home down in lifecycle order so the next test builds a new activity.
            homeController.pause().stop().destroy();
            // The downloader keeps its service binding across tests; later tests bind their own.
            FileDownloader.getImpl().unBindService();
        }
    }

    @Test
    public void decliningTheVpnPermissionEndsTheAttemptAndRetryAsksAgain() throws Exception {
        server.grantVip(loggedInUser(), 30);
        server.pinLine(102);
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        try {
            VpnFragment tab = await(() -> accelerateTab(home));
            await(() -> tab.binding.lineLayout.getVisibility() == View.GONE && !Prefs.getString("END_TIME").isEmpty());
            VpnConnectButton button = tab.binding.connectButton;
            button.performClick();
            // Declined before the spinner's posted start has run: once idle, nothing spins.
            shadowOf(home).receiveResult(started(home, null, false), Activity.RESULT_CANCELED, null);
            // Idling runs the posted spinner start after the cancel, and it must leave the button
            // disconnected with no animator.
            ShadowLooper.idleMainLooper();
            assertEquals(VpnConnectButton.ConnectState.DISCONNECTED, button.connectState);
            assertEquals(null, button.rotationAnimator);

            // After a decline, a CustomerServiceDialog offers a retry. Confirming it puts the
            // button straight back to CONNECTING and queues a new consent request.
            Dialog retry = ShadowDialog.getLatestDialog();
            assertTrue(retry instanceof CustomerServiceDialog && retry.isShowing());
            retry.findViewById(R.id.dialog_confirm).performClick();
            assertEquals(VpnConnectButton.ConnectState.CONNECTING, button.connectState);
            assertTrue(started(home, null, false) != null);
        } finally {
            server.pinLine(null);
            homeController.pause().stop().destroy();
        }
    }

    @Test
    public void aUserWithoutVipGetsTheVipDialogAndNoConnection() throws Exception {
        loggedInUser();
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        try {
            VpnFragment tab = await(() -> accelerateTab(home));
            // No VIP is granted and no line is pinned. The wait for a non-empty server name lets
            // the tab's startup requests finish before the click.
            await(() -> tab.binding.serverNameText.getText().length() > 0);
            tab.binding.connectButton.performClick();

            // The refusal happens at once. The dialog shows right after the click, the button
            // never leaves DISCONNECTED, and even after idling no LaunchVPN start is queued.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof VipDialog && dialog.isShowing());
            assertEquals(VpnConnectButton.ConnectState.DISCONNECTED, tab.binding.connectButton.connectState);
            ShadowLooper.idleMainLooper();
            assertEquals(null, started(home, LaunchVPN.class, false));
            assertFalse(VpnManager.getInstance().isBusy());
        } finally {
            homeController.pause().stop().destroy();
        }
    }
}
