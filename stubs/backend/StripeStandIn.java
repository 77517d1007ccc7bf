// Stands in for Stripe's servers (api.stripe.com, a billing service that can't be had here): the app
// uses Stripe's real Android SDK (stripe-android), whose network client is this one. It turns the card
// the user typed into a payment method (a number failing the Luhn check, a past expiry or a short CVC
// is declined as Stripe declines it), confirms setup and payment intents (they succeed with no 3-D
// Secure step, but for Stripe's declining test method pm_card_chargeDeclined) and reads them back. Nothing is charged. The payment methods it made are kept for the
// backend stand-in, which saves the card the app confirms and holds a booking until its payment intent is confirmed. Stripe's analytics and fraud-detection
// calls are dropped.
package backend;

import android.content.Context;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.stripe.android.FraudDetectionDataRepository;
import com.stripe.android.Stripe;
import com.stripe.android.StripePaymentController;
import com.stripe.android.core.Logger;
import com.stripe.android.core.networking.AnalyticsRequestExecutor;
import com.stripe.android.core.networking.ApiRequest;
import com.stripe.android.core.networking.StripeNetworkClient;
import com.stripe.android.core.networking.StripeRequest;
import com.stripe.android.core.networking.StripeResponse;
import com.stripe.android.networking.DefaultAlipayRepository;
import com.stripe.android.networking.FraudDetectionData;
import com.stripe.android.networking.PaymentAnalyticsRequestFactory;
import com.stripe.android.networking.StripeApiRepository;
import java.io.File;
import java.time.YearMonth;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

public final class StripeStandIn implements StripeNetworkClient {

    /** A payment method made from a typed card. */
    static final class Made {
        final String id, brand, last4, name;
        final int expMonth, expYear;

        Made(String id, String brand, String last4, String name, int expMonth, int expYear) {
            this.id = id;
            this.brand = brand;
            this.last4 = last4;
            this.name = name;
            this.expMonth = expMonth;
            this.expYear = expYear;
        }
    }

    private static final Map<String, Made> MADE = new ConcurrentHashMap<>();

    private static final Set<String> CONFIRMED = ConcurrentHashMap.newKeySet();

    /** Whether the payment intent of this id has been confirmed (the backend stand-in holds a booking until then). */
    static boolean confirmed(String paymentIntent) {
        return CONFIRMED.contains(paymentIntent);
    }

    /** The payment method made under this id, or null. */
    static Made made(String id) {
        return MADE.get(id);
    }

    /** A Stripe client of the SDK whose calls to Stripe's servers this stand-in answers. */
    public static Stripe stripe(Context context, String publishableKey) {
        StripeStandIn network = new StripeStandIn();
        AnalyticsRequestExecutor noAnalytics = request -> { };
        FraudDetectionDataRepository noFraudData = new FraudDetectionDataRepository() {
            @Override public void refresh() { }
            @Override public FraudDetectionData getCached() { return null; }
            @Override public Object getLatest(Continuation<? super FraudDetectionData> continuation) { return null; }
            @Override public void save(FraudDetectionData data) { }
        };
        StripeApiRepository repository = new StripeApiRepository(context, () -> publishableKey, null, Logger.Companion.noop(),
            Dispatchers.getIO(), Collections.emptySet(), network, noAnalytics, noFraudData);
        StripePaymentController controller = new StripePaymentController(context, () -> publishableKey, repository, false,
            Dispatchers.getIO(), noAnalytics,
            new PaymentAnalyticsRequestFactory(context, () -> publishableKey, Collections.emptySet()),
            new DefaultAlipayRepository(repository), Dispatchers.getMain());
        return new Stripe(repository, controller, publishableKey, null, Dispatchers.getIO());
    }

    @Override
    public Object executeRequest(StripeRequest request, Continuation<? super StripeResponse<String>> continuation) {
        Map<String, ?> params = request instanceof ApiRequest ? ((ApiRequest) request).getParams() : null;
        if (params == null) params = Collections.emptyMap();
        String path = request.getUrl().replaceFirst("^https?://[^/]+", "").replaceFirst("\\?.*$", "");
        String method = request.getMethod().getCode();
        try {
            return ok(answer(method, path, params));
        } catch (Declined e) {
            ObjectNode error = Json.obj();
            error.putObject("error").put("type", "card_error").put("code", e.code).put("message", e.getMessage());
            return new StripeResponse<>(402, error.toString(), Collections.emptyMap());
        } catch (IllegalArgumentException e) {
            ObjectNode error = Json.obj();
            error.putObject("error").put("type", "invalid_request_error").put("message", e.getMessage());
            return new StripeResponse<>(400, error.toString(), Collections.emptyMap());
        }
    }

    @Override
    public Object executeRequestForFile(StripeRequest request, File outputFile, Continuation<? super StripeResponse<File>> continuation) {
        // Files are never downloaded: every file request gets a 404 and the output file is left as
        // it was, unlike Stripe's client, which writes the response body to it.
        return new StripeResponse<>(404, outputFile, Collections.emptyMap());
    }

    private static StripeResponse<String> ok(ObjectNode body) {
        return new StripeResponse<>(200, body.toString(), Collections.emptyMap());
    }

