// Stands in for the app's REST backend (saved payment methods), which can't be had here: a setup
// secret per card to add, the card saved from the confirmed payment method id, listing, reading
// and deleting. Nothing is ever charged.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Payments {
    static final class Card {
        final String id, brand, last4, cardholderName;
        final Integer expMonth, expYear;

        Card(String id, String brand, String last4, String cardholderName, Integer expMonth, Integer expYear) {
            this.id = id;
            this.brand = brand;
            this.last4 = last4;
            this.cardholderName = cardholderName;
            this.expMonth = expMonth;
            this.expYear = expYear;
        }

        ObjectNode expiration() {
            ObjectNode n = Json.obj();
            if (expMonth != null) n.put("month", expMonth); else n.putNull("month");
            if (expYear != null) n.put("year", expYear); else n.putNull("year");
            return n;
        }
    }

    /** Last four digits of the card networks' test numbers, for a payment method id that names only the brand. */
    private static final Map<String, String> TEST_LAST4 = Map.of("visa", "4242", "mastercard", "4444", "amex", "8431",
        "discover", "1117", "diners", "0004", "jcb", "0000", "unionpay", "0005");

    /** Saved cards per user, the default first. */
    private final Map<String, List<Card>> cards = new HashMap<>();
    /** Setup secrets handed out and not yet used, per user. */
    private final Map<String, Deque<String>> setups = new HashMap<>();

    List<Card> cards(String user) { return cards.computeIfAbsent(user, u -> new ArrayList<>()); }

    /** Business accounts' invoice methods per user, each {method id, account id, account name}. */
    private final Map<String, List<String[]>> business = new HashMap<>();

    List<String[]> business(String user) { return business.computeIfAbsent(user, u -> new ArrayList<>()); }

    Card card(String user, String id) {
        return cards(user).stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    void deleteUser(String user) {
        cards.remove(user);
        business.remove(user);
        setups.remove(user);
    }

    private static String provider(Call c, boolean fromBody) {
        String name = fromBody ? c.json().path("paymentProviderName").asText("") : c.q("paymentProviderName");
        if (name == null || name.isBlank()) throw ApiError.bad("paymentProviderName is required");
        return name;
    }

    /** GET v2/payment/methods/me: the user's cards, then their business accounts' invoice methods, in the form of PaymentMethodV2. */
    Reply list(Call c) {
        provider(c, false);
        ArrayNode list = Json.arr();
        for (Card card : cards(c.user)) {
            ObjectNode n = list.addObject().put("id", card.id).put("ownerType", "personal").put("paymentMethodType", "personalCard")
                .put("displayName", displayName(card)).put("canPassengerEdit", true);
            n.set("stripePaymentMethod", provider(card));
            n.putNull("businessAccount");
        }
        for (String[] account : business(c.user)) {
            ObjectNode n = list.addObject().put("id", account[0]).put("ownerType", "business")
                .put("paymentMethodType", "businessDispatchInvoice").put("displayName", account[2]).put("canPassengerEdit", false);
            n.set("businessAccount", Json.obj().put("id", account[1]).put("name", account[2]));
        }
        return Reply.json(list);
    }

    /** GET v2/payment/methods/{id}: one card in the form of PaymentMethod. */
    Reply get(Call c) {
        provider(c, false);
        Card card = card(c.user, c.param(0));
        if (card == null) throw ApiError.notFound("Unknown payment method " + c.param(0));
        ObjectNode n = Json.obj().put("id", card.id).put("paymentType", "creditCard").put("displayName", displayName(card))
            .put("accountType", "personal").put("canUserEdit", true);
        n.set("providerPaymentMethod", provider(card));
        return Reply.json(n);
    }

    /** POST v1/payment/methods: a setup secret for the card the app is about to add. */
    Reply setup(Call c) {
        provider(c, true);
        // Stripe's client-secret form: no underscore inside the id or the secret part.
        String secret = "seti_" + Json.token(12).replace('_', 'x') + "_secret_" + Json.token(12).replace('_', 'x');
        setups.computeIfAbsent(c.user, u -> new ArrayDeque<>()).add(secret);
        return Reply.json(Json.obj().put("secret", secret));
    }

    /**
     * POST v1/payment/methods/{id}: a known card becomes the default; an unknown id is the payment
     * method the app set up, saved as a card when a setup secret is open.
     */
    Reply confirm(Call c) {
        ObjectNode body = c.json();
        provider(c, true);
        String id = c.param(0);
        List<Card> list = cards(c.user);
        Card known = card(c.user, id);
        if (known != null) {
            list.remove(known);
            list.add(0, known);
            return Reply.empty();
        }
        Deque<String> open = setups.get(c.user);
        if (open == null || open.isEmpty()) throw new ApiError(400, "PAYMENT-METHOD-SETUP-MISSING", "No card setup is open for this user");
        open.poll();
        // A payment method the Stripe stand-in made from a typed card is saved as that card.
        StripeStandIn.Made made = StripeStandIn.made(id);
        if (made != null) {
            list.add(new Card(id, made.brand, made.last4, made.name, made.expMonth, made.expYear));
            return Reply.empty();
        }
        String lower = id.toLowerCase(Locale.ROOT);
        String brand = body.hasNonNull("brand") ? body.get("brand").asText()
            : TEST_LAST4.keySet().stream().filter(lower::contains).findFirst().orElse(null);
        String digits = id.replaceAll("^.*?(\\d{4})$", "$1");
        String last4 = body.hasNonNull("last4") ? body.get("last4").asText()
            : digits.length() == 4 && !digits.equals(id) ? digits : brand == null ? null : TEST_LAST4.get(brand);
        Integer month = body.hasNonNull("expMonth") ? body.get("expMonth").asInt() : null;
        Integer year = body.hasNonNull("expYear") ? body.get("expYear").asInt() : null;
        if (month != null && (month < 1 || month > 12)) throw ApiError.bad("expMonth must be 1 to 12");
        list.add(new Card(id, brand, last4, body.path("cardholderName").asText(null), month, year));
        return Reply.empty();
    }

    /** DELETE v1/payment/methods/{id}. */
    Reply delete(Call c) {
        provider(c, true);
        Card card = card(c.user, c.param(0));
        if (card == null) throw ApiError.notFound("Unknown payment method " + c.param(0));
        cards(c.user).remove(card);
        return Reply.empty();
    }

    static String displayName(Card card) {
        String brand = card.brand == null ? "Card" : card.brand.substring(0, 1).toUpperCase(Locale.ROOT) + card.brand.substring(1);
        return card.last4 == null ? brand : brand + " •••• " + card.last4;
    }

    /** The card in the form of ProviderPaymentMethod. */
    static ObjectNode provider(Card card) {
        ObjectNode n = Json.obj().put("id", card.id).put("isValid", true).put("brand", card.brand).put("last4", card.last4);
        n.set("expiration", card.expiration());
        n.put("cardholderName", card.cardholderName).put("country", Geo.COUNTRY);
        return n;
    }
}
