/*
 * Checks the starter module's IP subs by starting each one, waiting for it through the stub Wait
 * For mechanism and comparing the string it ends with. The responses set up with serve and
 * stopServer decide whether a sub returns the server's answer or its fallback value, and
 * _parseipinfo is checked directly on JSON and non-JSON text.
 */
package com.garbelio.ninemovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The public IP look-ups, waited for as B4A's Wait For (sub) Complete does. */
@RunWith(RobolectricTestRunner.class)
public class IpAddressTest extends AppTest {
    /**
     * addWaiter unwraps the wrapper, so the waiter matches the inner ResumableSub that
     * ReturnFromResumableSub later reports on; result[0] is the sub's return value.
     */
    private static String waitFor(Common.ResumableSubWrapper sub) throws Exception {
        final Object[] got = {null};
        Common.WaitFor("complete", starter.processBA, new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
                got[0] = result[0];
            }
        }, sub);
        // A sub that completes with null looks the same as one that never completes, since both
        // leave got[0] null.
        assertTrue(loopUntil(() -> got[0] != null));
        return (String) got[0];
    }

    @Test
    public void serverAnswersTheAddress() throws Exception {
        startApp();
        serve(200, "5.6.7.8".getBytes());
        assertEquals("5.6.7.8", waitFor(starter._getipaddress3()));
        assertTrue(requests.get(0).startsWith("GET /wp-app/ip/ "));
    }

    @Test
    public void failuresGiveTheDefaults() throws Exception {
        startApp();
        serve(500, "no".getBytes());
        assertEquals("timeout", waitFor(starter._getipaddress3()));
        stopServer();
        assertEquals("timeout", waitFor(starter._getipaddress3()));
        assertEquals("127.0.0.1", waitFor(starter._getipaddress()));
        assertEquals("timeout", waitFor(starter._getipaddress2()));
    }

    @Test
    public void parseIpInfo() throws Exception {
        startApp();
        Map m = starter._parseipinfo("{\"country_code\":\"IR\",\"country_name\":\"Iran\",\"IPv4\":\"5.6.7.8\"}");
        assertEquals("5.6.7.8 true", m.Get("ip") + " " + m.Get("success"));
        m = starter._parseipinfo("{\"country_code\":\"DE\",\"country_name\":\"Germany\",\"IPv4\":\"9.9.9.9\"}");
        assertEquals("9.9.9.9 false", m.Get("ip") + " " + m.Get("success"));
        m = starter._parseipinfo("not json");
        assertEquals("127.0.0.1 false", m.Get("ip") + " " + m.Get("success"));
    }
}
