/*
 * Checks what starter._add_time sends. Each test saves the settings the method reads, starts a
 * local server, calls the method and parses the JSON body of the recorded request. The cases cover
 * a film id, a series id, an error reply, a refused connection and a missing token.
 */
package com.garbelio.ninemovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** starter._add_time posts the playback position to the server route setTimeFilm. */
@RunWith(RobolectricTestRunner.class)
public class AddTimeTest extends AppTest {
    private JSONObject post(String uniqueId2, int status, String reply) throws Exception {
        serve(status, reply.getBytes("UTF-8"));
        // currentTime and duration are saved in milliseconds: 90500 arrives as time_id 90.5 and
        // 5400000 as total_time 5400.
        String[] settings = {"UserToken", "tok1", "IDFilm", "12", "UniqueID", "u1", "currentTime", "90500", "duration", "5400000", "UniqueID2", uniqueId2};
        for (int i = 0; i < settings.length; i += 2) library._savevalue(null, settings[i], settings[i + 1]);
        starter._add_time();
        // The reply body is logged even on a 500 status, so its appearance in the log marks the
        // end of the request.
        assertTrue(loopUntil(() -> log().contains(reply)));
        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /wp-app/setTimeFilm/ application/json "));
        return new JSONObject(request.substring(request.indexOf('{'))).getJSONObject("request_params");
    }

    @Test
    public void postsThePositionAndLogsTheReply() throws Exception {
        startApp();
        JSONObject p = post("x-720-5", 200, "saved");
        assertEquals("tok1", p.get("tokenuser"));
        assertEquals("12", p.get("id"));
        assertEquals("u1", p.get("unique_id"));
        assertEquals(90.5, p.getDouble("time_id"), 0);
        assertEquals(5400, p.getDouble("total_time"), 0);
        // UniqueID2 is split on "-". "x-720-5" gives quality 720, season -1 and episode 5, while
        // the four parts of "x-1080-2-7" give 1080, 2 and 7.
        assertEquals("720 -1 5", p.get("quality") + " " + p.get("season") + " " + p.get("episode"));
    }

    @Test
    public void seriesPartsShortIdAndErrorBody() throws Exception {
        startApp();
        JSONObject p = post("x-1080-2-7", 200, "ok");
        assertEquals("1080 2 7", p.get("quality") + " " + p.get("season") + " " + p.get("episode"));
        stopServer();
        requests.clear();
        p = post("x", 500, "bad");
        // An id with no "-" sends no quality, season or episode.
        assertFalse(p.has("quality") || p.has("season") || p.has("episode"));
    }

    @Test
    public void failureIsLoggedAndNoTokenSendsNothing() throws Exception {
        startApp();
        java.net.ServerSocket s = new java.net.ServerSocket(0);
        main_2._wordpress_api = "http://127.0.0.1:" + s.getLocalPort();
        // Closing the socket leaves its port with no listener, so the connection is refused.
        s.close();
        library._savevalue(null, "UserToken", "tok1");
        starter._add_time();
        assertTrue(loopUntil(() -> log().stream().anyMatch(l -> l.contains("ConnectException"))));
        serve(200, new byte[0]);
        // "0" is what _readsetting returns for an unsaved key, and with it no request is made. The
        // sleep gives any stray request time to arrive.
        library._savevalue(null, "UserToken", "0");
        starter._add_time();
        Thread.sleep(300);
        assertTrue(requests.isEmpty());
    }
}
