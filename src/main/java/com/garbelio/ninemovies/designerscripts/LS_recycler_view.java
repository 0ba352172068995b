/*
 * Sizes the view keyed "recycler" to cover the parent's full width and height, after scaling every
 * view in the map at rate 0.3.
 */
package com.garbelio.ninemovies.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_recycler_view {

public static void LS_general(BA ba, View parent, LayoutValues lv, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{

LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("recycler").vw.setLeft((int)(0d));
// Percent-of-width formula with zero side margins, so a 720-pixel parent gives a 720-pixel width;
// the height below follows the same pattern.
views.get("recycler").vw.setWidth((int)((100d / 100 * width) - (2 * 0d)));
views.get("recycler").vw.setTop((int)(0d));
views.get("recycler").vw.setHeight((int)((100d / 100 * height) - (0d) - (0d)));

}
}
