// Stands in for the app's REST backend: the feature toggles its Unleash front-end API serves
// (GET /api/frontend), as the Unleash client polls them.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.LinkedHashMap;
import java.util.Map;

/** The toggles by name; a toggle switched here is what the next poll answers. */
final class Flags {
    private final Map<String, Boolean> toggles = new LinkedHashMap<>();

    Flags() {
        toggles.put("passenger.isDriverNotesEnabled", true);
    }

    void set(String name, boolean enabled) { toggles.put(name, enabled); }

    /** GET /api/frontend: the toggles that are on, as Unleash's front-end API lists them (the others are left out). */
    Reply toggles(Call c) {
        ArrayNode list = Json.arr();
        toggles.forEach((name, enabled) -> {
            if (!enabled) return;
            ObjectNode t = list.addObject().put("name", name).put("enabled", true).put("impressionData", false);
            t.putObject("variant").put("name", "disabled").put("enabled", false);
        });
        ObjectNode n = Json.obj();
        n.set("toggles", list);
        return Reply.json(n);
    }
}
