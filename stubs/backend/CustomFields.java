// Part of the backend stand-in (see BackendStandIn): the custom booking fields an account asks for
// (business accounts' reference fields), which a booking request sends back as referenceFields.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each user's custom field definitions, in the order they are asked; none unless set. */
final class CustomFields {
    /** A field: free text, or one of values ("select") when values is given. */
    record Field(String id, String label, String hint, boolean required, List<String> values) {
        ObjectNode json() {
            ObjectNode n = Json.obj().put("id", id).put("label", label).put("hint", hint).put("required", required)
                .put("type", values == null ? "text" : "select");
            if (values != null) {
                ArrayNode v = n.putArray("values");
                values.forEach(v::add);
            }
            return n;
        }
    }

    private final Map<String, List<Field>> byUser = new HashMap<>();

    void add(String user, Field field) {
        byUser.computeIfAbsent(user, u -> new ArrayList<>()).add(field);
    }

    /** GET v1/custom-fields/me: the user's field definitions. */
    Reply list(Call c) {
        ArrayNode out = Json.arr();
        for (Field f : byUser.getOrDefault(c.user, List.of())) out.add(f.json());
        return Reply.json(out);
    }

    void deleteUser(String user) {
        byUser.remove(user);
    }
}
