// Stand-in for the company's server, for the tests: a small HTTP/1.1 server on 127.0.0.1 that the app's hard-coded
// http:// and https:// URLs (on the *.example hosts) reach unchanged through the JVM's proxy settings. http:// requests
// arrive with absolute URIs; https:// ones as CONNECT tunnels in which it speaks TLS with a key made at start (see Tls).
// Requests are routed by the last segment of the URL path (the endpoint name; a file under TempPdf/ by TempPdf),
// whatever the host. Endpoints live in group classes (e.g. LoginEndpoints), one method per endpoint, registered by name
// in the constructor below.
//
// Use from a test:
//   Backend backend = Backend.start().installProxy();   // once, e.g. in @BeforeClass / @Before
//   ... drive the app ...; backend.lastOtp("9876543210"); backend.requests();
//   backend.stop();                                     // restores the proxy properties and the TLS defaults
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocket;

public final class Backend {

    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};
    private static final boolean LOG = Boolean.getBoolean("backend.log");

    private final Store store;
    private final Tls tls;
    private final ServerSocket server;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final List<BackendRequest> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> unhandled = Collections.synchronizedList(new ArrayList<>());
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool;
    private final Map<String, String> savedProperties = new LinkedHashMap<>();
    private volatile boolean running = true;
    private boolean proxyInstalled;

    private Backend(Store store, Tls tls) throws IOException {
        this.store = store;
        this.tls = tls;

        // Endpoint groups: one line per group class.
        new LoginEndpoints(store).register(this);
        new MemberSelfEndpoints(store).register(this);
        new DepositEndpoints(store).register(this);
        new LoanEndpoints(store).register(this);
        new MoneyEndpoints(store).register(this);
        new RechargeEndpoints(store).register(this);
        new MemberAccountEndpoints(store).register(this);
        new EmployeeEndpoints(store).register(this);
        new EmployeeCollectionEndpoints(store).register(this);
        new EmployeeAccountEndpoints(store).register(this);

        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        pool.execute(this::acceptLoop);
    }

    /** Starts a server on 127.0.0.1 on a port the OS picks, with the store seeded from data.json. */
    public static Backend start() throws IOException {
        try {
            return new Backend(Store.load(), Tls.get());
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot set up TLS for the backend stand-in", e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    public Store store() {
        return store;
    }

    /**
     * Points this JVM's http:// and https:// traffic at the server (http.proxyHost/Port, https.proxyHost/Port) and
     * makes HttpsURLConnection trust its key and accept the *.example host names.
     */
    public synchronized Backend installProxy() {
        if (!proxyInstalled) {
            for (String key : PROXY_KEYS) {
                savedProperties.put(key, System.getProperty(key));
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(port()));
            tls.install();
            proxyInstalled = true;
        }
        return this;
    }

    /** Stops the server and undoes installProxy(). */
    public synchronized void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        pool.shutdownNow();
        if (proxyInstalled) {
            for (Map.Entry<String, String> e : savedProperties.entrySet()) {
                if (e.getValue() == null) {
                    System.clearProperty(e.getKey());
                } else {
                    System.setProperty(e.getKey(), e.getValue());
                }
            }
            tls.uninstall();
            proxyInstalled = false;
        }
    }

    /**
     * Adds the endpoint with this name (the last segment of the URL path). Each name has one implementation, owned by
     * one group: a name registered twice throws IllegalStateException (merge the answers into the owner instead; a test
     * that stands in another answer uses replace).
     */
    public void route(String endpointName, Endpoint endpoint) {
        if (routes.putIfAbsent(endpointName, endpoint) != null) {
            throw new IllegalStateException("endpoint " + endpointName + " is registered twice (a test may replace it)");
        }
    }

    /** For a test: answers a registered endpoint name with another endpoint (e.g. a failure) from now on. */
    public void replace(String endpointName, Endpoint endpoint) {
        if (routes.replace(endpointName, endpoint) == null) {
            throw new IllegalStateException("endpoint " + endpointName + " is not registered");
        }
    }

    /** The OTP last sent to this mobile number and not yet used, or null. */
    public String lastOtp(String mobile) {
        return store.lastOtp(mobile);
    }

    /** Every request received so far, oldest first. */
    public List<BackendRequest> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests received so far for this endpoint name, oldest first. */
    public List<BackendRequest> requests(String endpointName) {
        List<BackendRequest> out = new ArrayList<>();
        for (BackendRequest r : requests()) {
            if (r.endpoint.equalsIgnoreCase(endpointName)) {
                out.add(r);
            }
        }
        return out;
    }

    /** URLs that reached no endpoint (answered 404). */
    public List<String> unhandled() {
        synchronized (unhandled) {
            return new ArrayList<>(unhandled);
        }
    }

    // ---- HTTP ----

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = server.accept();
                open.add(s);
                pool.execute(() -> {
                    try {
                        serve(s, s.getInputStream(), s.getOutputStream(), "http", null);
                    } catch (IOException e) {
                        if (running && LOG) {
                            System.err.println("[backend] connection: " + e);
                        }
                    } finally {
                        close(s);
                    }
                });
            } catch (IOException e) {
                if (running) {
                    System.err.println("[backend] accept failed: " + e);
                }
            } catch (RuntimeException e) {
                // pool shut down while accepting
                return;
            }
        }
    }

    private void serve(Socket socket, InputStream rawIn, OutputStream out, String scheme, String tunnelHost) throws IOException {
        socket.setSoTimeout(60_000);
        InputStream in = new BufferedInputStream(rawIn);
        while (running) {
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            if (requestLine.isEmpty()) {
                continue;
            }
            String[] parts = requestLine.split(" ");
            if (parts.length < 3) {
                writeReply(out, BackendReply.status(400, "bad request line"), true);
                return;
            }
            String method = parts[0].toUpperCase();
            String target = parts[1];
            String version = parts[2];
            Map<String, String> headers = new LinkedHashMap<>();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            if (method.equals("CONNECT")) {
                // The CONNECT is accepted for any host and port without contacting it. TLS then
                // ends here with this process's own key, whereas an HTTP proxy would relay the
                // tunnel's bytes to the named target.
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String host = target.contains(":") ? target.substring(0, target.lastIndexOf(':')) : target;
                int port = target.contains(":") ? Integer.parseInt(target.substring(target.lastIndexOf(':') + 1)) : 443;
                SSLSocket ssl = (SSLSocket) tls.serverContext.getSocketFactory().createSocket(socket, host, port, true);
                ssl.setUseClientMode(false);
                open.add(ssl);
                try {
                    ssl.startHandshake();
                    serve(ssl, ssl.getInputStream(), ssl.getOutputStream(), "https", target.endsWith(":443") ? host : target);
                } finally {
                    close(ssl);
                }
                return;
            }
            String h = headerValue(headers, "Expect");
            if (h.equalsIgnoreCase("100-continue")) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = readBody(in, headers);
            String url;
            if (target.startsWith("http://") || target.startsWith("https://")) {
                url = target;
            } else {
                String host = headerValue(headers, "Host");
                if (host.isEmpty() && tunnelHost != null) {
                    host = tunnelHost;
                }
                url = scheme + "://" + host + target;
            }
            BackendRequest request = new BackendRequest(method, url, headers, body);
            BackendReply reply = dispatch(request);
            boolean close = headerValue(headers, "Connection").equalsIgnoreCase("close")
                    || headerValue(headers, "Proxy-Connection").equalsIgnoreCase("close")
                    || version.equals("HTTP/1.0");
            writeReply(out, reply, close);
            if (close) {
                return;
            }
        }
    }

    private BackendReply dispatch(BackendRequest request) {
        requests.add(request);
        // A route is picked by the endpoint name alone, whatever the method and host. An exact
        // match is tried first, then any name that differs only in case.
        Endpoint endpoint = routes.get(request.endpoint);
        if (endpoint == null) {
            for (Map.Entry<String, Endpoint> e : routes.entrySet()) {
                if (e.getKey().equalsIgnoreCase(request.endpoint)) {
                    endpoint = e.getValue();
                    break;
                }
            }
        }
        BackendReply reply;
        if (endpoint == null) {
            unhandled.add(request.url);
            System.err.println("[backend] no stand-in endpoint for " + request.method + " " + request.url);
            reply = BackendReply.status(404, "No stand-in endpoint: " + request.endpoint);
        } else {
            try {
                reply = endpoint.handle(request);
            } catch (Exception e) {
                System.err.println("[backend] endpoint " + request.endpoint + " failed: " + e);
                e.printStackTrace();
                reply = BackendReply.status(500, "Stand-in endpoint failed: " + e);
            }
        }
        if (LOG) {
            System.err.println("[backend] " + request + " -> " + reply.status + " " + reply.body);
        }
        return reply;
    }

    private static void writeReply(OutputStream out, BackendReply reply, boolean close) throws IOException {
        byte[] body = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(reply.status).append(' ').append(reason(reply.status)).append("\r\n");
        head.append("Content-Type: ").append(reply.contentType).append("\r\n");
        head.append("Content-Length: ").append(body.length).append("\r\n");
        for (Map.Entry<String, String> e : reply.headers.entrySet()) {
            head.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        head.append("Connection: ").append(close ? "close" : "keep-alive").append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 404: return "Not Found";
            case 500: return "Internal Server Error";
            // Codes missing from this switch get the reason phrase "Status" instead of their
            // standard phrase; 403, for example, goes out as "403 Status" rather than "403
            // Forbidden".
            default: return "Status";
        }
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if (headerValue(headers, "Transfer-Encoding").equalsIgnoreCase("chunked")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) {
                    break;
                }
                int semi = sizeLine.indexOf(';');
                int size = Integer.parseInt((semi >= 0 ? sizeLine.substring(0, semi) : sizeLine).trim(), 16);
                if (size == 0) {
                    String trailer;
                    // Trailer fields after the last chunk are read and dropped, so no endpoint
                    // ever sees them.
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                        // trailers are ignored
                    }
                    break;
                }
                body.write(readFully(in, size));
                readLine(in);
            }
            return body.toByteArray();
        }
        String length = headerValue(headers, "Content-Length");
        if (length.isEmpty()) {
            return new byte[0];
        }
        return readFully(in, Integer.parseInt(length.trim()));
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(buf, off, n - off);
            if (r < 0) {
                throw new IOException("body cut short");
            }
            off += r;
        }
        return buf;
    }

    /** One line in ISO-8859-1 without its line end; null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        try {
            while ((c = in.read()) != -1) {
                if (c == '\n') {
                    break;
                }
                line.write(c);
            }
        } catch (SocketException e) {
            return null;
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        String s = line.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static String headerValue(Map<String, String> headers, String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return "";
    }

    private void close(Socket s) {
        open.remove(s);
        try {
            s.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }
}
