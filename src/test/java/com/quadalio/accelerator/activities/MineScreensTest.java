/*
 * Exercises the screens reached from the Mine tab: purchase records, connection manager, anti-stop
 * settings, package management and the about page with its update check and download. Each test
 * runs against the shared stub backend with a new account. `setUp` logs in through the API rather
 * than the UI and stores the token and phone in `Prefs`, where the screens read them. `newUser`,
 * `login`, `await` and `settle` are package-visible so other screen tests reuse them. State the
 * tests change on the shared server, such as the latest app version, is put back afterwards.
 */
package com.quadalio.accelerator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quadalio.accelerator.http.api.ApiStore;
import com.quadalio.accelerator.model.UserBean;
import com.selnerel.qianfanjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.Supplier;

import backend.StubBackend;
import unnamed.EncryptUtils;
import unnamed.Prefs;
import unnamed.RetrofitManager;

/** The screens the Mine tab opens, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MineScreensTest {
    private StubBackend server;
    private String phone;
    /**
     * Kept from the login response, so a connection can be reported for this very device.
     */
    private long deviceId;

    @Before
    public void setUp() {
        server = StubBackend.startShared();
        phone = newUser(server);
        deviceId = login(phone).getDeviceId();
    }

    /** A new account with a unique phone (tests share one server). */
    static String newUser(StubBackend server) {
        // `nanoTime() % 100000000` plus 100000000 gives nine digits starting with 1. For example,
        // a remainder of 2345678 gives "137102345678".
        String phone = "137" + (System.nanoTime() % 100000000L + 100000000L);
        server.addPhoneUser(phone, EncryptUtils.encrypt("abc12345"));
        return phone;
    }

    /** Logs in as the app does and keeps the token and phone where the screens read them. */
    static UserBean login(String phone) {
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        // The server stores the password encrypted, so the request sends `EncryptUtils.encrypt` of
        // the same plain password `newUser` used.
        params.addProperty("password", EncryptUtils.encrypt("abc12345"));
        params.addProperty("os", "android");
        // Model and brand are fixed because the connection manager test expects the device to be
        // shown as "Acme X1".
        params.addProperty("model", "X1");
        params.addProperty("brand", "Acme");
        params.addProperty("imei", "mine-oaid");
        // `blockingFirst` waits on the calling thread for the response, so the token exists before
        // any screen is built.
        UserBean user = RetrofitManager.getInstance().create(ApiStore.class).login(params).blockingFirst().getData();
        Prefs.putString("token", user.getToken());
        Prefs.putString("mobile", phone);
        return user;
    }

    /**
     * Advances the main looper's clock by 20 ms on each of up to 200 tries, so delayed posts and
     * timers run as well. Unlike the account tests' version, only null means "not yet": a false
     * result returns at once. Callers therefore map false to null.
     */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Lets a request that changes nothing on screen come back. */
    static void settle() throws InterruptedException {
        // Runs about twenty 20 ms looper steps with real sleeps between them. This covers cases
        // where no change on screen can be waited for, such as an empty list or a refused request.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int index) throws InterruptedException {
        // Waits until the list has laid out more than `index` children, then returns the child at
        // that position.
        return await(() -> list.getChildCount() > index ? list.getChildAt(index) : null);
    }

    @Test
    public void purchaseRecordsEmptyThenFilled() throws Exception {
        BuyRecordsActivity empty = Robolectric.buildActivity(BuyRecordsActivity.class).setup().get();
        // An empty result changes nothing that could be polled, so the test lets the request
        // finish for a fixed time before checking the empty view.
        settle();
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(0, empty.adapter.getItemCount());

        // Granting a 30-day SVIP creates the purchase record that a second, freshly built screen
        // must list in place of the empty view.
        server.grantSvip(phone, 30);
        BuyRecordsActivity filled = Robolectric.buildActivity(BuyRecordsActivity.class).setup().get();
        View record = row(filled.recyclerView, 0);
        assertEquals(View.GONE, filled.emptyView.getVisibility());
        assertEquals("svip 30天", text(record, R.id.name));
        assertEquals("同时连接数（5）", text(record, R.id.count));
        assertTrue(record.findViewById(R.id.record_view).isSelected());
    }

    @Test
    public void connectionManagerListsDevicesAndLiveLinks() throws Exception {
        JsonObject link = new JsonObject();
        link.addProperty("deviceId", deviceId);
        link.addProperty("lineId", 301);
        RetrofitManager.getInstance().create(ApiStore.class).submitConnectInfo(link).blockingFirst();

        ConnectManagerActivity activity = Robolectric.buildActivity(ConnectManagerActivity.class).setup().get();
        assertEquals(phone, activity.mobileText.getText().toString());
        View device = row(activity.deviceRecyclerView, 0);
        assertEquals("Acme X1", text(device, R.id.name));
        View live = row(activity.linkRecyclerView, 0);
        assertEquals("Acme X1", text(live, R.id.tv_device_name));
        assertEquals("1", activity.linkCountText.getText().toString());
        // One device with one live link gives a link count of 1, and the maximum shown is also 1
        // for this account.
        assertEquals("1", activity.maxNumText.getText().toString());
        String elapsed = text(live, R.id.tv_connection_time);
        // `startsWith` leaves the seconds open, since time passes between the report and the
        // screen's load.
        assertTrue(elapsed, elapsed.startsWith("已连接：00:00:"));
        // The elapsed time moves on by itself.
        await(() -> elapsed.equals(text(activity.linkRecyclerView.getChildAt(0), R.id.tv_connection_time)) ? null : true);

        live.findViewById(R.id.btn_disconnect).performClick();
        // The disconnect button only asks for confirmation first, so no request is checked here.
        assertTrue(activity.disconnectDialog.isShowing());
    }

    @Test
    public void antiStopOpensBatterySettingsAndAppSettingsWithoutAMakerScreen() {
        Activity activity = Robolectric.buildActivity(AntiStopActivity.class).setup().get();
        activity.findViewById(R.id.battery_button).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.auto_start_button).performClick();
        // The app-settings intent may be started from the application or from the activity, so
        // both places are checked.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings page must be the app's own details page, addressed by a package URI.
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), next.getData());
    }

    @Test
    public void packagesListWithTheRenewPageCarryingTheToken() throws Exception {
        // Granting a 30-day VIP gives the package list one item to show.
        server.grantVip(phone, 30);
        PackageManagementActivity activity = Robolectric.buildActivity(PackageManagementActivity.class).setup().get();
        View item = row(activity.recyclerView, 0);
        assertEquals("VIP", text(item, R.id.name));
        assertEquals("同时连接数（3）", text(item, R.id.count));
        item.findViewById(R.id.btn_pay).performClick();
        Intent renew = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), renew.getComponent().getClassName());
        String url = renew.getStringExtra("url");
        // Only the prefix is fixed: site base URL, renew page, the stored token, then an "rid"
        // parameter whose value is not checked.
        assertTrue(url, url.startsWith(server.siteBaseUrl() + "pages/renew/renew?token=" + Prefs.getString("token") + "&rid="));
    }

    @Test
    public void aboutSaysLatestForTheSameVersionAndOffersANewerOne() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about screen shows the app's version name on open.
        assertEquals("1.0.0", activity.versionText.getText().toString());
        activity.findViewById(R.id.check_update).performClick();
        // With the server on the same version, the check shows the up-to-date dialog rather than
        // the update dialog.
        await(() -> activity.latestDialog != null && activity.latestDialog.isShowing() ? true : null);
        assertEquals("当前已是最新版本", ((TextView) activity.latestDialog.findViewById(R.id.dialog_content)).getText().toString());
        activity.latestDialog.dismiss();

        // Raises the server's latest version to code 2 with a changelog and no forced update, so
        // the same check now offers an update. The finally block restores it for the other tests.
        server.setLatestVersion(2, "1.1.0", "新功能", false);
        try {
            activity.findViewById(R.id.check_update).performClick();
            await(() -> activity.updateDialog != null && activity.updateDialog.isShowing() ? true : null);
            assertEquals("新功能", ((TextView) activity.updateDialog.findViewById(R.id.dialog_content)).getText().toString());

            // 立即更新 downloads the package (FileDownloader's service as the app process has it), then installs it
            // through utilcode's file provider.
            Application app = RuntimeEnvironment.getApplication();
            // Runs the downloader's separate-process service inside the test. Binding requests get
            // that service's own binder, and its message snapshots reach the in-process receiver,
            // so the download completes without a second process.
            FileDownloader.setup(app);
            Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                    Robolectric.buildService(service).create().get().onBind(new Intent(app, service)));
            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
            activity.updateDialog.findViewById(R.id.dialog_confirm).performClick();
            // After the download finishes, the app starts a view intent for the APK through a
            // content URI, which the assertions below check.
            Intent install = await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("content://com.selnerel.qianfanjs.utilcode.fileprovider/files_path/app.apk", install.getData().toString());
        } finally {
            // Restores the server's version to code 1 and "1.0.0", which other tests on the shared
            // server expect, and unbinds the downloader even when an assertion fails.
            server.setLatestVersion(1, "1.0.0", "", false);
            FileDownloader.getImpl().unBindService();
        }
    }
}
