package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CustomServiceHelperTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static String date(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Test
    public void vipAndSvipHoldUntilTheirEndDate() {
        Prefs.clear();
        assertFalse(CustomServiceHelper.isVip());

        Prefs.putString("END_TIME", date(2 * DAY));
        assertTrue(CustomServiceHelper.isVip());
        assertFalse(CustomServiceHelper.isSvip());

        // The end date itself is no longer covered.
        Prefs.putString("END_TIME", date(0));
        assertFalse(CustomServiceHelper.isVip());

        // SVIP alone counts as VIP too.
        Prefs.putString("SVIP_END_TIME", date(DAY + DAY / 2));
        assertTrue(CustomServiceHelper.isSvip());
        assertTrue(CustomServiceHelper.isVip());
    }

    @Test
    public void freeTrialRunsUntilItsEndTime() {
        Prefs.clear();
        Prefs.putLong("FREE_END_TIME", System.currentTimeMillis() + 90_500);
        assertTrue(CustomServiceHelper.isFreeTrial());
        assertEquals("00:01:30", CustomServiceHelper.getTrialRemaining());

        Prefs.putLong("FREE_END_TIME", System.currentTimeMillis() - 1000);
        assertFalse(CustomServiceHelper.isFreeTrial());
        assertEquals("00:00:00", CustomServiceHelper.getTrialRemaining());
    }
}
