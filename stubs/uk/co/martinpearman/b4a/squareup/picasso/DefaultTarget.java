// Replacement for the Picasso wrapper's DefaultTarget: raises <prefix>_success(bitmap, tag) or
// <prefix>_error(tag) on the main thread.
package uk.co.martinpearman.b4a.squareup.picasso;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class DefaultTarget {
    private BA ba;
    private String prefix;
    private Object tag;

    public void Initialize(BA ba, String prefix, Object tag) {
        this.ba = ba;
        this.prefix = prefix.toLowerCase();
        this.tag = tag;
    }

    public Object getObject() { return this; }

    void loaded(Bitmap b) {
        if (b == null) ba.raiseEventFromDifferentThread(this, prefix + "_error", tag);
        else ba.raiseEventFromDifferentThread(this, prefix + "_success", AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), b), tag);
    }
}
