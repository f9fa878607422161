/*
 * Checks the invite-code screen against the shared stub backend using a freshly logged-in user
 * made with `MineScreensTest`'s helpers. A blank code is rejected on the spot and never reaches
 * the server, while a real code swaps the input layout for the success layout and is stored on the
 * account.
 */
package com.quadalio.accelerator.activities;

import static com.quadalio.accelerator.activities.MineScreensTest.await;
import static com.quadalio.accelerator.activities.MineScreensTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.selnerel.qianfanjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

/** Binding an invite code against the stub backend ("QF2024" is one of its codes). */
@RunWith(RobolectricTestRunner.class)
public class BandCodeActivityTest {
    private StubBackend server;
    private String phone;

    @Before
    public void setUp() {
        server = StubBackend.startShared();
        // `login` stores the token in `Prefs`, so it must run before the screen is built, or the
        // screen's request would go out without a session.
        phone = MineScreensTest.newUser(server);
        MineScreensTest.login(phone);
    }

    @Test
    public void inviteCodeRefusesABlankCodeAndShowsSuccessAfterBinding() throws Exception {
        BandCodeActivity activity = Robolectric.buildActivity(BandCodeActivity.class).setup().get();
        activity.codeInput.setText("  ");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // Gives any request that might have been sent time to come back, so the null check below
        // would catch a blank code reaching the server.
        settle();
        assertNull(server.account(phone).getBoundInviteCode());

        activity.codeInput.setText("QF2024");
        activity.findViewById(R.id.submit).performClick();
        // This `await` treats only null as "not yet", so a false visibility test is mapped to null
        // to keep polling.
        await(() -> activity.successLayout.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, activity.inputLayout.getVisibility());
        assertEquals("QF2024", server.account(phone).getBoundInviteCode());
    }
}
