// Stands in for the app's REST backend (its geo services), which can't be had here: address
// suggestions, suggestion details and reverse geocoding over a small table of Brussels addresses,
// and the service area (a polygon) for the coverage check.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Geo {
    record Place(String id, String description, double lat, double lon, List<String> types) {}

    static final String COUNTRY = "BE";
    static final String SOURCE = "standin";

    static final List<Place> PLACES = List.of(
        new Place("place-01", "Grand-Place 1, 1000 Bruxelles", 50.84675, 4.35247, List.of("point_of_interest")),
        new Place("place-02", "Gare de Bruxelles-Central, Carrefour de l'Europe 2, 1000 Bruxelles", 50.84540, 4.35710, List.of("train_station")),
        new Place("place-03", "Gare de Bruxelles-Midi, Avenue Fonsny 47B, 1060 Saint-Gilles", 50.83570, 4.33620, List.of("train_station")),
        new Place("place-04", "Gare de Bruxelles-Nord, Rue du Progrès 86, 1030 Schaerbeek", 50.86030, 4.36150, List.of("train_station")),
        new Place("place-05", "Atomium, Place de l'Atomium 1, 1020 Bruxelles", 50.89490, 4.34150, List.of("point_of_interest")),
        new Place("place-06", "Parlement européen, Rue Wiertz 60, 1047 Bruxelles", 50.83870, 4.37550, List.of("point_of_interest")),
        new Place("place-07", "Parc du Cinquantenaire 10, 1000 Bruxelles", 50.84040, 4.39290, List.of("park")),
        new Place("place-08", "Place Flagey 18, 1050 Ixelles", 50.82750, 4.37220, List.of("street_address")),
        new Place("place-09", "Avenue Louise 250, 1050 Ixelles", 50.82530, 4.36400, List.of("street_address")),
        new Place("place-10", "Place Sainte-Catherine 5, 1000 Bruxelles", 50.85080, 4.34800, List.of("street_address")),
        new Place("place-11", "Avenue Franklin Roosevelt 50, 1050 Bruxelles", 50.81280, 4.38170, List.of("university")),
        new Place("place-12", "Parvis de la Basilique 1, 1083 Ganshoren", 50.86670, 4.31720, List.of("point_of_interest")),
        new Place("place-13", "Brussels Airport, Leopoldlaan, 1930 Zaventem", 50.90100, 4.48440, List.of("airport")),
        new Place("place-14", "Place du Châtelain 1, 1050 Ixelles", 50.82270, 4.36000, List.of("street_address")));

    /** The service area: the Brussels region with the road to the airport, as (latitude, longitude) corners. */
    static final double[][] COVERAGE = {
        {50.7630, 4.2450}, {50.7630, 4.4800}, {50.8700, 4.4800}, {50.8800, 4.5100}, {50.9250, 4.5100},
        {50.9250, 4.4300}, {50.9150, 4.2450}};

    private static final double EARTH_KM = 6371.0088;

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Whether the point lies inside the service area (ray casting). */
    static boolean covered(double lat, double lon) {
        boolean inside = false;
        for (int i = 0, j = COVERAGE.length - 1; i < COVERAGE.length; j = i++) {
            double yi = COVERAGE[i][0], xi = COVERAGE[i][1], yj = COVERAGE[j][0], xj = COVERAGE[j][1];
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    static void checkCoordinates(double lat, double lon) {
        if (lat < -90 || lat > 90 || lon < -180 || lon > 180) throw ApiError.bad("coordinates out of range");
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static ObjectNode coordinates(Place p) { return Json.obj().put("latitude", p.lat).put("longitude", p.lon); }

    private static void types(ObjectNode n, Place p) {
        ArrayNode t = n.putArray("locationTypes");
        p.types.forEach(t::add);
    }

    /** GET v1/geo/suggestions: places whose text holds every word searched, nearest first when a position is given. */
    Reply suggestions(Call c) {
        String search = c.q("search");
        if (search == null) throw ApiError.bad("search is required");
        c.need("lang");
        String country = c.need("restrictInCountryCode");
        Double lat = c.optDouble("latitude"), lon = c.optDouble("longitude");
        Integer radius = c.optInt("radius");
        if ((lat == null) != (lon == null)) throw ApiError.bad("latitude and longitude go together");
        if (radius != null && (radius <= 0 || lat == null)) throw ApiError.bad("radius needs a position and must be positive");
        List<Place> found = new ArrayList<>();
        String[] words = fold(search).trim().split("[\\s,]+");
        if (COUNTRY.equalsIgnoreCase(country) && !search.isBlank()) {
            for (Place p : PLACES) {
                String text = fold(p.description);
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (all && (radius == null || km(lat, lon, p.lat, p.lon) * 1000 <= radius)) found.add(p);
            }
        }
        if (lat != null) found.sort(Comparator.comparingDouble(p -> km(lat, lon, p.lat, p.lon)));
        ObjectNode root = Json.obj();
        ArrayNode list = root.putArray("suggestions");
        for (Place p : found) {
            ObjectNode s = list.addObject().put("id", p.id).put("description", p.description);
            s.putObject("info").set("coordinates", coordinates(p));
            types(s, p);
        }
        root.put("source", SOURCE);
        return Reply.json(root);
    }

    /** GET v1/geo/suggestions/{id}. */
    Reply details(Call c) {
        c.need("lang");
        Place p = PLACES.stream().filter(x -> x.id.equals(c.param(0))).findFirst()
            .orElseThrow(() -> ApiError.notFound("Unknown suggestion " + c.param(0)));
        ObjectNode n = Json.obj().put("id", p.id).put("description", p.description);
        n.set("coordinates", coordinates(p));
        types(n, p);
        return Reply.json(n);
    }

    /** GET v1/geo/geocoder/reverse: the places within 3 km of the point, nearest first. */
    Reply reverse(Call c) {
        c.need("lang");
        double lat = c.needDouble("latitude"), lon = c.needDouble("longitude");
        checkCoordinates(lat, lon);
        Integer limit = c.optInt("limit");
        if (limit != null && limit <= 0) throw ApiError.bad("limit must be positive");
        List<Place> near = new ArrayList<>();
        for (Place p : PLACES) if (km(lat, lon, p.lat, p.lon) <= 3.0) near.add(p);
        near.sort(Comparator.comparingDouble(p -> km(lat, lon, p.lat, p.lon)));
        ObjectNode root = Json.obj();
        ArrayNode results = root.putArray("results");
        for (Place p : near.subList(0, Math.min(near.size(), limit == null ? 5 : limit))) {
            ObjectNode r = results.addObject().put("id", p.id).put("description", p.description);
            r.set("coordinates", coordinates(p));
            types(r, p);
        }
        root.put("source", SOURCE);
        return Reply.json(root);
    }

    /** GET v1/coverage. */
    Reply coverage(Call c) {
        double lat = c.needDouble("latitude"), lon = c.needDouble("longitude");
        checkCoordinates(lat, lon);
        return Reply.json(Json.obj().put("coverage", covered(lat, lon)));
    }
}