    private static final class Declined extends RuntimeException {
        final String code;

        Declined(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ObjectNode answer(String method, String path, Map<String, ?> params) {
        if (method.equals("POST") && path.equals("/v1/payment_methods")) return createPaymentMethod(params);
        String[] parts = path.split("/");
        // /v1/setup_intents/{id}[/confirm] and /v1/payment_intents/{id}[/confirm]
        if (parts.length >= 4 && (parts[2].equals("setup_intents") || parts[2].equals("payment_intents"))) {
            String secret = text(params.get("client_secret"));
            if (secret == null || !secret.startsWith(parts[3] + "_secret_")) {
                throw new IllegalArgumentException("The client secret does not match " + parts[3]);
            }
            Object pm = params.get("payment_method");
            if (parts[2].equals("payment_intents") && parts.length >= 5 && parts[4].equals("confirm")) {
                // Stripe's test payment method pm_card_chargeDeclined is declined once a payment is charged to it.
                if (pm != null && text(pm).equals("pm_card_chargeDeclined")) throw new Declined("card_declined", "Your card was declined.");
                CONFIRMED.add(parts[3]);
            }
            // Any intent whose client secret matches comes out succeeded, whether it was confirmed
            // or only read back; Stripe reports an intent that is not yet confirmed with another
            // status, such as requires_confirmation.
            return intent(parts[2].equals("setup_intents"), parts[3], secret, pm == null ? null : text(pm));
        }
        // Stripe answers an unrecognized URL with a 404, but here this exception becomes the 400
        // invalid_request_error reply in executeRequest.
        throw new IllegalArgumentException("Unrecognized request URL (" + method + ": " + path + ")");
    }

    private static ObjectNode createPaymentMethod(Map<String, ?> params) {
        Map<?, ?> card = (Map<?, ?>) params.get("card");
        if (card == null) throw new IllegalArgumentException("Missing required param: card");
        String number = text(card.get("number"));
        if (number == null || !number.matches("\\d{12,19}") || !luhn(number)) {
            throw new Declined("incorrect_number", "Your card number is incorrect.");
        }
        int month = Integer.parseInt(text(card.get("exp_month")));
        int year = Integer.parseInt(text(card.get("exp_year")));
        if (year < 100) year += 2000;
        if (month < 1 || month > 12) throw new Declined("invalid_expiry_month", "Your card's expiration month is invalid.");
        if (YearMonth.of(year, month).isBefore(YearMonth.now())) {
            throw new Declined("invalid_expiry_year", "Your card's expiration year is invalid.");
        }
        String cvc = text(card.get("cvc"));
        if (cvc != null && !cvc.matches("\\d{3,4}")) throw new Declined("invalid_cvc", "Your card's security code is invalid.");
        String brand = brand(number);
        String last4 = number.substring(number.length() - 4);
        Map<?, ?> billing = (Map<?, ?>) params.get("billing_details");
        String name = billing == null ? null : text(billing.get("name"));
        String id = "pm_" + brand + "_" + Json.token(9).replaceAll("[^A-Za-z0-9]", "x") + "_" + last4;
        MADE.put(id, new Made(id, brand, last4, name, month, year));
        ObjectNode n = Json.obj().put("id", id).put("object", "payment_method").put("type", "card")
            .put("created", System.currentTimeMillis() / 1000).put("livemode", false);
        n.putObject("billing_details").put("name", name);
        // Every card gets country BE and credit funding here, where Stripe takes both from the
        // card's issuer.
        n.putObject("card").put("brand", brand).put("last4", last4).put("exp_month", month).put("exp_year", year)
            .put("country", "BE").put("funding", "credit");
        return n;
    }

    private static ObjectNode intent(boolean setup, String id, String secret, String paymentMethod) {
        ObjectNode n = Json.obj().put("id", id).put("object", setup ? "setup_intent" : "payment_intent")
            .put("client_secret", secret).put("created", System.currentTimeMillis() / 1000).put("livemode", false)
            .put("status", "succeeded");
        if (paymentMethod != null) n.put("payment_method", paymentMethod); else n.putNull("payment_method");
        n.putArray("payment_method_types").add("card");
        // A payment intent always reads amount 0 in eur, whatever it was created with; Stripe
        // returns the amount and currency the intent was created with.
        if (setup) n.put("usage", "off_session");
        else n.put("amount", 0).put("currency", "eur").put("capture_method", "automatic").put("confirmation_method", "automatic");
        n.putNull("next_action");
        return n;
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** The card network by the number's prefix, in the names the backend keeps. */
    private static String brand(String number) {
        if (number.matches("4\\d*")) return "visa";
        if (number.matches("(5[1-5]|2[2-7])\\d*")) return "mastercard";
        if (number.matches("3[47]\\d*")) return "amex";
        if (number.matches("3(0[0-5]|[689])\\d*")) return "diners";
        if (number.matches("6(011|5|4[4-9])\\d*")) return "discover";
        if (number.matches("35\\d*")) return "jcb";
        if (number.matches("62\\d*")) return "unionpay";
        return "unknown";
    }
}
