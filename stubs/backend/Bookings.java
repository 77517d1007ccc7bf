// Stands in for the app's REST backend (bookings), which can't be had here: bookings requested,
// confirmed, updated, cancelled, tipped and rated, moving through their states as time passes
// (requested -> driver assigned -> arrived -> on board -> completed), active bookings, the history
// built from them with paging in the link header, and recent addresses.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Bookings {
    static final long MIN_PREBOOK_AHEAD_MILLIS = 10 * 60_000;
    static final long MAX_PREBOOK_AHEAD_MILLIS = 30L * 24 * 3600_000;
    /** A prebooking goes to dispatch this long before its pickup time. */
    static final long PREBOOK_LEAD_MILLIS = 10 * 60_000;
    static final double LATE_CANCELLATION_FEE = 5.00;
    static final int MAX_WAYPOINTS = 3;
    private static final Set<String> FINAL = Set.of("COMPLETED", "CUSTOMER_CANCELLED", "DISPATCH_CANCELLED");

    /** What a request asks for, checked and priced. */
    static final class Draft {
        ObjectNode origin, destination, payment, tip, bookingProperties, referenceFields;
        ArrayNode waypoints = Json.arr();
        Fleets.OfferRef offer;
        Long scheduledAt;
        String notes;
        Coupons.Coupon coupon;
        double roadKm, price;
    }

    static final class Booking {
        final String id, user, dispatchId;
        final long createdAt;
        final boolean paired;
        Draft d, pending;
        boolean confirmed;
        String paymentIntent;
        String status = "NEW";
        long stepStart, updatedAt;
        int version = 1;
        Fleets.Driver driver;
        double fromLat, fromLon;
        Long pickedUpAt, endedAt;
        Double cancellationFee;
        final ArrayNode ratings = Json.arr();

        Booking(String id, String user, long now, boolean paired, Draft d) {
            this.id = id;
            this.user = user;
            this.dispatchId = "D" + id.substring(3);
            this.createdAt = now;
            this.updatedAt = now;
            this.paired = paired;
            this.d = d;
        }

        boolean ended() { return FINAL.contains(status); }

        double lat(ObjectNode loc) { return loc.get("latitude").asDouble(); }

        double lon(ObjectNode loc) { return loc.get("longitude").asDouble(); }
    }

    private final Fleets fleets;
    private final Coupons coupons;
    private final Payments payments;
    private final Pairing pairing;
    private final Accounts accounts;
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private int next = 1001;
    private long stepMillis = 20_000;

    Bookings(Fleets fleets, Payments payments, Pairing pairing, Accounts accounts, Coupons coupons) {
        this.coupons = coupons;
        this.fleets = fleets;
        this.payments = payments;
        this.pairing = pairing;
        this.accounts = accounts;
    }

    void setStepMillis(long millis) {
        if (millis <= 0) throw new IllegalArgumentException("step must be positive");
        stepMillis = millis;
    }

    /**
     * The booking's current state ends now: it moves on one state (searching -> driver assigned and
     * on the way -> waiting at the pickup -> on board -> ended), as if its step's time had passed.
     */
    /** While set, a search ends with no driver found (DISPATCH_CANCELLED), as if none were free. */
    boolean noDriverFound;

    /** While set, few drivers are free: a search reports a long wait instead of a short one. */
    boolean longWait;

    /**
     * While set, a booking asks for payment authorization: its request answers requiresConfirmation with
     * a payment intent's client secret, and its confirm is refused until Stripe has confirmed that intent.
     */
    boolean authorizationRequired;

    void advance(String id, long now) {
        Booking b = bookings.get(id);
        if (b == null) throw new IllegalArgumentException("Unknown booking " + id);
        if (!b.confirmed || b.ended() || b.status.equals("BOOKED")) throw new IllegalStateException("The booking is " + b.status);
        tick(now);
        b.stepStart = Math.min(b.stepStart, now - stepMillis);
        tick(now);
    }

    void deleteUser(String user) {
        for (Iterator<Booking> it = bookings.values().iterator(); it.hasNext(); ) {
            Booking b = it.next();
            if (b.user.equals(user)) {
                if (b.driver != null && b.id.equals(b.driver.busyWith)) b.driver.busyWith = null;
                it.remove();
            }
        }
    }

    // --- the passing of time

    /** Moves every confirmed booking on through the states its elapsed time has reached. */
    void tick(long now) {
        for (Booking b : bookings.values()) {
            while (b.confirmed && !b.ended() && step(b, now)) {
                b.version++;
            }
            place(b, now);
        }
    }

    /** One state further if its time has come; false when the booking stays. */
    private boolean step(Booking b, long now) {
        if (b.status.equals("BOOKED")) {
            long start = b.d.scheduledAt - PREBOOK_LEAD_MILLIS;
            if (now < start) return false;
            b.status = "NEW";
            b.stepStart = start;
            b.updatedAt = start;
            return true;
        }
        long at = b.stepStart + stepMillis;
        if (now < at) return false;
        switch (b.status) {
            case "NEW" -> {
                Fleets.Driver d = noDriverFound ? null : fleets.nearestFree(b.d.offer, b.lat(b.d.origin), b.lon(b.d.origin));
                if (d == null) {
                    b.status = "DISPATCH_CANCELLED";
                    b.endedAt = at;
                } else {
                    b.driver = d;
                    d.busyWith = b.id;
                    b.fromLat = d.lat;
                    b.fromLon = d.lon;
                    b.status = "ENROUTE";
                }
            }
            case "ENROUTE" -> b.status = "ARRIVED";
            case "ARRIVED" -> {
                b.status = "DROPPINGOFF";
                b.pickedUpAt = at;
            }
            case "DROPPINGOFF" -> {
                b.status = "COMPLETED";
                b.endedAt = at;
                b.driver.lat = b.lat(b.d.destination);
                b.driver.lon = b.lon(b.d.destination);
                b.driver.busyWith = null;
            }
            default -> { return false; }
        }
        b.stepStart = at;
        b.updatedAt = at;
        return true;
    }

    /** Puts the booking's driver where the elapsed part of the current state has brought them. */
    private void place(Booking b, long now) {
        if (b.driver == null || b.ended()) return;
        double f = Math.min(1.0, Math.max(0.0, (now - b.stepStart) / (double) stepMillis));
        switch (b.status) {
            case "ENROUTE" -> move(b.driver, b.fromLat, b.fromLon, b.lat(b.d.origin), b.lon(b.d.origin), f);
            case "ARRIVED" -> move(b.driver, b.lat(b.d.origin), b.lon(b.d.origin), 0, 0, 0);
            case "DROPPINGOFF" -> move(b.driver, b.lat(b.d.origin), b.lon(b.d.origin), b.lat(b.d.destination), b.lon(b.d.destination), f);
            default -> { }
        }
    }

    private static void move(Fleets.Driver d, double lat1, double lon1, double lat2, double lon2, double f) {
        d.lat = f == 0 ? lat1 : lat1 + (lat2 - lat1) * f;
        d.lon = f == 0 ? lon1 : lon1 + (lon2 - lon1) * f;
    }

    // --- requests

    private static ObjectNode location(JsonNode n, String what) {
        double[] p = Fleets.point(n, what);
        List<String> types = new ArrayList<>();
        n.path("locationTypes").forEach(t -> types.add(t.asText()));
        return Json.location(p[0], p[1], n.path("address").asText(null), types);
    }

    /** Checks and prices the body of a create or update request (CreateUpdateBookingRequestBody). */
    private Draft draft(String user, ObjectNode body, Pairing.Intent intent, long now) {
        Draft d = new Draft();
        if (intent != null && !body.hasNonNull("origin")) {
            d.origin = Json.location(intent.driver.lat, intent.driver.lon, null, List.of());
        } else {
            d.origin = location(body.get("origin"), "origin");
        }
        d.destination = location(body.get("destination"), "destination");
        for (JsonNode w : body.path("waypoints")) d.waypoints.add(location(w, "waypoint"));
        if (d.waypoints.size() > MAX_WAYPOINTS) throw ApiError.bad("No more than " + MAX_WAYPOINTS + " stops");
        String key = body.path("offerKey").asText(null);
        if (intent != null) {
            d.offer = key == null ? Fleets.offer(intent.fleetId + "-" + intent.driver.vehicleType) : Fleets.offer(key);
            if (d.offer == null || !d.offer.fleet().id().equals(intent.fleetId)) throw ApiError.bad("The offer is not the paired taxi's");
        } else {
            d.offer = Fleets.offer(key);
            if (d.offer == null) throw ApiError.bad("Unknown offerKey " + key);
        }
        if (!Geo.covered(d.origin.get("latitude").asDouble(), d.origin.get("longitude").asDouble())) {
            throw new ApiError(400, "BOOKING-COMMAND-46", "The pickup is outside the service area");
        }
        if (body.hasNonNull("scheduledTime")) {
            if (intent != null) throw ApiError.bad("A paired ride starts now");
            long at = Json.parseDate(body.get("scheduledTime"), "scheduledTime");
            if (at < now + MIN_PREBOOK_AHEAD_MILLIS) throw new ApiError(400, "BOOKING-COMMAND-47", "The pickup time is too soon");
            if (at > now + MAX_PREBOOK_AHEAD_MILLIS) throw new ApiError(400, "BOOKING-COMMAND-48", "The pickup time is too far ahead");
            d.scheduledAt = at;
        }
        d.notes = body.path("notes").asText(null);
        if (d.notes != null && d.notes.length() > 500) throw ApiError.bad("notes are limited to 500 characters");
        if (body.path("coupon").size() > 0) {
            d.coupon = coupons.owned(user, body.get("coupon").get(0).asText());
            if (d.coupon == null) throw new ApiError(400, "BOOKING-COMMAND-60", "Unknown coupon " + body.get("coupon").get(0).asText());
            if (d.coupon.code().expiresAt() < now) throw new ApiError(400, "BOOKING-COMMAND-61", "The coupon has expired");
            if (d.coupon.code().fleetId() != null && !d.coupon.code().fleetId().equals(d.offer.fleet().id())) {
                throw new ApiError(400, "BOOKING-COMMAND-62", "The coupon is not for this fleet");
            }
        }
        d.payment = payment(user, body.get("payment"));
        List<double[]> points = new ArrayList<>();
        points.add(new double[] {d.origin.get("latitude").asDouble(), d.origin.get("longitude").asDouble()});
        for (JsonNode w : d.waypoints) points.add(new double[] {w.get("latitude").asDouble(), w.get("longitude").asDouble()});
        points.add(new double[] {d.destination.get("latitude").asDouble(), d.destination.get("longitude").asDouble()});
        d.roadKm = Fleets.routeKm(points);
        d.price = Fleets.price(d.offer, d.roadKm, d.scheduledAt == null ? now : d.scheduledAt);
        if (body.hasNonNull("prepaidAmount")) d.tip = tip(body.get("prepaidAmount"), d.price);
        if (body.get("bookingProperties") instanceof ObjectNode p) d.bookingProperties = p;
        // The flight's arrival comes as an instant (arrivalTime) and goes back as the local time (arrivalTimeLocal).
        if (d.bookingProperties != null && d.bookingProperties.get("flightInfo") instanceof ObjectNode f && f.hasNonNull("arrivalTime"))
            f.put("arrivalTimeLocal", java.time.OffsetDateTime.parse(f.get("arrivalTime").asText())
                .atZoneSameInstant(java.time.ZoneId.systemDefault()).toLocalDateTime().toString());
        if (body.get("referenceFields") instanceof ObjectNode r) d.referenceFields = r;
        return d;
    }

    /** The request's payment (BookingRequestPayment) as the booking's payment (BookingPayment). */
    private ObjectNode payment(String user, JsonNode p) {
        if (p == null || !p.isObject()) throw ApiError.bad("payment is required");
        String type = p.path("type").asText("");
        String id = p.path("paymentMethodId").asText(null);
        ObjectNode n = Json.obj();
        switch (type) {
            case "cash" -> n.put("type", "cash");
            case "creditCard", "debitCard", "personalCard" -> {
                Payments.Card card = id == null ? null : payments.card(user, id);
                if (card == null) throw new ApiError(400, "PAYMENT-METHOD-NOT-FOUND", "Unknown payment method " + id);
                n.put("type", "creditCard").put("paymentMethodId", card.id).put("paymentProviderName", "stripe")
                    .put("bankStatementDescriptor", "TAXI BRUSSELS");
                ObjectNode pm = n.putObject("paymentMethod").put("id", card.id).put("brand", card.brand)
                    .put("number", card.last4 == null ? null : "**** **** **** " + card.last4);
                pm.set("expiration", card.expiration());
            }
            case "googlePay" -> {
                if (id == null) throw ApiError.bad("A Google Pay payment needs its paymentMethodId");
                n.put("type", "googlePay").put("paymentMethodId", id).put("paymentProviderName", "stripe");
                n.putObject("paymentMethod").put("id", id);
            }
            case "businessCard", "businessDispatchInvoice" ->
                throw new ApiError(400, "PAYMENT-METHOD-NOT-FOUND", "The user has no business account");
            default -> throw ApiError.bad("Payment type not accepted: " + type);
        }
        return n;
    }

    /** A tip (MonetaryAmount) checked, with its value in money worked out from the price. */
    private static ObjectNode tip(JsonNode t, double price) {
        if (t == null || !t.path("amount").isNumber()) throw ApiError.bad("tip.amount is required");
        double amount = t.get("amount").asDouble();
        String base = t.path("base").asText("currency");
        if (amount < 0) throw ApiError.bad("A tip can't be negative");
        double value;
        if (base.equals("currency")) {
            if (amount > 200) throw ApiError.bad("A tip can't exceed 200");
            value = amount;
        } else if (base.equals("percentage")) {
            if (amount > 100) throw ApiError.bad("A tip can't exceed 100 %");
            value = Json.round2(price * amount / 100);
        } else {
            throw ApiError.bad("tip.base must be currency or percentage");
        }
        return Json.obj().put("amount", amount).put("base", base).put("value", value);
    }

    private boolean hasRide(String user) {
        return bookings.values().stream().anyMatch(b -> b.user.equals(user) && b.confirmed && !b.ended() && !b.status.equals("BOOKED"));
    }

    /** POST v2/bookings/request. */
    Reply request(Call c) {
        long now = System.currentTimeMillis();
        tick(now);
        Draft d = draft(c.user, c.json(), null, now);
        if (d.scheduledAt == null && hasRide(c.user)) throw new ApiError(409, "BOOKING-COMMAND-56", "A ride is in progress already");
        Booking b = new Booking("bk-" + next++, c.user, now, false, d);
        bookings.put(b.id, b);
        return requested(b);
    }

    /** POST v2/bookings/pair/request: a ride in the taxi the user has paired with. */
    Reply requestPaired(Call c) {
        long now = System.currentTimeMillis();
        tick(now);
        Pairing.Intent intent = pairing.validated(c.user, now);
        if (intent == null) throw new ApiError(400, "BOOKING-COMMAND-57", "No validated pairing");
        if (intent.driver.busyWith != null) throw new ApiError(409, "BOOKING-COMMAND-57", "The paired taxi has a ride already");
        if (hasRide(c.user)) throw new ApiError(409, "BOOKING-COMMAND-56", "A ride is in progress already");
        Draft d = draft(c.user, c.json(), intent, now);
        Booking b = new Booking("bk-" + next++, c.user, now, true, d);
        b.driver = intent.driver;
        b.driver.busyWith = b.id;
        intent.bookingId = b.id;
        bookings.put(b.id, b);
        return requested(b);
    }

    private Booking mine(Call c) {
        tick(System.currentTimeMillis());
        Booking b = bookings.get(c.param(0));
        if (b == null || !b.user.equals(c.user)) throw ApiError.notFound("Unknown booking " + c.param(0));
        return b;
    }

    /** PUT v1/bookings/{id}/request: a change to a booking not yet under way, applied when confirmed. */
    Reply update(Call c) {
        long now = System.currentTimeMillis();
        Booking b = mine(c);
        if (b.paired || !(b.status.equals("BOOKED") || !b.confirmed)) {
            throw new ApiError(400, "BOOKING-UPDATE-NOT-ALLOWED", "The booking can't be changed any more");
        }
        Draft d = draft(c.user, c.json(), null, now);
        if (d.scheduledAt == null && hasRide(c.user)) throw new ApiError(409, "BOOKING-COMMAND-56", "A ride is in progress already");
        b.pending = d;
        return requested(b);
    }

    /** A request's answer; a booking that needs payment authorization gets its payment intent's client secret. */
    private Reply requested(Booking b) {
        if (authorizationRequired && b.paymentIntent == null && !b.confirmed) b.paymentIntent = "pi_" + b.id.replace("-", "");
        ObjectNode n = Json.obj().put("bookingId", b.id).put("requiresConfirmation", b.paymentIntent != null && !b.confirmed);
        if (b.paymentIntent != null && !b.confirmed) n.put("authorizationClientSecret", b.paymentIntent + "_secret_" + b.id);
        return Reply.json(n);
    }

    /** PUT/POST v1/bookings/{id}/confirm: places the booking, or applies its pending change. */
    Reply confirm(Call c) {
        long now = System.currentTimeMillis();
        Booking b = mine(c);
        if (b.paired) throw ApiError.bad("A paired booking is confirmed through the pairing");
        if (b.ended()) throw new ApiError(400, "BOOKING-CONFIRM-NOT-ALLOWED", "The booking is " + b.status);
        if (!b.confirmed && b.paymentIntent != null && !StripeStandIn.confirmed(b.paymentIntent)) {
            throw new ApiError(400, "BOOKING-PAYMENT-AUTHORIZATION-REQUIRED", "The payment is not authorized yet");
        }
        if (b.pending != null) {
            b.d = b.pending;
            b.pending = null;
            if (b.confirmed && b.d.scheduledAt == null && b.status.equals("BOOKED")) {
                b.status = "NEW";
                b.stepStart = now;
            }
            b.version++;
            b.updatedAt = now;
        }
        if (!b.confirmed) {
            b.confirmed = true;
            b.status = b.d.scheduledAt != null ? "BOOKED" : "NEW";
            b.stepStart = now;
            b.version++;
            b.updatedAt = now;
        }
        tick(now);
        return Reply.json(confirmJson(b)).etag(b.version);
    }

    /** POST v1/bookings/pair/{id}/confirm: the passenger is on board already. */
    Reply confirmPaired(Call c) {
        long now = System.currentTimeMillis();
        Booking b = mine(c);
        if (!b.paired) throw ApiError.bad("Not a paired booking");
        if (b.ended()) throw new ApiError(400, "BOOKING-CONFIRM-NOT-ALLOWED", "The booking is " + b.status);
        if (!b.confirmed) {
            b.confirmed = true;
            b.status = "DROPPINGOFF";
            b.pickedUpAt = now;
            b.stepStart = now;
            b.version++;
            b.updatedAt = now;
        }
        return Reply.json(confirmJson(b)).etag(b.version);
    }

    /** POST v1/bookings/{id}/cancel: possible until the passenger is on board; late cancellations cost a fee. */
    Reply cancel(Call c) {
        long now = System.currentTimeMillis();
        Booking b = mine(c);
        if (b.ended() || b.status.equals("DROPPINGOFF")) {
            throw new ApiError(400, "BOOKING-CANCEL-NOT-ALLOWED", "The booking can't be cancelled when " + b.status);
        }
        if (b.status.equals("ARRIVED")) b.cancellationFee = LATE_CANCELLATION_FEE;
        if (b.driver != null && b.id.equals(b.driver.busyWith)) b.driver.busyWith = null;
        b.status = "CUSTOMER_CANCELLED";
        b.endedAt = now;
        b.pending = null;
        b.version++;
        b.updatedAt = now;
        return Reply.empty().etag(b.version);
    }

    /** PUT v1/bookings/{id}/tip. */
    Reply tip(Call c) {
        long now = System.currentTimeMillis();
        Booking b = mine(c);
        if (!b.confirmed || b.status.endsWith("CANCELLED")) throw new ApiError(400, "BOOKING-TIP-NOT-ALLOWED", "No tip on this booking");
        b.d.tip = tip(c.json().get("tip"), b.d.price);
        b.version++;
        b.updatedAt = now;
        return Reply.empty().etag(b.version);
    }

    /** POST v1/bookings/{id}/ratings: one rating (1 to 5) of a completed ride. */
    Reply rate(Call c) {
        long now = System.currentTimeMillis();
        Booking b = mine(c);
        ObjectNode body = c.json();
        JsonNode rate = body.has("rate") ? body.get("rate") : body.get("rating");
        if (rate == null || !rate.canConvertToInt() || rate.asInt() < 1 || rate.asInt() > 5) throw ApiError.bad("rate must be 1 to 5");
        if (!b.status.equals("COMPLETED")) throw new ApiError(400, "RATING-NOT-ALLOWED", "Only a completed ride can be rated");
        if (b.ratings.size() > 0) throw new ApiError(409, "RATING-EXISTS", "The ride is rated already");
        ObjectNode r = b.ratings.addObject().put("id", "rt-" + b.id.substring(3)).put("entityType", "booking")
            .put("rate", rate.asInt()).put("comment", body.path("comment").asText(null)).put("createdAt", Json.date(now));
        ArrayNode feedbacks = r.putArray("feedbacks");
        body.path("feedbacks").forEach(feedbacks::add);
        b.version++;
        b.updatedAt = now;
        return Reply.json(201, r).etag(b.version);
    }

    /** GET v1/bookings/{id}/ratings. */
    Reply ratings(Call c) { return Reply.json(mine(c).ratings); }

    /** GET v1/bookings/{id}. */
    Reply get(Call c) {
        Booking b = mine(c);
        return Reply.json(json(b, System.currentTimeMillis(), c.baseUrl)).etag(b.version);
    }

    /** GET v2/bookings/active/me?limit: the rides under way, newest first. */
    Reply active(Call c) {
        long now = System.currentTimeMillis();
        tick(now);
        Integer limit = c.optInt("limit");
        if (limit != null && limit < 1) throw ApiError.bad("limit must be positive");
        ArrayNode list = Json.arr();
        List<Booking> mine = new ArrayList<>(bookings.values());
        mine.sort(Comparator.comparingLong((Booking b) -> b.createdAt).reversed());
        for (Booking b : mine) {
            if (b.user.equals(c.user) && b.confirmed && !b.ended() && !b.status.equals("BOOKED")
                && (limit == null || list.size() < limit)) {
                list.add(json(b, now, c.baseUrl));
            }
        }
        return Reply.json(list);
    }

    private static String category(Booking b) {
        if (!b.confirmed) return null;
        return switch (b.status) {
            case "COMPLETED" -> "past";
            case "CUSTOMER_CANCELLED", "DISPATCH_CANCELLED" -> "cancelled";
            case "BOOKED" -> "future";
            default -> "current";
        };
    }

    private static Long pickupTime(Booking b) { return b.d.scheduledAt != null ? b.d.scheduledAt : b.pickedUpAt; }

    /** GET v2/history/me: the user's bookings of the filtered kinds, sorted, one page (from 0) at a time. */
    Reply history(Call c) {
        long now = System.currentTimeMillis();
        tick(now);
        Integer page = c.optInt("page"), per = c.optInt("maxPerPage");
        if (page == null || page < 0) throw ApiError.bad("page must be 0 or more");
        if (per == null || per < 1 || per > 100) throw ApiError.bad("maxPerPage must be 1 to 100");
        Set<String> kinds = new HashSet<>(c.qs("filter[]"));
        for (String k : kinds) {
            if (!Set.of("past", "cancelled", "future", "current").contains(k)) throw ApiError.bad("Unknown filter " + k);
        }
        String sort = c.q("sort") == null || c.q("sort").isBlank() ? "-createdAt" : c.q("sort");
        boolean desc = sort.startsWith("-");
        Function<Booking, Long> key = switch (desc ? sort.substring(1) : sort) {
            case "createdAt" -> b -> b.createdAt;
            case "pickupTime" -> Bookings::pickupTime;
            case "completedAt" -> b -> b.endedAt;
            case "updatedAt" -> b -> b.updatedAt;
            default -> throw ApiError.bad("Unknown sort " + sort);
        };
        String startText = c.q("completedAtStart");
        Long start = startText == null || startText.isBlank() ? null : Json.parseDate(Json.MAPPER.getNodeFactory().textNode(startText), "completedAtStart");
        List<Booking> found = new ArrayList<>();
        for (Booking b : bookings.values()) {
            String kind = category(b);
            if (!b.user.equals(c.user) || kind == null || (!kinds.isEmpty() && !kinds.contains(kind))) continue;
            if (start != null && b.endedAt != null && b.endedAt < start) continue;
            found.add(b);
        }
        Comparator<Long> order = desc ? Comparator.reverseOrder() : Comparator.naturalOrder();
        found.sort(Comparator.comparing(key, Comparator.nullsLast(order)));
        int from = (int) Math.min(found.size(), (long) page * per);
        int to = Math.min(found.size(), from + per);
        ArrayNode list = Json.arr();
        for (Booking b : found.subList(from, to)) list.add(json(b, now, c.baseUrl));
        int last = Math.max(0, (found.size() - 1) / per);
        StringBuilder link = new StringBuilder();
        if (page < last) link.append(pageLink(c, page + 1, per, "next")).append(", ");
        link.append(pageLink(c, last, per, "last"));
        return Reply.json(list).header("Link", link.toString());
    }

    private static String pageLink(Call c, int page, int per, String rel) {
        StringBuilder url = new StringBuilder(c.baseUrl).append(c.path.substring(1)).append("?page=").append(page)
            .append("&maxPerPage=").append(per);
        for (Map.Entry<String, List<String>> e : c.query.entrySet()) {
            if (e.getKey().equals("page") || e.getKey().equals("maxPerPage")) continue;
            for (String v : e.getValue()) url.append('&').append(Json.enc(e.getKey())).append('=').append(Json.enc(v));
        }
        return "<" + url + ">; per_page=\"" + per + "\"; rel=\"" + rel + "\"";
    }

    /** GET v3/history/details/{id}. */
    Reply historyDetails(Call c) {
        Booking b = mine(c);
        if (!b.confirmed) throw ApiError.notFound("Unknown booking " + c.param(0));
        return Reply.json(json(b, System.currentTimeMillis(), c.baseUrl));
    }

    /** GET /v1/recents/me?max: the places of the user's bookings, newest first, each once. */
    Reply recents(Call c) {
        tick(System.currentTimeMillis());
        Integer max = c.optInt("max");
        if (max != null && max < 0) throw ApiError.bad("max must be 0 or more");
        int limit = max == null ? 10 : max;
        List<Booking> mine = new ArrayList<>();
        for (Booking b : bookings.values()) if (b.user.equals(c.user) && b.confirmed) mine.add(b);
        mine.sort(Comparator.comparingLong((Booking b) -> b.createdAt).reversed());
        ArrayNode list = Json.arr();
        Set<String> seen = new HashSet<>();
        for (Booking b : mine) {
            List<ObjectNode> places = new ArrayList<>();
            places.add(b.d.destination);
            b.d.waypoints.forEach(w -> places.add((ObjectNode) w));
            places.add(b.d.origin);
            for (ObjectNode p : places) {
                String text = p.path("address").asText("");
                String key = text.isEmpty() ? p.get("latitude").asText() + "," + p.get("longitude").asText() : text;
                if (list.size() >= limit || !seen.add(key)) continue;
                ObjectNode r = list.addObject().put("id", "rec-" + Integer.toHexString(key.hashCode()))
                    .put("address", text).put("latitude", p.get("latitude").asDouble()).put("longitude", p.get("longitude").asDouble());
                r.set("locationTypes", p.path("locationTypes").deepCopy());
            }
        }
        return Reply.json(list);
    }

    /** GET /track/{id}: the public page a shared ride links to. */
    Reply trackingPage(Call c) {
        long now = System.currentTimeMillis();
        tick(now);
        Booking b = bookings.get(c.param(0));
        if (b == null || !b.confirmed) return Reply.html(404, "<!DOCTYPE html><html><body><p>Unknown ride</p></body></html>");
        String where = b.driver == null ? "" : "<p>Driver " + Json.html(b.driver.givenName) + " at " + b.driver.lat + ", " + b.driver.lon + "</p>";
        return Reply.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Ride " + b.id + "</title></head><body><h1>Ride "
            + b.id + "</h1><p>" + b.status + "</p>" + where + "</body></html>");
    }

    // --- the booking's forms

    private ObjectNode pricing(Booking b) {
        ObjectNode p = Json.obj();
        double fee = b.d.offer.fleet().bookingFee();
        double tip = b.d.tip == null ? 0 : b.d.tip.get("value").asDouble();
        boolean cancelled = b.status.endsWith("CANCELLED");
        p.put("price", cancelled ? 0 : b.d.price).put("additionalFees", 0.0);
        if (fee > 0 && !cancelled) p.putObject("fleetFee").put("amount", fee).put("base", "currency").put("value", fee);
        else p.putNull("fleetFee");
        // Waiting at the pickup, the fee a cancellation would cost shows before the passenger cancels.
        Double cancelFee = b.cancellationFee != null ? b.cancellationFee : b.status.equals("ARRIVED") ? (Double) LATE_CANCELLATION_FEE : null;
        if (cancelFee != null) p.put("prematureCancellationFee", cancelFee); else p.putNull("prematureCancellationFee");
        p.putNull("passengerNoShowFee");
        if (b.d.tip != null) p.set("tip", b.d.tip); else p.putNull("tip");
        ArrayNode discounts = p.putArray("discounts");
        double total = cancelled ? (b.cancellationFee == null ? 0 : b.cancellationFee) : Json.round2(b.d.price + fee + tip);
        double off = b.d.coupon == null || cancelled ? 0 : b.d.coupon.discount(b.d.price);
        if (off > 0) {
            ObjectNode d = discounts.addObject().put("id", b.d.coupon.id()).put("type", "coupon").put("displayName", b.d.coupon.code().title());
            d.putObject("discountConfiguration").put("amount", b.d.coupon.code().amount()).put("base", b.d.coupon.code().base()).put("value", off);
        }
        p.put("totalPriceWithoutDiscount", total).put("totalPrice", Json.round2(total - off));
        return p;
    }

    /** The booking in the form of the app's Booking, with the fields the history models read. */
    ObjectNode json(Booking b, long now, String baseUrl) {
        ObjectNode n = Json.obj().put("id", b.id).put("bookingId", b.id).put("dispatchId", b.dispatchId)
            .put("createdAt", Json.date(b.createdAt)).put("updatedAt", Json.date(b.updatedAt)).put("timezone", Fleets.ZONE.getId());
        n.set("origin", b.d.origin);
        n.set("destination", b.d.destination);
        n.set("waypoints", b.d.waypoints);
        n.put("offerId", b.d.offer.id());
        n.set("offer", fleets.offerJson(b.d.offer, null));
        n.put("status", b.status).put("scheduleType", b.d.scheduledAt != null ? "PREBOOKING" : "ASAP");
        Long pickup = pickupTime(b);
        n.put("pickupTime", pickup == null ? null : Json.date(pickup));
        n.put("completedAt", b.status.equals("COMPLETED") ? Json.date(b.endedAt) : null);
        n.put("cancelledAt", b.status.endsWith("CANCELLED") ? Json.date(b.endedAt) : null);
        n.put("userId", accounts.userId(b.user));
        if (b.status.equals("ENROUTE") && b.driver != null) {
            n.put("estimatedTimeArrival", Fleets.minutes(Geo.km(b.driver.lat, b.driver.lon, b.lat(b.d.origin), b.lon(b.d.origin))));
        } else {
            n.putNull("estimatedTimeArrival");
        }
        if (b.driver != null && b.confirmed) {
            n.set("driver", b.driver.json());
            n.set("vehicle", b.driver.vehicleJson());
            n.put("contactPhoneNumber", String.format("+32 470 00 00 %02d", Integer.parseInt(b.driver.id.replaceAll("\\D", ""))));
        } else {
            n.putNull("driver");
            n.putNull("vehicle");
            n.putNull("contactPhoneNumber");
        }
        n.put("notes", b.d.notes);
        if (b.d.tip != null) n.set("tip", b.d.tip); else n.putNull("tip");
        n.set("payment", b.d.payment);
        // While dispatch searches a ride for now, the wait is short (long when few drivers are free):
        // the seconds the search has left.
        if (b.confirmed && b.status.equals("NEW") && b.d.scheduledAt == null) {
            n.putObject("waitingTime").put("type", longWait ? "long" : "short").put("value", Math.max(0, (b.stepStart + stepMillis - now) / 1000));
        } else {
            n.putNull("waitingTime");
        }
        if (b.d.bookingProperties != null) n.set("bookingProperties", b.d.bookingProperties); else n.putNull("bookingProperties");
        if (b.d.referenceFields != null) n.set("referenceFields", b.d.referenceFields);
        n.set("pricing", pricing(b));
        n.set("ratings", b.ratings);
        n.putObject("publicElnoViaConfig").put("url", baseUrl + "track/" + b.id);
        return n;
    }

    /** The booking in the form of ConfirmBookingResponse; only a prebooking has a pickup time here. */
    private ObjectNode confirmJson(Booking b) {
        ObjectNode n = Json.obj().put("id", b.id);
        n.set("origin", b.d.origin);
        n.set("destination", b.d.destination);
        n.set("waypoints", b.d.waypoints);
        n.set("offer", fleets.offerJson(b.d.offer, null));
        n.put("pickupTime", b.d.scheduledAt == null ? null : Json.date(b.d.scheduledAt));
        n.put("notes", b.d.notes);
        n.set("payment", b.d.payment);
        n.putNull("waitingTime");
        if (b.d.bookingProperties != null) n.set("bookingProperties", b.d.bookingProperties); else n.putNull("bookingProperties");
        return n;
    }
}
