// Stands in for the app's REST backend (fleets, drivers and pricing), which can't be had here:
// offers per fleet and vehicle type with ETAs from the nearest free driver, fares from the
// haversine distance of the route, and the states of the drivers near a point.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Fleets {
    static final ZoneId ZONE = ZoneId.of("Europe/Brussels");
    /** Road distance is about this much longer than the straight line. */
    static final double ROAD_FACTOR = 1.3;
    static final double SPEED_KMH = 25.0;
    static final double NIGHT_SURCHARGE_PERCENT = 20.0;

    record Vehicle(String type, String alias, int seats, double factor) {}

    /** fareType is the fare's type on the wire: FIXED, ESTIMATE or RANGE. */
    record Fleet(String id, String name, String fleetType, String fareType, double base, double perKm, double bookingFee,
                 boolean delivery, List<Vehicle> vehicles) {}

    record OfferRef(Fleet fleet, Vehicle vehicle) {
        String id() { return fleet.id + "-" + vehicle.type; }
    }

    static final class Driver {
        final String id, ref, givenName, familyName, license, fleetId, vehicleType, make, model, colour, plate;
        final int year;
        double lat, lon;
        String busyWith;

        Driver(String id, String ref, String givenName, String familyName, String fleetId, String vehicleType, String make,
               String model, String colour, String plate, int year, double lat, double lon) {
            this.id = id;
            this.ref = ref;
            this.givenName = givenName;
            this.familyName = familyName;
            this.license = "BXL-" + ref;
            this.fleetId = fleetId;
            this.vehicleType = vehicleType;
            this.make = make;
            this.model = model;
            this.colour = colour;
            this.plate = plate;
            this.year = year;
            this.lat = lat;
            this.lon = lon;
        }

        /** The driver in the form of the app's BookingDriver. */
        ObjectNode json() {
            ObjectNode n = Json.obj().put("id", id).put("ref", ref).put("name", givenName + " " + familyName)
                .put("givenName", givenName).put("familyName", familyName).put("firstName", givenName)
                .put("lastName", familyName).put("license", license);
            n.putNull("pictureUrl");
            n.putObject("currentPosition").put("latitude", lat).put("longitude", lon);
            return n;
        }

        /** The vehicle in the form of the app's BookingVehicle (with the names the history models read too). */
        ObjectNode vehicleJson() {
            ObjectNode n = Json.obj().put("id", "veh-" + id).put("make", make).put("model", model).put("year", year)
                .put("colour", colour).put("color", colour).put("plate", plate).put("licenceRegistration", plate)
                .put("registration", plate).put("reference", ref).put("ref", ref).put("vehicleType", vehicleType);
            n.putNull("mapIconUrl");
            return n;
        }
    }

    static final List<Fleet> FLEETS = List.of(
        new Fleet("city-taxi", "City Taxi Brussels", "taxi", "ESTIMATE", 2.60, 1.80, 0.50, false, List.of(
            new Vehicle("standard", "Sedan", 4, 1.0), new Vehicle("van", "Van", 7, 1.3))),
        new Fleet("green-cabs", "Green Cabs", "private", "FIXED", 3.00, 1.60, 0.0, false, List.of(
            new Vehicle("standard", "Electric", 4, 1.0), new Vehicle("wheelchair", "Accessible", 4, 1.1))),
        new Fleet("swift-courier", "Swift Courier", "courier", "RANGE", 5.00, 1.20, 0.0, true, List.of(
            new Vehicle("courier", "Bike courier", 0, 1.0))));

    final List<Driver> drivers = List.of(
        new Driver("drv-1", "CT101", "Amina", "Lahlou", "city-taxi", "standard", "Toyota", "Prius", "black", "1-ABC-101", 2022, 50.8480, 4.3500),
        new Driver("drv-2", "CT102", "Jan", "Peeters", "city-taxi", "standard", "Skoda", "Octavia", "white", "1-ABC-102", 2021, 50.8390, 4.3600),
        new Driver("drv-3", "CT201", "Marc", "Dubois", "city-taxi", "van", "Mercedes", "Vito", "grey", "1-ABC-201", 2020, 50.8560, 4.3450),
        new Driver("drv-4", "GC301", "Sofie", "Janssens", "green-cabs", "standard", "Tesla", "Model 3", "blue", "1-GRN-301", 2023, 50.8300, 4.3700),
        new Driver("drv-5", "GC302", "Youssef", "El Idrissi", "green-cabs", "wheelchair", "Volkswagen", "Caddy", "white", "1-GRN-302", 2022, 50.8450, 4.3800),
        new Driver("drv-6", "SC401", "Lena", "Maes", "swift-courier", "courier", "Riese & Müller", "Load 75", "green", "SC-401", 2024, 50.8500, 4.3550));

    static OfferRef offer(String key) {
        if (key == null) return null;
        for (Fleet f : FLEETS) {
            for (Vehicle v : f.vehicles) {
                OfferRef ref = new OfferRef(f, v);
                if (ref.id().equals(key)) return ref;
            }
            if (f.id.equals(key)) return new OfferRef(f, f.vehicles.get(0));
        }
        return null;
    }

    Driver driver(String id) {
        return drivers.stream().filter(d -> d.id.equals(id)).findFirst().orElse(null);
    }

    /** The nearest driver of the offer's fleet and vehicle type who has no ride. */
    Driver nearestFree(OfferRef offer, double lat, double lon) {
        return drivers.stream()
            .filter(d -> d.busyWith == null && d.fleetId.equals(offer.fleet.id) && d.vehicleType.equals(offer.vehicle.type))
            .min(Comparator.comparingDouble(d -> Geo.km(lat, lon, d.lat, d.lon))).orElse(null);
    }

    /** Minutes to drive the straight-line distance on roads at city speed, at least one. */
    static int minutes(double straightKm) {
        return Math.max(1, (int) Math.ceil(straightKm * ROAD_FACTOR / SPEED_KMH * 60));
    }

    /** Road kilometres through the points, each a {lat, lon} pair. */
    static double routeKm(List<double[]> points) {
        double km = 0;
        for (int i = 1; i < points.size(); i++) {
            km += Geo.km(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        }
        return km * ROAD_FACTOR;
    }

    static boolean night(long when) {
        int hour = Instant.ofEpochMilli(when).atZone(ZONE).getHour();
        return hour >= 22 || hour < 6;
    }

    /** The price of a ride on the offer over roadKm kilometres starting at the given time. */
    static double price(OfferRef offer, double roadKm, long when) {
        double p = (offer.fleet.base + offer.fleet.perKm * roadKm) * offer.vehicle.factor;
        if (night(when)) p *= 1 + NIGHT_SURCHARGE_PERCENT / 100;
        return Json.round2(p);
    }

    /** The offer in the form of the app's Offer. */
    ObjectNode offerJson(OfferRef o, Integer etaMinutes) {
        ObjectNode n = Json.obj().put("id", o.id()).put("name", o.fleet.name + " " + o.vehicle.alias)
            .put("fleetId", o.fleet.id).put("fleetType", o.fleet.fleetType).put("isBookingFeeApplied", o.fleet.bookingFee > 0);
        ObjectNode props = n.putObject("properties").put("seats", o.vehicle.seats).put("vehicleType", o.vehicle.type)
            .put("vehicleAlias", o.vehicle.alias).put("companyName", o.fleet.name);
        props.putNull("iconUrl");
        if (etaMinutes != null) n.putObject("eta").put("duration", etaMinutes);
        return n;
    }

    Integer eta(OfferRef o, double lat, double lon) {
        Driver d = nearestFree(o, lat, lon);
        return d == null ? null : minutes(Geo.km(lat, lon, d.lat, d.lon));
    }

    /** GET v4/offersEta/{offerType}: the offers of every fleet serving the pickup, with the ETA of its nearest free driver. */
    Reply offers(Call c) {
        String type = c.param(0);
        if (!type.equals("standard") && !type.equals("delivery")) throw ApiError.bad("offerType must be standard or delivery");
        double plat = c.needDouble("pickupLatitude"), plon = c.needDouble("pickupLongitude");
        double dlat = c.needDouble("destinationLatitude"), dlon = c.needDouble("destinationLongitude");
        Geo.checkCoordinates(plat, plon);
        Geo.checkCoordinates(dlat, dlon);
        if (c.q("businessAccountId") == null) throw ApiError.bad("businessAccountId is required");
        c.need("lang");
        ObjectNode root = Json.obj();
        ArrayNode list = root.putArray("offers");
        if (Geo.covered(plat, plon)) {
            for (Fleet f : FLEETS) {
                if (f.delivery != type.equals("delivery")) continue;
                for (Vehicle v : f.vehicles) {
                    OfferRef o = new OfferRef(f, v);
                    list.add(offerJson(o, eta(o, plat, plon)));
                }
            }
        }
        return Reply.json(root);
    }

    /** POST /v2/fare: the fare of the offer along pickup, vias and destination. */
    Reply fare(Call c) {
        ObjectNode body = c.json();
        OfferRef o = offer(body.path("offerId").asText(null));
        if (o == null) throw ApiError.bad("Unknown offerId " + body.path("offerId").asText(""));
        List<double[]> points = new ArrayList<>();
        points.add(point(body.get("pickup"), "pickup"));
        for (JsonNode via : body.path("vias")) points.add(point(via, "via"));
        points.add(point(body.get("destination"), "destination"));
        long when = body.hasNonNull("pickupTime") ? Json.parseDate(body.get("pickupTime"), "pickupTime") : System.currentTimeMillis();
        return Reply.json(fareJson(o, routeKm(points), when));
    }

    static ObjectNode fareJson(OfferRef o, double roadKm, long when) {
        double price = price(o, roadKm, when);
        ObjectNode n = Json.obj().put("offerId", o.id()).put("type", o.fleet.fareType).put("price", price)
            .put("currency", "EUR").put("distance", Json.round2(roadKm));
        switch (o.fleet.fareType) {
            case "FIXED" -> n.put("roundedPrice", price);
            case "RANGE" -> n.put("roundedPrice", Math.ceil(price)).put("minimumFare", (int) Math.floor(price * 0.9))
                .put("maximumFare", (int) Math.ceil(price * 1.15));
            default -> n.put("roundedPrice", Math.ceil(price));
        }
        if (night(when)) {
            double base = price / (1 + NIGHT_SURCHARGE_PERCENT / 100);
            n.putObject("surgePrice").put("amount", NIGHT_SURCHARGE_PERCENT).put("base", "percentage")
                .put("value", Json.round2(price - base));
        } else {
            n.putNull("surgePrice");
        }
        return n;
    }

    /** A {lat, lon} pair from a BookingLocation, 400 when it has no coordinates. */
    static double[] point(JsonNode loc, String what) {
        if (loc == null || !loc.path("latitude").isNumber() || !loc.path("longitude").isNumber()) {
            throw ApiError.bad(what + " needs a latitude and a longitude");
        }
        double lat = loc.get("latitude").asDouble(), lon = loc.get("longitude").asDouble();
        Geo.checkCoordinates(lat, lon);
        return new double[] {lat, lon};
    }

    /** GET /v1/driver-states: drivers within 5 km of the point, nearest first. */
    Reply driverStates(Call c) {
        double lat = c.needDouble("latitude"), lon = c.needDouble("longitude");
        Geo.checkCoordinates(lat, lon);
        Integer limit = c.optInt("limit");
        if (limit != null && limit <= 0) throw ApiError.bad("limit must be positive");
        String status = c.q("status");
        if (status != null && !status.equals("available") && !status.equals("busy")) throw ApiError.bad("status must be available or busy");
        List<Driver> near = new ArrayList<>();
        for (Driver d : drivers) {
            String s = d.busyWith == null ? "available" : "busy";
            if (Geo.km(lat, lon, d.lat, d.lon) <= 5.0 && (status == null || status.equals(s))) near.add(d);
        }
        near.sort(Comparator.comparingDouble(d -> Geo.km(lat, lon, d.lat, d.lon)));
        ArrayNode list = Json.arr();
        for (Driver d : near.subList(0, Math.min(near.size(), limit == null ? 10 : limit))) {
            ObjectNode n = list.addObject().put("driverId", d.id).put("status", d.busyWith == null ? "available" : "busy")
                .put("fleetId", d.fleetId).put("vehicleType", d.vehicleType);
            n.putObject("driverLocation").put("latitude", d.lat).put("longitude", d.lon);
            n.putNull("mapIconUrl");
        }
        return Reply.json(list);
    }
}
