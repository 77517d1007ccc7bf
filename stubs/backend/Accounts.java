// Stands in for the app's REST backend (user accounts), which can't be had here: the profile
// (v1/me, v2/me), devices, e-mail verification requests, user settings and favourite places.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps each user's profile, settings, devices and favourite places in memory maps keyed by
 * username; create or createNew fills them and delete clears them. The profile, e-mail, device and
 * settings handlers first look up the caller through profile(), which throws a 401 ApiError for an
 * unknown name, then check the JSON body and answer with a Reply. The favourite handlers skip that
 * lookup. Changing the e-mail, or verifyEmail, sets emailVerificationRequestedAt, which
 * confirmEmail needs. User and favourite ids come from counters, so each new one is one higher
 * than the last.
 */
final class Accounts {
    static final int MAX_CUSTOM_FAVOURITES = 10;

    private final Map<String, ObjectNode> profiles = new HashMap<>();
    private final Map<String, ObjectNode> settings = new HashMap<>();
    private final Map<String, List<ObjectNode>> devices = new HashMap<>();
    private final Map<String, List<ObjectNode>> favourites = new HashMap<>();
    private int nextUser = 1;
    private int nextFavourite = 1;

    void create(String username, String firstName, String lastName, String phone) {
        ObjectNode p = Json.obj().put("id", "usr-" + nextUser++).put("email", username).put("emailVerified", true)
            .put("isEmailVerified", true).put("firstName", firstName).put("lastName", lastName).put("phoneNumber", phone)
            .put("language", "en");
        profiles.put(username, p);
        settings.put(username, Json.obj().putNull("defaultTipValue").putNull("defaultTipBase"));
    }

    /** A user who signed up and has not been through onboarding: no names, e-mail or terms yet. */
    void createNew(String username) {
        profiles.put(username, Json.obj().put("id", "usr-" + nextUser++).put("emailVerified", false)
            .put("isEmailVerified", false).put("language", "en"));
        settings.put(username, Json.obj().putNull("defaultTipValue").putNull("defaultTipBase"));
    }

    String userId(String username) { return profile(username).path("id").asText(); }

    ObjectNode profile(String username) {
        ObjectNode p = profiles.get(username);
        if (p == null) throw new ApiError(401, "UNAUTHORIZED", "Unknown user");
        return p;
    }

    void delete(String username) {
        profiles.remove(username);
        settings.remove(username);
        devices.remove(username);
        favourites.remove(username);
    }

    /** GET v1/me. */
    Reply me(Call c) { return Reply.json(profile(c.user)); }

