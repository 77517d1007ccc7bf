// Part of the backend stand-in (see BackendStandIn): the coupon service behind the app's promo codes.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Promo codes the service knows, and the coupons each user has added with them. */
final class Coupons {
    /** A promo code: its discount (currency or percentage), the fleet it is for (any when null) and its expiry. */
    record Code(String code, String title, double amount, String base, String fleetId, long expiresAt) {}

    /** A code a user has added: the coupon a booking names by id. */
    record Coupon(String id, Code code) {
        ObjectNode json() {
            ObjectNode n = Json.obj().put("id", id).put("title", code.title).put("fleetId", code.fleetId)
                .put("expiryDate", Json.date(code.expiresAt));
            n.putObject("discount").put("amount", code.amount).put("base", code.base);
            return n;
        }

        /** What it takes off a price. */
        double discount(double price) {
            return Json.round2(Math.min(price, code.base.equals("percentage") ? price * code.amount / 100 : code.amount));
        }
    }

    private final List<Code> codes;
    private final Map<String, List<Coupon>> byUser = new HashMap<>();
    private int next = 1;

    Coupons(long now) {
        long month = Duration.ofDays(30).toMillis();
        codes = List.of(
            new Code("WELCOME5", "Welcome", 5, "currency", "city-taxi", now + month),
            new Code("GREEN10", "Green Cabs", 10, "percentage", "green-cabs", now + month),
            new Code("SPRING23", "Spring", 15, "percentage", null, now - month));
    }

    private List<Coupon> of(String user) {
        return byUser.computeIfAbsent(user, u -> new ArrayList<>());
    }

    Coupon owned(String user, String id) {
        return of(user).stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    /** GET v1/coupons/me?page&pageSize[&promotionCode]: the user's coupons, newest first. */
    Reply list(Call c) {
        int page = c.optInt("page") == null ? 0 : c.optInt("page");
        int size = c.optInt("pageSize") == null ? 20 : c.optInt("pageSize");
        if (page < 0 || size < 1) throw ApiError.bad("page must be 0 or more and pageSize 1 or more");
        String code = c.q("promotionCode");
        List<Coupon> mine = of(c.user).stream().filter(x -> code == null || x.code.code.equalsIgnoreCase(code)).toList();
        ArrayNode out = Json.arr();
        for (int i = mine.size() - 1 - page * size; i >= 0 && out.size() < size; i--) out.add(mine.get(i).json());
        return Reply.json(out);
    }

    /** POST v1/coupons/me {promotionCode}: adds the code's coupon; unknown, expired or already added codes are refused. */
    Reply add(Call c) {
        String text = c.json().path("promotionCode").asText("").trim();
        Code code = codes.stream().filter(x -> x.code.equalsIgnoreCase(text)).findFirst().orElse(null);
        if (code == null) throw new ApiError(400, "COUPON-SERVICE-01", "Unknown promo code " + text);
        if (code.expiresAt < System.currentTimeMillis()) throw new ApiError(400, "COUPON-SERVICE-02", "The promo code has expired");
        if (of(c.user).stream().anyMatch(x -> x.code == code)) throw new ApiError(400, "COUPON-SERVICE-03", "The promo code is added already");
        Coupon coupon = new Coupon("cp-" + next++, code);
        of(c.user).add(coupon);
        return Reply.json(Json.arr().add(coupon.json()));
    }

    void deleteUser(String user) {
        byUser.remove(user);
    }
}
