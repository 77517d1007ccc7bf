// Stands in for the app's REST backend and its OpenID identity provider, which can't be had here:
// JSON helpers of the in-process HTTP stand-in.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    static final ObjectMapper MAPPER = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The form Jackson writes a java.util.Date in when timestamps are off, as the app's mapper does. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

    private Json() {}

    static ObjectNode obj() { return MAPPER.createObjectNode(); }

    static ArrayNode arr() { return MAPPER.createArrayNode(); }

    static String date(long millis) { return DATE.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC)); }

    /** A date as the app's Jackson writes it (ISO-8601 text with an offset) or epoch milliseconds. */
    static long parseDate(JsonNode node, String field) {
        if (node.isNumber()) return node.asLong();
        String text = node.asText();
        try {
            return OffsetDateTime.parse(text).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return OffsetDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx")).toInstant().toEpochMilli();
            } catch (RuntimeException e2) {
                throw ApiError.bad(field + " is not a date: " + text);
            }
        }
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static int digits(int n) {
        int bound = 1;
        for (int i = 0; i < n; i++) bound *= 10;
        return RANDOM.nextInt(bound);
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new java.util.ArrayList<>()).add(v);
        }
        return out;
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    /** A location in the form of the app's BookingLocation. */
    static ObjectNode location(double lat, double lon, String address, List<String> types) {
        ObjectNode n = obj().put("latitude", lat).put("longitude", lon);
        n.put("address", address);
        ArrayNode t = n.putArray("locationTypes");
        if (types != null) types.forEach(t::add);
        return n;
    }
}
