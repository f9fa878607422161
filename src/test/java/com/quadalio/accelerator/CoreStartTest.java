/*
 * Checks that the running application is the instance AccelApplication.getInstance returns, and
 * that a LineData row written through the line DAO can be read back by its mode code. The DAO's
 * suspend calls are driven from Java with runBlocking on the IO dispatcher, which passes the
 * continuation c in explicitly.
 */
package com.quadalio.accelerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quadalio.accelerator.model.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.LineDataDao;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class CoreStartTest {

    @Test
    public void appStartsAndItsDatabaseKeepsALine() throws Exception {
        // The manifest's application is built and started (onCreate returns early here by design).
        AccelApplication app = (AccelApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AccelApplication.getInstance());

        // The nanoTime suffix gives each run its own line id.
        String lineId = "core-" + System.nanoTime();
        LineData line = new LineData(0, lineId, "Core line", "华东", "prov", "http://x/1.ovpn", 0, 1, "P",
                "A", 2, "127.0.0.1", null, true, false, true, "30", null, "", 0, 1L);
        LineDataDao dao = ServiceLocator.getInstance().lineDao();
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> dao.insertAll(Collections.singletonList(line), c));
        // The query uses mode code "30", the value given to the constructor above. The size check
        // of 1 holds only while no other stored row has that mode code.
        List<LineData> stored = (List<LineData>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, c) -> dao.getByModeCode("30", c));

        assertEquals(1, stored.size());
        assertEquals(lineId, stored.get(0).getLineId());
        assertEquals("Core line", stored.get(0).getLineName());
    }
}
