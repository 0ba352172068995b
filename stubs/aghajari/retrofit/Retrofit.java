// Replacement for the Retrofit wrapper library, on the platform's HttpURLConnection.
package aghajari.retrofit;

import anywheresoftware.b4a.BA;

public class Retrofit {
    int timeout;

    public void Initialize(BA ba, int timeoutMillis) {
        timeout = timeoutMillis;
    }

    public Amir_CallBack CallBack() {
        return new Amir_CallBack(this);
    }
}
