/*
 * Lays out the player screen by scaling all views, then stretching the view keyed
 * simpleexoplayerview1 over the whole width and height passed in.
 */
package com.garbelio.ninemovies.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_player{

public static void LS_general (BA ba, View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The rate is set before scaleAll, which scales the views.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Edges are percentages of width or height, so 1080 wide gives left 0 and width 1080.
views.get("simpleexoplayerview1").vw.setLeft((int)((0d / 100 * width)));
views.get("simpleexoplayerview1").vw.setWidth((int)((100d / 100 * width) - (0d / 100 * width)));
views.get("simpleexoplayerview1").vw.setTop((int)((0d / 100 * height)));
views.get("simpleexoplayerview1").vw.setHeight((int)((100d / 100 * height) - (0d / 100 * height)));

}
}
