// Stands in for the app's REST backend and its OpenID identity provider, which can't be had here:
// one request as its handlers read it.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import java.util.Map;

/** One request as the handlers see it: method, path, its {} parts, query, body and the bearer's user. */
final class Call {
    final String method;
    final String path;
    final List<String> params;
    final Map<String, List<String>> query;
    final byte[] body;
    final String user;
    final String contentType;
    final String baseUrl;

    Call(String method, String path, List<String> params, Map<String, List<String>> query, byte[] body, String user,
         String contentType, String baseUrl) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = query;
        this.body = body;
        this.user = user;
        this.contentType = contentType;
        this.baseUrl = baseUrl;
    }

    String param(int i) { return params.get(i); }

    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    List<String> qs(String name) { return query.getOrDefault(name, List.of()); }

    String need(String name) {
        String v = q(name);
        if (v == null || v.isBlank()) throw ApiError.bad(name + " is required");
        return v;
    }

    double needDouble(String name) {
        Double d = optDouble(name);
        if (d == null) throw ApiError.bad(name + " is required");
        return d;
    }

    Double optDouble(String name) {
        String v = q(name);
        if (v == null || v.isBlank()) return null;
        try {
            double d = Double.parseDouble(v);
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw ApiError.bad(name + " is not a number: " + v);
        }
    }

    Integer optInt(String name) {
        String v = q(name);
        if (v == null || v.isBlank()) return null;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad(name + " is not a whole number: " + v);
        }
    }

    /** The JSON object of the body; an empty body counts as an empty object. */
    ObjectNode json() {
        if (body.length == 0) return Json.obj();
        try {
            JsonNode n = Json.MAPPER.readTree(body);
            if (n == null || n.isNull() || n.isMissingNode()) return Json.obj();
            if (!n.isObject()) throw ApiError.bad("the body must be a JSON object");
            return (ObjectNode) n;
        } catch (java.io.IOException e) {
            throw ApiError.bad("the body is not JSON: " + e.getMessage());
        }
    }

    Map<String, List<String>> form() { return Json.parseForm(new String(body, java.nio.charset.StandardCharsets.UTF_8)); }
}
