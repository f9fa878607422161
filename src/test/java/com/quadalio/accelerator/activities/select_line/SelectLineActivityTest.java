/*
 * Checks the line picker against the stub backend's modes, regions and favourites. It finds
 * section headers and line rows among the list's laid-out children by their visible layout and
 * title text, after opening sections by clicking them and polling the main looper. `setUp` logs in
 * a fresh user through the API and stores only the token. `open` must run before `header`, `row`
 * or `layOut`, because it sets the list those helpers search. The tests cover the list contents,
 * handing a chosen line to the home screen, favourites, and a region's lines loading while its
 * mode is closed.
 */
package com.quadalio.accelerator.activities.select_line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quadalio.accelerator.activities.HomeActivity;
import com.quadalio.accelerator.http.api.ApiStore;
import com.selnerel.qianfanjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Comparator;
import java.util.function.Supplier;
import java.util.stream.Stream;

import backend.StubBackend;
import unnamed.AppUtils;
import unnamed.EncryptUtils;
import unnamed.Prefs;
import unnamed.RetrofitManager;

/** The line picker against the stub backend's modes, regions and favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SelectLineActivityTest {
    private StubBackend server;
    private String phone;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = StubBackend.startShared();
        // "139" plus nine digits from the clock keeps the phone unique on the shared server, for
        // example 139102345678.
        phone = "139" + (System.nanoTime() % 100000000L + 100000000L);
        server.addPhoneUser(phone, EncryptUtils.encrypt("abc12345"));
        JsonObject params = new JsonObject();
        params.addProperty("phone", phone);
        params.addProperty("password", EncryptUtils.encrypt("abc12345"));
        params.addProperty("os", "android");
        // Uses the emulated device's model and brand, since no test here checks the device name.
        params.addProperty("model", Build.MODEL);
        params.addProperty("brand", Build.BRAND);
        params.addProperty("imei", "test-oaid");
        // Only the token is stored, which is all the picker needs to make its requests.
        Prefs.putString("token", RetrofitManager.getInstance().create(ApiStore.class).login(params).blockingFirst().getData().getToken());
    }

    private SelectLineActivity open() {
        // `vipType` 0 is the extra these tests open the picker with.
        return open(new Intent(RuntimeEnvironment.getApplication(), SelectLineActivity.class).putExtra("vipType", 0));
    }

    private SelectLineActivity open(Intent intent) {
        SelectLineActivity activity = Robolectric.buildActivity(SelectLineActivity.class, intent).setup().get();
        // Sets the field every helper below searches, so the helpers only look at the most
        // recently opened picker.
        list = activity.findViewById(R.id.recycler_view);
        return activity;
    }

    /**
     * Same polling as `MineScreensTest.await`: 20 ms looper steps, up to 200 tries, and only null
     * keeps waiting.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** One layout pass of the list, as the next frame runs it, without running what is queued. */
    private void layOut() {
        // Measures and lays out the list at its current size and position. The RecyclerView then
        // applies pending adapter changes to its children while posted work, such as a line
        // request's reply, stays queued.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** The shown section header whose title starts with the text. */
    private View header(String title) {
        // A list child may carry both a header layout and a line layout, so a header only counts
        // when its header layout is visible. Titles are matched by prefix because they end with a
        // count in brackets.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView tv = child.findViewById(R.id.tv_title);
            if (child.findViewById(R.id.header_layout).getVisibility() == View.VISIBLE && tv.getText().toString().startsWith(title)) {
                return child;
            }
        }
        // Null means the header is not laid out yet, so callers poll with `await`.
        return null;
    }

    /** The shown line row with the text. */
    private View row(String serverName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView tv = child.findViewById(R.id.tv_server_name);
            // Line rows are matched by their full name and must have the line layout showing.
            if (child.findViewById(R.id.item_layout).getVisibility() == View.VISIBLE && tv.getText().toString().equals(serverName)) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void listsTheServersModesAndRegions() throws Exception {
        open();
        assertNotNull(await(() -> header("影音模式(")));
        assertNotNull(header("默认模式("));
        assertNotNull(header("最近使用"));
        assertNotNull(header("我的收藏"));
        // Mode headers open their sections on click, and the region headers appear only after
        // that.
        await(() -> header("游戏模式(")).performClick();
        // 游戏模式 holds 华南 (广州移动01, 深圳电信01) and 华东 (上海电信01, 上海联通02).
        assertEquals("华南(2)", ((TextView) await(() -> header("华南(")).findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(header("华东(2)"));
    }

    @Test
    public void aChosenLineShowsOnTheAccelerateTab() throws Exception {
        Prefs.putInt("version_code", AppUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        View lineLayout = await(() -> home.get().findViewById(R.id.line_layout));
        lineLayout.performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SelectLineActivity.class.getName(), started.getComponent().getClassName());
        SelectLineActivity picker = open(started);
        await(() -> header("影音模式(")).performClick();
        // Opens the first mode, then one of its regions. Clicking the line picks it and finishes
        // the picker.
        await(() -> header("华北(")).performClick();
        await(() -> row("华北")).performClick();
        assertTrue(picker.isFinishing());
        // Pausing and resuming home brings back the screen that shows the chosen line, which is
        // then expected by name.
        home.pause().resume();
        TextView name = home.get().findViewById(R.id.server_name_text);
        assertNotNull(await(() -> "华北".contentEquals(name.getText()) ? name : null));
    }

    @Test
    public void aFavouriteShowsUnderFavourites() throws Exception {
        open();
        await(() -> header("影音模式(")).performClick();
        await(() -> header("华北(")).performClick();
        View line = await(() -> row("华北"));
        line.findViewById(R.id.iv_favourite).performClick();
        await(() -> server.account(phone).getFavourites().contains(301) ? true : null);
        header("我的收藏").performClick();
        // The favourites header shows its count in brackets once the section holds the line.
        assertNotNull(await(() -> header("我的收藏(1)")));
        assertTrue(server.account(phone).getFavourites().contains(301));
    }

    /** A region's lines are loading when its mode is closed again: they land on no other section. */
    @Test
    public void aRegionsLinesStayOffOtherSectionsWhenItsModeClosesDuringTheLoad() throws Exception {
        open();
        await(() -> header("影音模式("));
        // The topmost mode, so that another mode follows it once it closes.
        int mode = Stream.of("默认模式(", "游戏模式(", "影音模式(").map(t -> list.getChildAdapterPosition(header(t))).min(Comparator.naturalOrder()).get();
        list.findViewHolderForAdapterPosition(mode).itemView.performClick();
        // The child right after the expanded mode is its first region, and clicking it starts that
        // region's line request.
        await(() -> list.findViewHolderForAdapterPosition(mode + 1)).itemView.performClick();
        // Lays out the expanded region without running the queued reply, so the mode can be closed
        // while the request is still pending.
        layOut();
        list.findViewHolderForAdapterPosition(mode).itemView.performClick();
        // Now lets the reply arrive, using the same stepping as `MineScreensTest.settle`.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
        // After the late reply no line row may show under any section, so every child's line
        // layout must be gone.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.item_layout).getVisibility());
        }
    }
}
