// Stands in for the app's REST backend and its OpenID identity provider, which can't be had here:
// one in-process HTTP server on 127.0.0.1 that serves every endpoint of the app's Retrofit
// interfaces from memory, and the identity provider under /auth.
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {
    private interface Handler {
        Reply handle(Call c);
    }

    private record Route(String method, Pattern pattern, boolean open, Handler handler) {}

    private final Object lock = new Object();
    private final List<Route> routes = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Auth auth = new Auth();
    private final Accounts accounts = new Accounts();
    private final Geo geo = new Geo();
    private final Fleets fleets = new Fleets();
    private final Payments payments = new Payments();
    private final Pairing pairing = new Pairing(fleets);
    private final Coupons coupons = new Coupons(System.currentTimeMillis());
    private final Bookings bookings = new Bookings(fleets, payments, pairing, accounts, coupons);
    private final Flags flags = new Flags();
    private final CustomFields customFields = new CustomFields();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private boolean appVersionSupported = true;

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        auth.setIssuer(issuerUrl());
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        routes();
        addUser("passenger@example.com", "secret");
        accounts.profile("passenger@example.com").put("firstName", "Pat").put("lastName", "Passenger")
            .put("phoneNumber", "+32470123456").put("termsAccepted", true);
        payments.cards("passenger@example.com").add(new Payments.Card("pm_card_visa", "visa", "4242", "Pat Passenger", 12, 2030));
    }

    /**
     * Binds 127.0.0.1 on a free port; ships one user, passenger@example.com with password secret, who has
     * accepted the terms and saved a Visa card (onboarding complete).
     */
    public static BackendStandIn start() {
        try {
            BackendStandIn s = new BackendStandIn();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("The backend stand-in could not bind 127.0.0.1", e);
        }
    }

    public String apiBaseUrl() { return base; }

    public String issuerUrl() { return base + "auth"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void addUser(String username, String password) {
        synchronized (lock) {
            boolean known = auth.hasUser(username);
            auth.addUser(username, password);
            if (!known) accounts.create(username.trim(), "", "", "");
        }
    }

    /**
     * A user who can sign in but has not been through onboarding: the profile has no names, e-mail or
     * terms acceptance, and no payment method is saved.
     */
    public void addNewUser(String username, String password) {
        synchronized (lock) {
            boolean known = auth.hasUser(username);
            auth.addUser(username, password);
            if (!known) accounts.createNew(username.trim());
        }
    }

    /** A card saved for the user, as the add-card flow (Stripe's setup, then POST v1/payment/methods/{id}) leaves it. */
    public void addCard(String username, String paymentMethodId, String brand, String last4, int expMonth, int expYear) {
        synchronized (lock) {
            payments.cards(username).add(new Payments.Card(paymentMethodId, brand, last4, null, expMonth, expYear));
        }
    }

    /** A business account of the user's employer, which the user can pay by invoice (a businessDispatchInvoice method). */
    public void addBusinessAccount(String username, String paymentMethodId, String accountId, String name) {
        synchronized (lock) { payments.business(username).add(new String[] {paymentMethodId, accountId, name}); }
    }

    /** The user follows the link of the verification e-mail last requested: the stored address is verified. */
    public void confirmEmail(String username) {
        synchronized (lock) { accounts.confirmEmail(username); }
    }

    /** The stored profile (what GET v1/me answers) as JSON text. */
    public String profile(String username) {
        synchronized (lock) { return accounts.profile(username).toString(); }
    }

    public void setAccessTokenLifetimeSeconds(int seconds) {
        synchronized (lock) { auth.setAccessTokenLifetimeSeconds(seconds); }
    }

    /** Every access token issued so far stops being valid; refresh tokens stay. */
    public void expireAccessTokens() {
        synchronized (lock) { auth.expireAccessTokens(); }
    }

    /** Switches a feature toggle of the Unleash front-end API (GET /api/frontend). */
    public void setFlag(String name, boolean enabled) {
        synchronized (lock) { flags.set(name, enabled); }
    }

    /** Payments: whether GET /v1/features offers Google Pay (off unless a test turns it on). */
    public void setGooglePayEnabled(boolean enabled) {
        synchronized (lock) { googlePayEnabled = enabled; }
    }

    public void setAppVersionSupported(boolean supported) {
        synchronized (lock) { appVersionSupported = supported; }
    }

    /** How long each booking state lasts before the next. */
    public void setBookingStepMillis(long millis) {
        synchronized (lock) { bookings.setStepMillis(millis); }
    }

    /** While set, a booking's search for a driver ends with none found (the driver-not-found screen). */
    public void setNoDriverFound(boolean none) {
        synchronized (lock) { bookings.noDriverFound = none; }
    }

    /** While set, few drivers are free: a booking searching for one reports a long wait (the long-wait screen). */
    public void setLongWait(boolean longWait) {
        synchronized (lock) { bookings.longWait = longWait; }
    }

    /** While set, a booking requires payment authorization: confirm waits until Stripe has confirmed its payment intent. */
    public void setAuthorizationRequired(boolean required) {
        synchronized (lock) { bookings.authorizationRequired = required; }
    }

    /** The booking moves on to its next state now (a booking for now: searching, driver on the way, waiting, on board, ended). */
    public void advanceBooking(String bookingId) {
        synchronized (lock) { bookings.advance(bookingId, System.currentTimeMillis()); }
    }

    /** The user's account asks for a custom booking field: free text, or one of values when given. */
    public void addCustomField(String username, String id, String label, boolean required, String... values) {
        synchronized (lock) {
            customFields.add(username, new CustomFields.Field(id, label, null, required, values.length == 0 ? null : List.of(values)));
        }
    }

    /** One line per request received: "METHOD /path user", the user being the bearer's or "-". */
    public List<String> requests() {
        synchronized (requests) { return List.copyOf(requests); }
    }

    /** Latitude and longitude of the first place of the address table whose address holds the text (the start's device place). */
    public static double[] place(String text) {
        return Geo.PLACES.stream().filter(p -> p.description().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)))
            .findFirst().map(p -> new double[] {p.lat(), p.lon()}).orElseThrow(() -> new IllegalArgumentException("No place " + text));
    }

    /** The code the paired driver's device shows for the pairing intent, or null. */
    public String pairingCode(String pairingIntentId) {
        synchronized (lock) { return pairing.code(pairingIntentId); }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStandIn s = start();
        System.out.println("API:    " + s.apiBaseUrl());
        System.out.println("Issuer: " + s.issuerUrl());
        System.out.println("User:   passenger@example.com / secret");
        Thread.currentThread().join();
    }

    // --- routes

    private void on(String method, String path, Handler h) { add(method, path, false, h); }

    private void open(String method, String path, Handler h) { add(method, path, true, h); }

    private void add(String method, String path, boolean open, Handler h) {
        String regex = Pattern.quote(path).replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Route(method, Pattern.compile(regex), open, h));
    }

    private void routes() {
        open("GET", "/auth/.well-known/openid-configuration", c -> auth.discovery());
        open("GET", "/auth/authorize", auth::authorizeForm);
        open("POST", "/auth/authorize", auth::authorizeSubmit);
        open("POST", "/auth/token", auth::token);
        open("GET", "/auth/jwks", c -> auth.jwks());
        open("GET", "/auth/userinfo", auth::userinfo);
        open("GET", "/auth/logout", auth::logout);
        open("POST", "/auth/logout", auth::logout);
        open("GET", "/v1/public/configurations/app-version/support-check", this::supportCheck);
        open("GET", "/api/frontend", flags::toggles);
        open("GET", "/track/{}", bookings::trackingPage);
        open("GET", "/legal/privacy-policy", c -> Reply.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<title>Privacy policy</title></head><body><h1>Privacy policy</h1><p>What is kept about a passenger: the "
            + "profile (names, phone, e-mail, language), settings, favourites, payment methods and rides.</p></body></html>"));

        on("GET", "/v1/me", accounts::me);
        on("PUT", "/v2/me", accounts::update);
        on("DELETE", "/v1/me", this::deleteAccount);
        on("POST", "/v2/me/devices", accounts::registerDevice);
        on("POST", "/v1/emails/verify", accounts::verifyEmail);
        on("GET", "/v1/me/settings", accounts::getSettings);
        on("GET", "/v1/tips/options", new Tips()::options); // tips
        on("GET", "/v1/fleets/{}/rating-feedbacks", new RatingFeedbacks()::list); // rating
        on("PUT", "/v1/me/settings", accounts::putSettings);
        on("GET", "/v1/favorites/me", accounts::listFavourites);
        on("POST", "/v1/favorites", accounts::addFavourite);
        on("PUT", "/v1/favorites/{}", accounts::updateFavourite);
        on("DELETE", "/v1/favorites/{}", accounts::deleteFavourite);
        on("GET", "/v1/features", this::features);
        on("GET", "/v1/coupons/me", coupons::list);
        on("GET", "/v1/custom-fields/me", customFields::list);
        on("POST", "/v1/coupons/me", coupons::add);

        on("GET", "/v1/geo/suggestions", geo::suggestions);
        on("GET", "/v1/geo/suggestions/{}", geo::details);
        on("GET", "/v1/geo/geocoder/reverse", geo::reverse);
        on("GET", "/v1/coverage", geo::coverage);
        on("GET", "/v1/driver-states", c -> { bookings.tick(System.currentTimeMillis()); return fleets.driverStates(c); });
        on("GET", "/v4/offersEta/{}", c -> { bookings.tick(System.currentTimeMillis()); return fleets.offers(c); });
        on("POST", "/v2/fare", fleets::fare);

        on("POST", "/v2/bookings/request", bookings::request);
        on("POST", "/v2/bookings/pair/request", bookings::requestPaired);
        on("PUT", "/v1/bookings/{}/request", bookings::update);
        on("PUT", "/v1/bookings/{}/confirm", bookings::confirm);
        on("POST", "/v1/bookings/{}/confirm", bookings::confirm);
        on("POST", "/v1/bookings/pair/{}/confirm", bookings::confirmPaired);
        on("POST", "/v1/bookings/{}/cancel", bookings::cancel);
        on("PUT", "/v1/bookings/{}/tip", bookings::tip);
        on("POST", "/v1/bookings/{}/ratings", bookings::rate);
        on("GET", "/v1/bookings/{}/ratings", bookings::ratings);
        on("GET", "/v1/bookings/{}", bookings::get);
        on("GET", "/v2/bookings/active/me", bookings::active);
        on("GET", "/v2/history/me", bookings::history);
        on("GET", "/v3/history/details/{}", bookings::historyDetails);
        on("GET", "/v1/recents/me", bookings::recents);

        on("GET", "/v2/payment/methods/me", payments::list);
        on("GET", "/v2/payment/methods/{}", payments::get);
        on("POST", "/v1/payment/methods", payments::setup);
        on("POST", "/v1/payment/methods/{}", payments::confirm);
        on("DELETE", "/v1/payment/methods/{}", payments::delete);

        on("GET", "/v1/pairing-info", pairing::info);
        on("POST", "/v1/pairing-intents", pairing::create);
        on("POST", "/v1/pairing-intents/{}/code", pairing::resend);
        on("POST", "/v1/pairing-intents/{}/validate", pairing::validate);
    }

    private volatile boolean googlePayEnabled = false;

    /** GET /v1/features: what this backend offers (promo codes; Google Pay only when a test turns it on). */
    private Reply features(Call c) {
        ObjectNode n = Json.obj().put("isDeliveryEnabled", true).put("isPromoCodeEnabled", true)
            .put("isGooglePayEnabled", googlePayEnabled).put("isPairAndPayEnabled", true).put("isAddressViasFeatureEnabled", true);
        n.putObject("isPartnerDeliveryEnabled").put("isEnabled", false).putNull("url").putNull("iconUrl");
        return Reply.json(n);
    }

    /** GET v1/public/configurations/app-version/support-check: an unsupported version must update. */
    private Reply supportCheck(Call c) {
        c.need("bookingChannelId");
        String platform = c.need("platform");
        if (!platform.equals("android") && !platform.equals("ios")) throw ApiError.bad("platform must be android or ios");
        String version = c.need("appProductVersion");
        if (!version.matches("\\d+(\\.\\d+)*([-+.].*)?")) throw ApiError.bad("appProductVersion is not a version: " + version);
        ObjectNode n = Json.obj().put("isSupported", appVersionSupported).put("isUpdateRequired", !appVersionSupported)
            .put("isDeprecated", !appVersionSupported);
        if (appVersionSupported) n.putNull("storeUrl");
        else n.put("storeUrl", "https://play.google.com/store/apps/details?id=com.vip.taxi");
        return Reply.json(n);
    }

    /** DELETE v1/me: the account and everything kept for it go. */
    private Reply deleteAccount(Call c) {
        bookings.deleteUser(c.user);
        coupons.deleteUser(c.user);
        customFields.deleteUser(c.user);
        payments.deleteUser(c.user);
        pairing.deleteUser(c.user);
        accounts.delete(c.user);
        auth.removeUser(c.user);
        return Reply.empty();
    }

    // --- serving

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try (ex) {
            String method = ex.getRequestMethod().toUpperCase(java.util.Locale.ROOT);
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String authorization = ex.getRequestHeaders().getFirst("Authorization");
            String bearer = authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                ? authorization.substring(7).trim() : null;
            synchronized (lock) {
                String user = auth.userOf(bearer);
                requests.add(method + " " + path + " " + (user == null ? "-" : user));
                reply = dispatch(method, rawPath, Json.parseForm(ex.getRequestURI().getRawQuery()), body, user,
                    ex.getRequestHeaders().getFirst("Content-Type"));
            }
            ex.getResponseHeaders().put("Cache-Control", List.of("no-store"));
            for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            boolean none = reply.body.length == 0;
            ex.sendResponseHeaders(reply.status, none ? -1 : reply.body.length);
            if (!none) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        }
    }

    private Reply dispatch(String method, String rawPath, Map<String, List<String>> query, byte[] body, String user,
                           String contentType) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(rawPath);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            if (!r.open && user == null) {
                return new ApiError(401, "UNAUTHORIZED", "A valid bearer access token is required").reply()
                    .header("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            }
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) params.add(URLDecoder.decode(m.group(i).replace("+", "%2B"), StandardCharsets.UTF_8));
            try {
                return r.handler.handle(new Call(method, URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8),
                    params, query, body, user, contentType, base));
            } catch (ApiError e) {
                return e.reply();
            } catch (RuntimeException e) {
                e.printStackTrace();
                return new ApiError(500, "INTERNAL-ERROR", String.valueOf(e)).reply();
            }
        }
        return pathKnown ? new ApiError(405, "METHOD-NOT-ALLOWED", method + " is not served on " + rawPath).reply()
            : ApiError.notFound("No endpoint " + method + " " + rawPath).reply();
    }
}