    /** PUT v2/me?lang=: the sent fields replace the stored ones; id and e-mail state stay the server's. */
    Reply update(Call c) {
        ObjectNode p = profile(c.user);
        ObjectNode body = c.json();
        for (String name : List.of("firstName", "lastName")) {
            if (body.has(name) && (!body.get(name).isTextual() || body.get(name).asText().isBlank())) {
                throw ApiError.bad(name + " must not be empty");
            }
        }
        String lang = c.q("lang");
        Iterator<Map.Entry<String, JsonNode>> fields = body.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> f = fields.next();
            if (f.getKey().equals("id") || f.getKey().equals("emailVerified") || f.getKey().equals("isEmailVerified")) continue;
            if (f.getKey().equals("email") && !f.getValue().asText().equals(p.path("email").asText())) {
                checkEmail(f.getValue().asText());
                // A verification e-mail goes to the new address.
                p.put("emailVerified", false).put("isEmailVerified", false)
                    .put("emailVerificationRequestedAt", Json.date(System.currentTimeMillis()));
            }
            p.set(f.getKey(), f.getValue());
        }
        if (lang != null && lang.matches("[a-z]{2}([-_][A-Za-z]{2})?")) p.put("language", lang);
        return Reply.empty();
    }

    private static void checkEmail(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiError.bad("Not an e-mail address: " + email);
    }

    /** POST v1/emails/verify: a verification mail for the given (or stored) address is requested. */
    Reply verifyEmail(Call c) {
        ObjectNode p = profile(c.user);
        ObjectNode body = c.json();
        String email = body.hasNonNull("email") ? body.get("email").asText() : p.path("email").asText(null);
        if (email == null || email.isBlank()) throw ApiError.bad("No e-mail address to verify");
        checkEmail(email);
        if (!email.equals(p.path("email").asText())) p.put("email", email).put("emailVerified", false).put("isEmailVerified", false);
        p.put("emailVerificationRequestedAt", Json.date(System.currentTimeMillis()));
        return Reply.empty();
    }

    /** The link of a verification e-mail is followed: only an address a verification was requested for. */
    void confirmEmail(String username) {
        ObjectNode p = profile(username);
        if (!p.has("emailVerificationRequestedAt")) throw new IllegalStateException("No verification e-mail was sent");
        p.put("emailVerified", true).put("isEmailVerified", true).remove("emailVerificationRequestedAt");
    }

    /** POST v2/me/devices: the device is registered (once per push token when one is sent). */
    Reply registerDevice(Call c) {
        profile(c.user);
        ObjectNode body = c.json();
        List<ObjectNode> list = devices.computeIfAbsent(c.user, u -> new ArrayList<>());
        JsonNode token = body.get("token") != null ? body.get("token") : body.get("pushToken");
        if (token != null) list.removeIf(d -> token.equals(d.get("token")) || token.equals(d.get("pushToken")));
        list.add(body);
        return Reply.empty();
    }

    /** GET v1/me/settings. */
    Reply getSettings(Call c) {
        profile(c.user);
        return Reply.json(settings.get(c.user));
    }

    /** PUT v1/me/settings: the whole settings object. */
    Reply putSettings(Call c) {
        profile(c.user);
        ObjectNode body = c.json();
        JsonNode value = body.get("defaultTipValue"), base = body.get("defaultTipBase");
        ObjectNode s = Json.obj();
        if (value == null || value.isNull()) s.putNull("defaultTipValue");
        else if (!value.isNumber() || value.asDouble() < 0) throw ApiError.bad("defaultTipValue must be a number of zero or more");
        else s.put("defaultTipValue", value.asDouble());
        if (base == null || base.isNull()) s.putNull("defaultTipBase");
        else if (!base.asText().equals("currency") && !base.asText().equals("percentage")) throw ApiError.bad("defaultTipBase must be currency or percentage");
        else s.put("defaultTipBase", base.asText());
        if (s.get("defaultTipBase").asText().equals("percentage") && s.get("defaultTipValue").asDouble() > 100) {
            throw ApiError.bad("a percentage tip must not exceed 100");
        }
        settings.put(c.user, s);
        return Reply.empty();
    }

    // --- favourites

    private List<ObjectNode> favourites(String user) { return favourites.computeIfAbsent(user, u -> new ArrayList<>()); }

    private static ObjectNode checkedFavourite(ObjectNode body) {
        String type = body.path("type").asText("");
        if (!List.of("HOME", "WORK", "CUSTOM").contains(type)) throw ApiError.bad("type must be HOME, WORK or CUSTOM");
        if (body.path("address").asText("").isBlank()) throw ApiError.bad("address is required");
        Fleets.point(body, "the favourite");
        ObjectNode f = Json.obj().put("name", body.path("name").asText("")).put("type", type)
            .put("address", body.get("address").asText()).put("latitude", body.get("latitude").asDouble())
            .put("longitude", body.get("longitude").asDouble());
        ArrayNode types = f.putArray("locationTypes");
        body.path("types").forEach(types::add);
        body.path("locationTypes").forEach(types::add);
        if (type.equals("CUSTOM") && f.get("name").asText().isBlank()) throw ApiError.bad("a custom favourite needs a name");
        return f;
    }

    private ObjectNode favourite(String user, String id) {
        return favourites(user).stream().filter(f -> f.get("id").asText().equals(id)).findFirst()
            .orElseThrow(() -> ApiError.notFound("Unknown favourite " + id));
    }

    /** GET /v1/favorites/me?page&maxPerPage: home, work and one page (from 0) of the custom places. */
    Reply listFavourites(Call c) {
        Integer page = c.optInt("page"), per = c.optInt("maxPerPage");
        if (page == null || page < 0) throw ApiError.bad("page must be 0 or more");
        if (per == null || per < 1 || per > 100) throw ApiError.bad("maxPerPage must be 1 to 100");
        ObjectNode root = Json.obj();
        root.putNull("home");
        root.putNull("work");
        ArrayNode customs = root.putArray("customs");
        List<ObjectNode> all = favourites(c.user);
        List<ObjectNode> custom = all.stream().filter(f -> f.get("type").asText().equals("CUSTOM")).toList();
        for (ObjectNode f : all) {
            if (f.get("type").asText().equals("HOME")) root.set("home", f);
            if (f.get("type").asText().equals("WORK")) root.set("work", f);
        }
        long from = (long) page * per;
        for (long i = from; i < Math.min(custom.size(), from + per); i++) customs.add(custom.get((int) i));
        return Reply.json(root);
    }

    /** POST /v1/favorites: one home, one work, up to ten custom places. */
    Reply addFavourite(Call c) {
        ObjectNode f = checkedFavourite(c.json());
        List<ObjectNode> list = favourites(c.user);
        String type = f.get("type").asText();
        long same = list.stream().filter(x -> x.get("type").asText().equals(type)).count();
        if (!type.equals("CUSTOM") && same > 0) {
            throw new ApiError(409, "FAVORITE-ADDRESS-SERVICE-05", "A " + type.toLowerCase() + " favourite exists already");
        }
        if (type.equals("CUSTOM") && same >= MAX_CUSTOM_FAVOURITES) {
            throw new ApiError(409, "FAVORITE-ADDRESS-SERVICE-05", "No more than " + MAX_CUSTOM_FAVOURITES + " custom favourites");
        }
        ObjectNode stored = Json.obj().put("id", "fav-" + nextFavourite++);
        stored.setAll(f);
        list.add(stored);
        return Reply.json(201, stored);
    }

    /** PUT /v1/favorites/{id}. */
    Reply updateFavourite(Call c) {
        ObjectNode stored = favourite(c.user, c.param(0));
        ObjectNode f = checkedFavourite(c.json());
        String type = f.get("type").asText();
        boolean clash = favourites(c.user).stream()
            .anyMatch(x -> x != stored && !type.equals("CUSTOM") && x.get("type").asText().equals(type));
        if (clash) throw new ApiError(409, "FAVORITE-ADDRESS-SERVICE-05", "A " + type.toLowerCase() + " favourite exists already");
        stored.setAll(f);
        return Reply.empty();
    }

    /** DELETE /v1/favorites/{id}. */
    Reply deleteFavourite(Call c) {
        favourites(c.user).remove(favourite(c.user, c.param(0)));
        return Reply.empty();
    }
}
