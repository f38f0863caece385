// Part of the stand-in for the company's server used by the tests (see Backend): one HTTP request as it arrived,
// with its query and form parameters merged and a JSON body parsed.
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class BackendRequest {

    public final String method;
    /** The full URL, e.g. https://api.memberportal.example/api/Masters/MemberLogin_Password?x=1 */
    public final String url;
    public final String host;
    /** The path without the query, e.g. /api/Masters/MemberLogin_Password */
    public final String path;
    /** The last path segment: the endpoint name the request is routed by (a file under TempPdf/ goes to TempPdf). */
    public final String endpoint;
    /** Header names are matched without regard to case. */
    public final Map<String, String> headers;
    /** Query parameters and form (x-www-form-urlencoded) body parameters, decoded. */
    public final Map<String, String> params;
    public final String body;
    /** The body parsed when it is JSON (a Map or List), else null. */
    public final Object json;

    BackendRequest(String method, String url, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.url = url;
        String rest = url;
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
        }
        int slash = rest.indexOf('/');
        String hostPart = slash >= 0 ? rest.substring(0, slash) : rest;
        String pathAndQuery = slash >= 0 ? rest.substring(slash) : "/";
        int colon = hostPart.indexOf(':');
        this.host = (colon >= 0 ? hostPart.substring(0, colon) : hostPart).toLowerCase();
        int q = pathAndQuery.indexOf('?');
        this.path = q >= 0 ? pathAndQuery.substring(0, q) : pathAndQuery;
        String trimmed = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        this.endpoint = trimmed.contains("/TempPdf/") ? "TempPdf" : decode(trimmed.substring(trimmed.lastIndexOf('/') + 1));
        TreeMap<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        h.putAll(headers);
        this.headers = Collections.unmodifiableMap(h);
        this.body = new String(body, StandardCharsets.UTF_8);
        Map<String, String> p = new LinkedHashMap<>();
        if (q >= 0) {
            parseForm(pathAndQuery.substring(q + 1), p);
        }
        String type = header("Content-Type").toLowerCase();
        Object parsed = null;
        String trimmedBody = this.body.trim();
        if (type.contains("json") || trimmedBody.startsWith("{") || trimmedBody.startsWith("[")) {
            try {
                parsed = Json.parse(trimmedBody);
            } catch (RuntimeException e) {
                parsed = null;
            }
        } else if (!trimmedBody.isEmpty()) {
            parseForm(trimmedBody, p);
        }
        if (parsed instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) parsed).entrySet()) {
                if (e.getValue() == null || e.getValue() instanceof Map || e.getValue() instanceof List) {
                    continue;
                }
                p.putIfAbsent(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        this.json = parsed;
        this.params = Collections.unmodifiableMap(p);
    }

    /** A header's value, or "" when absent. */
    public String header(String name) {
        String v = headers.get(name);
        return v == null ? "" : v;
    }

    /** A query/form/JSON-body parameter's value, or "" when absent. */
    public String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq >= 0 ? pair.substring(0, eq) : pair);
            String v = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
            into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
