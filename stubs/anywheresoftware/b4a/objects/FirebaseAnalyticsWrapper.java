// Stand-in for Firebase Analytics, a Google service that is not rebuilt here: Initialize does nothing.
package anywheresoftware.b4a.objects;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
    }
}
