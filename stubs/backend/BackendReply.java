// Part of the stand-in for the company's server used by the tests (see Backend): the answer an endpoint gives.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendReply {

    public final int status;
    public final String contentType;
    public final String body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public BackendReply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the value written as JSON (a Map, List, or a String that is already JSON text). */
    public static BackendReply json(Object value) {
        String text = value instanceof String ? (String) value : Json.write(value);
        return new BackendReply(200, "application/json; charset=utf-8", text);
    }

    /** 200 with a plain text body. */
    public static BackendReply text(String text) {
        return new BackendReply(200, "text/plain; charset=utf-8", text);
    }

    public static BackendReply status(int status, String text) {
        return new BackendReply(status, "text/plain; charset=utf-8", text);
    }
}
