// Stands in for the app's REST backend (pair and pay, street hail), which can't be had here: the
// taxis found by the reference on the car, pairing intents, the code shown on the driver's device
// (printed, as that device shows it to the passenger), its resending and its validation.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Pairing {
    static final long INTENT_LIFETIME_MILLIS = 5 * 60_000;
    static final int MAX_ATTEMPTS = 3;
    static final int MAX_RESENDS = 3;

    static final class Intent {
        final String id, user, reference, fleetId;
        final Fleets.Driver driver;
        final long expiresAt;
        String code;
        String status = "PENDING";
        int attempts, resends;
        String bookingId;

        Intent(String id, String user, Fleets.Driver driver, long expiresAt) {
            this.id = id;
            this.user = user;
            this.reference = driver.ref;
            this.fleetId = driver.fleetId;
            this.driver = driver;
            this.expiresAt = expiresAt;
        }

        boolean open(long now) { return bookingId == null && now < expiresAt && !status.equals("LOCKED"); }
    }

    private final Fleets fleets;
    private final Map<String, Intent> intents = new LinkedHashMap<>();
    private int next = 1;

    Pairing(Fleets fleets) { this.fleets = fleets; }

    String code(String intentId) {
        Intent i = intents.get(intentId);
        return i == null ? null : i.code;
    }

    void deleteUser(String user) { intents.values().removeIf(i -> i.user.equals(user)); }

    /** The user's newest validated intent that no booking has used yet. */
    Intent validated(String user, long now) {
        Intent found = null;
        for (Intent i : intents.values()) {
            if (i.user.equals(user) && i.status.equals("VALIDATED") && i.open(now)) found = i;
        }
        return found;
    }

    private ObjectNode json(Intent i) {
        return Json.obj().put("id", i.id).put("pairingIntentId", i.id).put("pairingId", i.id).put("bookingReference", i.reference)
            .put("bookingReferenceId", i.reference).put("fleetId", i.fleetId).put("status", i.status)
            .put("expiresAt", Json.date(i.expiresAt)).put("remainingAttempts", MAX_ATTEMPTS - i.attempts);
    }

    /** GET v1/pairing-info?reference=: free taxis whose reference starts with the text. */
    Reply info(Call c) {
        String ref = c.need("reference").trim().toUpperCase(Locale.ROOT);
        if (ref.length() < 2) throw ApiError.bad("reference needs at least 2 characters");
        ArrayNode list = Json.arr();
        for (Fleets.Driver d : fleets.drivers) {
            if (d.busyWith == null && d.ref.startsWith(ref)) {
                ObjectNode n = list.addObject().put("bookingReferenceId", d.ref).put("fleetId", d.fleetId);
                n.set("driver", d.json());
                n.set("vehicle", d.vehicleJson());
            }
        }
        return Reply.json(list);
    }

    /** POST v1/pairing-intents: a code goes to the driver's device. */
    Reply create(Call c) {
        ObjectNode body = c.json();
        String ref = body.hasNonNull("bookingReference") ? body.get("bookingReference").asText() : body.path("bookingReferenceId").asText("");
        String fleetId = body.path("fleetId").asText("");
        if (ref.isBlank() || fleetId.isBlank()) throw ApiError.bad("bookingReference and fleetId are required");
        Fleets.Driver d = fleets.drivers.stream().filter(x -> x.ref.equalsIgnoreCase(ref) && x.fleetId.equals(fleetId))
            .findFirst().orElseThrow(() -> new ApiError(404, "BOOKING-PAIRING-SERVICE-05", "No taxi with reference " + ref));
        if (d.busyWith != null) throw new ApiError(409, "BOOKING-PAIRING-SERVICE-13", "The taxi has a ride already");
        long now = System.currentTimeMillis();
        for (Intent other : intents.values()) {
            if (other.driver == d && other.open(now) && !other.user.equals(c.user)) {
                throw new ApiError(409, "BOOKING-PAIRING-SERVICE-14", "The taxi is being paired with someone else");
            }
        }
        Intent i = new Intent("pi-" + next++, c.user, d, now + INTENT_LIFETIME_MILLIS);
        i.code = String.format("%04d", Json.digits(4));
        System.out.println("  (the driver's device shows pairing code " + i.code + ")");
        intents.put(i.id, i);
        return Reply.json(201, json(i));
    }

    private Intent mine(Call c) {
        Intent i = intents.get(c.param(0));
        if (i == null || !i.user.equals(c.user)) throw ApiError.notFound("Unknown pairing intent " + c.param(0));
        if (System.currentTimeMillis() >= i.expiresAt) throw new ApiError(410, "BOOKING-PAIRING-SERVICE-18", "The pairing intent has expired");
        if (i.bookingId != null) throw new ApiError(409, "BOOKING-PAIRING-SERVICE-14", "The pairing has been used for a booking");
        return i;
    }

    /** POST v1/pairing-intents/{id}/code: a new code to the driver's device, at most three times. */
    Reply resend(Call c) {
        Intent i = mine(c);
        if (i.status.equals("VALIDATED")) throw new ApiError(409, "BOOKING-PAIRING-SERVICE-14", "The pairing is validated already");
        if (i.resends >= MAX_RESENDS) throw new ApiError(429, "BOOKING-PAIRING-SERVICE-15", "No more codes can be sent");
        i.resends++;
        i.attempts = 0;
        i.status = "PENDING";
        i.code = String.format("%04d", Json.digits(4));
        System.out.println("  (the driver's device shows pairing code " + i.code + ")");
        return Reply.empty();
    }

    /** POST v1/pairing-intents/{id}/validate: the code the passenger read from the driver. */
    Reply validate(Call c) {
        Intent i = mine(c);
        String code = c.json().path("code").asText("").trim();
        if (code.isEmpty()) throw ApiError.bad("code is required");
        if (i.status.equals("LOCKED")) throw new ApiError(429, "BOOKING-PAIRING-SERVICE-17", "Too many attempts");
        if (!i.status.equals("VALIDATED")) {
            if (!code.equals(i.code)) {
                i.attempts++;
                if (i.attempts >= MAX_ATTEMPTS) {
                    i.status = "LOCKED";
                    throw new ApiError(429, "BOOKING-PAIRING-SERVICE-17", "Too many attempts");
                }
                throw new ApiError(400, "BOOKING-PAIRING-SERVICE-16", "The code is not right");
            }
            i.status = "VALIDATED";
        }
        return Reply.json(json(i));
    }
}
