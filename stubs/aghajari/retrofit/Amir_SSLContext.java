// Replacement for the Retrofit wrapper's SSLContext helper, on javax.net.ssl.
package aghajari.retrofit;

import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;

public class Amir_SSLContext {
    private SSLContext context;

    public Amir_SSLContext Initializer() { return this; }

    public void NewInstance(String protocol) throws Exception { context = SSLContext.getInstance(protocol); }

    public void InitContext(KeyManager[] km, TrustManager[] tm, SecureRandom random) throws Exception { context.init(km, tm, random); }

    public SSLEngine CreateSSLEngine() { return context.createSSLEngine(); }
}
