// Replacement for the part of the B4A layout loader that the designer scripts call: the scale rate,
// scaleAll, and each view's position and size in its parent.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapper {
        public final View view;

        public ViewWrapper(View view) { this.view = view; }

        private ViewGroup.MarginLayoutParams params() { return (ViewGroup.MarginLayoutParams) view.getLayoutParams(); }
        public int getLeft() { return params().leftMargin; }
        public int getTop() { return params().topMargin; }
        public int getWidth() { return params().width; }
        public int getHeight() { return params().height; }
        public void setLeft(int v) { params().leftMargin = v; view.requestLayout(); }
        public void setTop(int v) { params().topMargin = v; view.requestLayout(); }
        public void setWidth(int v) { params().width = v; view.requestLayout(); }
        public void setHeight(int v) { params().height = v; view.requestLayout(); }
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        public ViewWrapperAndAnchor(View view) { vw = new ViewWrapper(view); }
    }

    public static void setScaleRate(double rate) { scaleRate = rate; }

    /**
     * Scales each view's position and size by 1 + rate * (d - 1), where d is the parent's diagonal in
     * dip over the diagonal of the 320 x 480 standard screen.
     */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor a : views.values()) {
            View parent = (View) a.vw.view.getParent();
            float density = parent.getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams p = parent.getLayoutParams();
            double d = Math.hypot(p.width / density, p.height / density) / Math.hypot(320, 480);
            double f = 1 + scaleRate * (d - 1);
            a.vw.setLeft((int) (a.vw.getLeft() * f));
            a.vw.setTop((int) (a.vw.getTop() * f));
            a.vw.setWidth((int) (a.vw.getWidth() * f));
            a.vw.setHeight((int) (a.vw.getHeight() * f));
        }
    }
}
