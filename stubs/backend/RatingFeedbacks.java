// Stands in for the app's REST backend: the feedbacks a fleet offers to pick when a passenger rates a
// ride (GET v1/fleets/{fleetId}/rating-feedbacks?language=), in English or French.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;

/** The same feedbacks for every fleet; their ids are what a rating sends back. */
final class RatingFeedbacks {
    private static final String[][] FEEDBACKS = {
        {"friendly-driver", "Friendly driver", "Chauffeur aimable"},
        {"clean-car", "Clean car", "Voiture propre"},
        {"smooth-ride", "Smooth ride", "Conduite agréable"},
    };

    Reply list(Call c) {
        int column = "fr".equals(c.q("language")) ? 2 : 1;
        ArrayNode list = Json.arr();
        for (String[] f : FEEDBACKS) list.addObject().put("id", f[0]).put("value", f[column]);
        return Reply.json(list);
    }
}
