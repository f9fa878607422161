/*
 * Drives the home screen under Robolectric against the shared stub backend. It covers first-run
 * consent, the upgrade prompt for a newer server version, the return to login on an unknown token,
 * and the third tab's account entry. Each test builds HomeActivity through setup, so the activity
 * is created, started and resumed. Tests that skip consent first store the app's own version code
 * under version_code. Backend answers come back later, so they are waited for by running the main
 * looper between short sleeps.
 */
package com.quadalio.accelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.quadalio.accelerator.activities.AccountActivity;
import com.quadalio.accelerator.activities.HomeActivity;
import com.selnerel.qianfanjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

import backend.StubBackend;
import unnamed.AppUtils;
import unnamed.PolicyDialog;
import unnamed.Prefs;
import unnamed.UpgradeDialog;
import unnamed.UserState;

/** The start screen against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StubBackend server;

    @Before
    public void setUp() {
        // The same running backend is reused across tests, so anything set on it stays unless a
        // test resets it, as the upgrade test does in its finally block.
        server = StubBackend.startShared();
    }

    private HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void acceptPolicy() {
        Prefs.putInt("version_code", AppUtils.getVersionCode(RuntimeEnvironment.getApplication()));
    }

    /**
     * Polls up to 200 times with a 50 ms sleep each round, about ten seconds in all. Before each
     * read it runs the queued main-thread work so that posted network callbacks can land. It
     * returns the first non-null value and otherwise fails with "timed out".
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void startsWithThreeTabsAndTheConsentDialog() {
        HomeActivity home = launch();
        TabLayout tabs = home.findViewById(R.id.mMainTabLayout);
        assertEquals(3, tabs.getTabCount());
        // Index 1, the middle of the three tabs, is selected at start.
        assertEquals(1, tabs.getSelectedTabPosition());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PolicyDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Confirming the policy dialog records the acceptance for this activity, and the activity
        // keeps running instead of finishing.
        assertTrue(UserState.isPolicyAccepted(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void aNewerVersionShowsTheUpgradeDialog() throws Exception {
        acceptPolicy();
        // Version 99 with name 9.9.9 is meant to be ahead of the app, so the update check on start
        // offers an upgrade.
        server.setLatestVersion(99, "9.9.9", "新版本", false);
        try {
            launch();
            Dialog dialog = await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog ? ShadowDialog.getLatestDialog() : null);
            assertTrue(dialog.isShowing());
        } finally {
            // Puts back a low version so later tests on the shared backend see no upgrade, even if
            // this test fails.
            server.setLatestVersion(1, "1.0.0", "", false);
        }
    }

    @Test
    public void anExpiredTokenLeadsToTheLoginScreen() throws Exception {
        acceptPolicy();
        Prefs.putString("token", "a-token-the-server-no-longer-knows");
        HomeActivity home = launch();
        // Started activities are queued in order. Earlier ones whose class name lacks "Login" are
        // skipped, and a null result keeps the wait going.
        Intent started = await(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            while (next != null && !next.getComponent().getClassName().contains("Login")) {
                next = shadowOf(home).getNextStartedActivity();
            }
            return next;
        });
        assertNotNull(started);
        // Besides opening login, the app clears the stored token to an empty string and finishes
        // the home screen.
        assertEquals("", Prefs.getString("token"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theMineTabOpensTheAccountScreen() {
        acceptPolicy();
        HomeActivity home = launch();
        TabLayout tabs = home.findViewById(R.id.mMainTabLayout);
        // Tab index 2 holds the item_account entry. Idling lets the tab switch build its content
        // before the click.
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.item_account).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), started.getComponent().getClassName());
    }
}
