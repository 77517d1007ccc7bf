// Stands in for the app's OpenID identity provider, which can't be had here: discovery, a login
// form at authorize, authorization codes with PKCE (S256), access and refresh tokens.
package backend;

import com.fasterxml.jackson.databind.node.ObjectNode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores accounts under their trimmed, lower-cased username, and keeps codes, nonces, access
 * tokens and refresh tokens in memory maps. Sign-in runs in this order: authorizeForm shows the
 * form, authorizeSubmit checks the password and redirects with a one-use code that is good for two
 * minutes, then token trades that code once redirect_uri, client_id and the S256 hash of
 * code_verifier match. issue adds an access token that expires after accessTokenLifetimeSeconds
 * and returns an unsigned id_token ("alg":"none", empty signature part); refresh tokens never
 * expire. userOf maps a bearer token to its user, and removeUser, expireAccessTokens and logout
 * take tokens away.
 */
final class Auth {
    private record Account(String username, String password) {}
    private record Code(String username, String clientId, String redirectUri, String challenge, String method,
                        String scope, long expiresAt) {}
    private record Token(String username, String clientId, long expiresAt) {}

    private static final long CODE_LIFETIME_MILLIS = 120_000;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> nonces = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private int accessTokenLifetimeSeconds = 3600;
    private String issuer;

    void setIssuer(String issuer) { this.issuer = issuer; }

    void addUser(String username, String password) {
        if (username == null || username.isBlank() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("username and password are required");
        }
        accounts.put(key(username), new Account(username.trim(), password));
    }

    boolean hasUser(String username) { return accounts.containsKey(key(username)); }

    /** Forgets the account and every token issued to it. */
    void removeUser(String username) {
        accounts.remove(key(username));
        accessTokens.values().removeIf(t -> t.username.equals(username));
        refreshTokens.values().removeIf(t -> t.username.equals(username));
        codes.values().removeIf(c -> c.username.equals(username));
    }

    void setAccessTokenLifetimeSeconds(int seconds) {
        if (seconds <= 0) throw new IllegalArgumentException("lifetime must be positive");
        accessTokenLifetimeSeconds = seconds;
    }

    void expireAccessTokens() { accessTokens.clear(); }

    /** The user of a valid, unexpired access token, or null. */
    String userOf(String accessToken) {
        if (accessToken == null) return null;
        Token t = accessTokens.get(accessToken);
        if (t == null) return null;
        if (System.currentTimeMillis() >= t.expiresAt) {
            accessTokens.remove(accessToken);
            return null;
        }
        return t.username;
    }

    private static String key(String username) { return username.trim().toLowerCase(java.util.Locale.ROOT); }

    // --- endpoints under /auth

    Reply discovery() {
        ObjectNode n = Json.obj()
            .put("issuer", issuer)
            .put("authorization_endpoint", issuer + "/authorize")
            .put("token_endpoint", issuer + "/token")
            .put("end_session_endpoint", issuer + "/logout")
            .put("userinfo_endpoint", issuer + "/userinfo")
            .put("jwks_uri", issuer + "/jwks");
        n.putArray("response_types_supported").add("code");
        n.putArray("grant_types_supported").add("authorization_code").add("refresh_token");
        n.putArray("subject_types_supported").add("public");
        n.putArray("id_token_signing_alg_values_supported").add("RS256");
        n.putArray("scopes_supported").add("openid").add("profile").add("email").add("offline_access");
        n.putArray("code_challenge_methods_supported").add("S256");
        n.putArray("token_endpoint_auth_methods_supported").add("none");
        return Reply.json(n);
    }

    Reply jwks() {
        ObjectNode n = Json.obj();
        n.putArray("keys");
        return Reply.json(n);
    }

