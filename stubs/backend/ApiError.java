// Stands in for the app's REST backend and its OpenID identity provider, which can't be had here:
// an error of the API in the shape the app parses.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/** An error answered in the API's error shape ({"errors":[{"code","message"}]}) with its HTTP status. */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;
    final String code;

    ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    static ApiError bad(String message) { return new ApiError(400, "VALIDATION-ERROR", message); }

    static ApiError notFound(String message) { return new ApiError(404, "NOT-FOUND", message); }

    Reply reply() { return Reply.json(status, body()); }

    JsonNode body() {
        ObjectNode root = Json.obj();
        root.putArray("errors").addObject().put("code", code).put("message", getMessage());
        return root;
    }
}
