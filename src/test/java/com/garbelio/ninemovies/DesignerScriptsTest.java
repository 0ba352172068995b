/*
 * Builds a parent and two views by hand, as the layout loader would, then runs a designer script's
 * LS_general on them. Each view's resulting position is compared with an expected string, which is
 * also printed.
 */
package com.garbelio.ninemovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import com.garbelio.ninemovies.designerscripts.LS_player;
import com.garbelio.ninemovies.designerscripts.LS_recycler_view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The example of the designer scripts: does the layout loader's part (the views of a layout in their
 * parent), runs the layout's script and prints where each view ends up.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerScriptsTest {
    /** The layout's views: the given one and "label1", each at 10, 20 with size 100 x 50. */
    private static Map<String, LayoutBuilder.ViewWrapperAndAnchor> layout(String name, int width, int height) {
        // The same width and height are passed to LS_general by the test.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        // Both views start out equal, so any difference afterwards comes from running the script.
        for (String n : new String[] {name, "label1"}) {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(100, 50);
            p.leftMargin = 10;
            p.topMargin = 20;
            View v = new View(parent.getContext());
            parent.addView(v, p);
            views.put(n, new LayoutBuilder.ViewWrapperAndAnchor(v));
        }
        return views;
    }

    private static String place(String layout, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, LayoutBuilder.ViewWrapperAndAnchor> e : views.entrySet()) {
            LayoutBuilder.ViewWrapper vw = e.getValue().vw;
            // One line per view, in insertion order: "name left, top, width, height".
            s.append(e.getKey()).append(' ').append(vw.getLeft()).append(", ").append(vw.getTop()).append(", ")
                    .append(vw.getWidth()).append(", ").append(vw.getHeight()).append('\n');
        }
        System.out.print(layout + ":\n" + s);
        return s.toString();
    }

    @Test
    public void scriptsStretchTheirViewOverTheParent() throws Exception {
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> player = layout("simpleexoplayerview1", 1080, 1920);
        LS_player.LS_general(null, null, null, null, player, 1080, 1920, 1f);
        // simpleexoplayerview1 is stretched over the whole 1080 x 1920 parent, and label1 comes
        // out at 18, 36, 184, 92 instead of its starting 10, 20, 100, 50.
        assertEquals("simpleexoplayerview1 0, 0, 1080, 1920\nlabel1 18, 36, 184, 92\n", place("player", player));
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> recycler = layout("recycler", 720, 1280);
        LS_recycler_view.LS_general(null, null, null, null, recycler, 720, 1280, 1f);
        // The same check for the recycler view on 720 x 1280, with label1 ending at 14, 29, 146,
        // 73.
        assertEquals("recycler 0, 0, 720, 1280\nlabel1 14, 29, 146, 73\n", place("recycler_view", recycler));
        Map<String, LayoutBuilder.ViewWrapperAndAnchor> missing = layout("label2", 720, 1280);
        // The recycler script looks its view up by the name "recycler"; a map without that key
        // makes it throw NullPointerException.
        assertThrows(NullPointerException.class, () -> LS_recycler_view.LS_general(null, null, null, null, missing, 720, 1280, 1f));
    }
}