    /** GET authorize: the login form, carrying the request's parameters on. */
    Reply authorizeForm(Call c) {
        Map<String, List<String>> p = c.query;
        String problem = checkAuthorizeRequest(p);
        if (problem != null) return Reply.html(400, page("Sign-in request not valid", "<p>" + Json.html(problem) + "</p>"));
        if (!"code".equals(first(p, "response_type"))) {
            return errorRedirect(p, "unsupported_response_type", "Only the code flow is supported");
        }
        if (first(p, "code_challenge") == null || !"S256".equals(first(p, "code_challenge_method"))) {
            return errorRedirect(p, "invalid_request", "PKCE with S256 is required");
        }
        StringBuilder form = new StringBuilder("<form method=\"post\" action=\"").append(Json.html(issuer)).append("/authorize\">\n");
        for (String name : List.of("client_id", "redirect_uri", "response_type", "scope", "state", "nonce",
                "code_challenge", "code_challenge_method", "ui_locales", "prompt")) {
            String v = first(p, name);
            if (v != null) {
                form.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"").append(Json.html(v)).append("\">\n");
            }
        }
        form.append("<label>E-mail <input type=\"text\" name=\"username\" autocomplete=\"username\"></label><br>\n")
            .append("<label>Password <input type=\"password\" name=\"password\" autocomplete=\"current-password\"></label><br>\n")
            .append("<button type=\"submit\">Sign in</button>\n</form>");
        return Reply.html(200, page("Sign in", form.toString()));
    }

    /** POST authorize: checks the credentials and sends the browser back to the app. */
    Reply authorizeSubmit(Call c) {
        Map<String, List<String>> p = c.form();
        String problem = checkAuthorizeRequest(p);
        if (problem != null) return Reply.html(400, page("Sign-in request not valid", "<p>" + Json.html(problem) + "</p>"));
        String challenge = first(p, "code_challenge");
        if (challenge == null || !"S256".equals(first(p, "code_challenge_method"))) {
            return errorRedirect(p, "invalid_request", "PKCE with S256 is required");
        }
        String username = first(p, "username");
        String password = first(p, "password");
        Account account = username == null ? null : accounts.get(key(username));
        if (account == null || !account.password.equals(password)) {
            return errorRedirect(p, "access_denied", "Invalid credentials");
        }
        String code = Json.token(24);
        if (first(p, "nonce") != null) nonces.put(code, first(p, "nonce"));
        codes.put(code, new Code(account.username, first(p, "client_id"), first(p, "redirect_uri"), challenge, "S256",
            first(p, "scope"), System.currentTimeMillis() + CODE_LIFETIME_MILLIS));
        return Reply.redirect(withParams(first(p, "redirect_uri"), "code=" + Json.enc(code) + stateParam(p)));
    }

    Reply token(Call c) {
        Map<String, List<String>> p = c.form();
        String grant = first(p, "grant_type");
        if ("authorization_code".equals(grant)) {
            String codeValue = first(p, "code");
            Code code = codeValue == null ? null : codes.remove(codeValue);
            if (code == null || System.currentTimeMillis() >= code.expiresAt) return tokenError("invalid_grant", "Unknown or expired code");
            if (!code.redirectUri.equals(first(p, "redirect_uri"))) return tokenError("invalid_grant", "redirect_uri does not match");
            if (!code.clientId.equals(first(p, "client_id"))) return tokenError("invalid_client", "client_id does not match");
            String verifier = first(p, "code_verifier");
            if (verifier == null || !s256(verifier).equals(code.challenge)) return tokenError("invalid_grant", "PKCE verification failed");
            if (!accounts.containsKey(key(code.username))) return tokenError("invalid_grant", "Unknown user");
            String refresh = Json.token(32);
            refreshTokens.put(refresh, new Token(code.username, code.clientId, Long.MAX_VALUE));
            return issue(code.username, code.clientId, refresh, code.scope, nonces.remove(codeValue));
        }
        if ("refresh_token".equals(grant)) {
            String refresh = first(p, "refresh_token");
            Token t = refresh == null ? null : refreshTokens.get(refresh);
            if (t == null) return tokenError("invalid_grant", "Unknown refresh token");
            String clientId = first(p, "client_id");
            if (clientId != null && !clientId.equals(t.clientId)) return tokenError("invalid_client", "client_id does not match");
            return issue(t.username, t.clientId, refresh, first(p, "scope"), null);
        }
        return tokenError("unsupported_grant_type", "grant_type must be authorization_code or refresh_token");
    }

    Reply userinfo(Call c) {
        if (c.user == null) return Reply.json(401, Json.obj().put("error", "invalid_token")).header("WWW-Authenticate", "Bearer error=\"invalid_token\"");
        return Reply.json(Json.obj().put("sub", c.user).put("email", c.user));
    }

    /** End of session: the refresh tokens named by the request stop working; back to the app if it asked. */
    Reply logout(Call c) {
        Map<String, List<String>> p = "POST".equals(c.method) ? c.form() : c.query;
        String hint = first(p, "refresh_token");
        if (hint != null) refreshTokens.remove(hint);
        String back = first(p, "post_logout_redirect_uri");
        if (back != null) return Reply.redirect(withParams(back, stateParam(p).replaceFirst("^&", "")));
        return Reply.html(200, page("Signed out", "<p>You are signed out.</p>"));
    }

    private Reply issue(String username, String clientId, String refresh, String scope, String nonce) {
        String access = Json.token(32);
        accessTokens.put(access, new Token(username, clientId, System.currentTimeMillis() + accessTokenLifetimeSeconds * 1000L));
        ObjectNode n = Json.obj()
            .put("access_token", access)
            .put("token_type", "Bearer")
            .put("expires_in", accessTokenLifetimeSeconds)
            .put("refresh_token", refresh);
        if (scope != null) n.put("scope", scope);
        long now = System.currentTimeMillis() / 1000;
        ObjectNode claims = Json.obj().put("iss", issuer).put("sub", username).put("aud", clientId)
            .put("iat", now).put("exp", now + accessTokenLifetimeSeconds);
        if (nonce != null) claims.put("nonce", nonce);
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        n.put("id_token", b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".");
        return Reply.json(n).header("Cache-Control", "no-store");
    }

    private static Reply tokenError(String error, String description) {
        return Reply.json(400, Json.obj().put("error", error).put("error_description", description)).header("Cache-Control", "no-store");
    }

    private static String checkAuthorizeRequest(Map<String, List<String>> p) {
        if (first(p, "client_id") == null) return "client_id is missing";
        String redirect = first(p, "redirect_uri");
        if (redirect == null) return "redirect_uri is missing";
        try {
            if (java.net.URI.create(redirect).getScheme() == null) return "redirect_uri is not absolute";
        } catch (IllegalArgumentException e) {
            return "redirect_uri is not a URI";
        }
        return null;
    }

    private static Reply errorRedirect(Map<String, List<String>> p, String error, String description) {
        return Reply.redirect(withParams(first(p, "redirect_uri"),
            "error=" + Json.enc(error) + "&error_description=" + Json.enc(description) + stateParam(p)));
    }

    private static String stateParam(Map<String, List<String>> p) {
        String state = first(p, "state");
        return state == null ? "" : "&state=" + Json.enc(state);
    }

    private static String withParams(String uri, String params) {
        if (params.isEmpty()) return uri;
        return uri + (uri.contains("?") ? "&" : "?") + params;
    }

    private static String first(Map<String, List<String>> p, String name) {
        List<String> v = p.get(name);
        return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
    }

    static String s256(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + Json.html(title) + "</title></head>\n<body><h1>"
            + Json.html(title) + "</h1>\n" + body + "\n</body></html>\n";
    }
}
