// Replacement for the Retrofit wrapper's call: Enqueue sends the request off the main thread and
// raises <event>_onresponse(call, response, body) or <event>_onfailure(call, message).
package aghajari.retrofit;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Amir_CallBack {
    private Retrofit retrofit;
    private String url;
    private RequestBodyCreate body;

    public Amir_CallBack() {
    }

    Amir_CallBack(Retrofit retrofit) { this.retrofit = retrofit; }

    public Amir_CallBack PostBody(String url, RequestBodyCreate body) {
        this.url = url;
        this.body = body;
        return this;
    }

    // This replacement has no way to cancel a call.
    public boolean isCanceled() { return false; }

    public Amir_CallBack Enqueue(final BA ba, String event, Object tag) {
        final String prefix = event.toLowerCase();
        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(retrofit.timeout);
                    c.setReadTimeout(retrofit.timeout);
                    c.setRequestMethod("POST");
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", body.contentType);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.content.getBytes(StandardCharsets.UTF_8));
                    }
                    int code = c.getResponseCode();
                    String text = read(code < 400 ? c.getInputStream() : c.getErrorStream());
                    Amir_RetrofitResponse response = new Amir_RetrofitResponse(code, new Amir_ResponseBody(text));
                    ba.raiseEventFromDifferentThread(Amir_CallBack.this, prefix + "_onresponse", Amir_CallBack.this, response,
                            new Amir_ResponseBody(response.isSuccessful() ? text : null));
                } catch (Exception e) {
                    ba.raiseEventFromDifferentThread(Amir_CallBack.this, prefix + "_onfailure", Amir_CallBack.this, String.valueOf(e));
                }
            }
        }).start();
        return this;
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) return "";
        try (InputStream s = in) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toString("UTF-8");
        }
    }
}
