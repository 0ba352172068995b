/*
 * Sends connectivity broadcasts after startApp and checks which activity starter opens. The
 * connection screen opens when no network is active; nothing opens when the network is up or when
 * the saved setting "InterntConnection" is "1".
 */
package com.garbelio.ninemovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** starter opens showinterntconn when the connectivity broadcast finds no connection. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionLostTest extends AppTest {
    private Intent broadcast(boolean networkUp) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline; otherwise the shadow's default
        // network stays.
        if (!networkUp) shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs only when the main looper is idled. The next started activity is null
        // if none was opened.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lostConnectionOpensTheConnectionScreen() throws Exception {
        startApp();
        Intent started = broadcast(false);
        assertEquals(showinterntconn.class.getName(), started.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(showinterntconn.class, started).setup().get().findViewById(android.R.id.content);
        // The screen's first content view must show the no_connection string.
        assertEquals(app.getString(R.string.no_connection), ((TextView) content.getChildAt(0)).getText());
    }

    @Test
    public void noScreenWhenSettingIsOnOrNetworkIsUp() throws Exception {
        startApp();
        assertNull(broadcast(true));
        library._savevalue(null, "InterntConnection", "1");
        assertNull(broadcast(false));
    }
}
