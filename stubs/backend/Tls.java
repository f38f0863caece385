// Part of the stand-in for the company's server used by the tests (see Backend): the TLS side. A self-signed key is
// made once per JVM with the JDK's keytool into a temporary keystore; the server speaks TLS with it inside CONNECT
// tunnels, and install() makes this JVM's HttpsURLConnection trust it and accept the *.example host names (and the outside AEPS bank-list and recharge API hosts).
// The SSLContexts come from the default provider: inside Robolectric's sandbox that is Conscrypt, where SunJSSE
// fails to initialise (ECFieldF2m); outside it is SunJSSE.
package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class Tls {

    private static final char[] PASS = "backend-stand-in".toCharArray();
    private static Tls instance;

    final SSLContext serverContext;
    final SSLContext clientContext;

    private SSLSocketFactory savedFactory;
    private HostnameVerifier savedVerifier;
    private SSLContext savedDefault;
    private boolean installed;

    private Tls(KeyStore keyStore, X509Certificate cert) throws GeneralSecurityException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASS);
        serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);

        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            trusted.load(null, null);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        trusted.setCertificateEntry("backend", cert);
        TrustManagerFactory ours = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        ours.init(trusted);
        TrustManagerFactory system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        system.init((KeyStore) null);
        X509TrustManager both = new EitherTrustManager(first(ours), first(system));
        clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, new TrustManager[] {both}, null);
    }

    static synchronized Tls get() throws IOException, GeneralSecurityException {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }

    private static Tls create() throws IOException, GeneralSecurityException {
        File dir = Files.createTempDirectory("backend-tls").toFile();
        File store = new File(dir, "backend.p12");
        String keytool = new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath();
        ProcessBuilder pb = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in.example",
                "-ext", "SAN=dns:*.example,dns:localhost,ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(PASS), "-keypass", new String(PASS), "-noprompt");
        pb.redirectErrorStream(true);
        Process p = pb.start();
        String out;
        try (InputStream in = p.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IOException("keytool failed: " + out);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while running keytool", e);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, PASS);
        }
        X509Certificate cert = (X509Certificate) ks.getCertificate("backend");
        store.delete();
        dir.delete();
        return new Tls(ks, cert);
    }

    synchronized void install() {
        if (installed) {
            return;
        }
        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        savedVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        try {
            savedDefault = SSLContext.getDefault();
        } catch (GeneralSecurityException e) {
            savedDefault = null;
        }
        final HostnameVerifier previous = savedVerifier;
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) ->
                isStandInHost(host) || previous.verify(host, session));
        SSLContext.setDefault(clientContext);
        installed = true;
    }

    synchronized void uninstall() {
        if (!installed) {
            return;
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(savedVerifier);
        if (savedDefault != null) {
            SSLContext.setDefault(savedDefault);
        }
        installed = false;
    }

    static boolean isStandInHost(String host) {
        String h = host == null ? "" : host.toLowerCase();
        return h.equals("example") || h.endsWith(".example") || h.equals("apiworld.co.in") || h.equals("api.rechapi.com") || h.equals("localhost") || h.equals("127.0.0.1");
    }

    private static X509TrustManager first(TrustManagerFactory f) {
        for (TrustManager tm : f.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    /** Trusts the stand-in's certificate, and whatever the JVM trusts anyway. */
    private static final class EitherTrustManager implements X509TrustManager {
        private final X509TrustManager ours;
        private final X509TrustManager system;

        EitherTrustManager(X509TrustManager ours, X509TrustManager system) {
            this.ours = ours;
            this.system = system;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            system.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                ours.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                system.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509Certificate[] a = ours.getAcceptedIssuers();
            X509Certificate[] b = system.getAcceptedIssuers();
            X509Certificate[] all = new X509Certificate[a.length + b.length];
            System.arraycopy(a, 0, all, 0, a.length);
            System.arraycopy(b, 0, all, a.length, b.length);
            return all;
        }
    }
}
