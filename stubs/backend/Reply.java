// Stands in for the app's REST backend and its OpenID identity provider, which can't be had here:
// the answer a handler gives.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a handler answers: status, headers and body bytes. */
final class Reply {
    final int status;
    final Map<String, String> headers = new LinkedHashMap<>();
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.body = body;
        if (contentType != null) headers.put("Content-Type", contentType);
    }

    static Reply json(int status, JsonNode node) {
        try {
            return new Reply(status, "application/json; charset=utf-8", Json.MAPPER.writeValueAsBytes(node));
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    static Reply json(JsonNode node) { return json(200, node); }

    static Reply empty() { return new Reply(204, null, new byte[0]); }

    static Reply html(int status, String html) {
        return new Reply(status, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static Reply redirect(String location) {
        Reply r = new Reply(302, null, new byte[0]);
        r.headers.put("Location", location);
        return r;
    }

    Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** The booking version as the app reads it: the etag header, quoted. */
    Reply etag(int version) { return header("ETag", "\"" + version + "\""); }
}
