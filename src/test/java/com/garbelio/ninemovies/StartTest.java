/*
 * Starts the app once and checks the order of its log lines: the starter's Create line comes
 * before the security-provider lines and before the Start line, no line mentions an Exception, and
 * "general" is the only subscribed topic.
 */
package com.garbelio.ninemovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The README's start command: runs the app as Android would and prints its log. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    @Test
    public void starterStartsAfterCreateAndSubscribesToGeneral() throws Exception {
        startApp();
        List<String> log = log();
        int create = log.indexOf("*** Service (starter) Create ***");
        // indexOf gives -1 for a missing line, so each later line must both exist and follow
        // Create.
        assertTrue(log.toString(), create >= 0 && log.indexOf("Installing security provider if needed...") > create);
        assertTrue(log.toString(), log.indexOf("Provider installed successfully") > create && log.indexOf("** Service (starter) Start **") > create);
        assertTrue(log.toString(), log.stream().noneMatch(l -> l.contains("Exception")));
        assertEquals(Arrays.asList("general"), firebasemessaging._firebasemessage.topics);
    }
}
