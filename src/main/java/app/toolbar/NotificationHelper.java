/*
 * Two static helpers: one folds a value's hash into a running hash, the other turns notification
 * type codes into names.
 */
package app.toolbar;

public final class NotificationHelper {

    public static int combineHash(w1.s_2 value, int addend, int multiplier) {
        // Example: addend 3, hash 10, multiplier 31 gives (3 + 10) * 31 = 403.
        return (addend + value.hashCode()) * multiplier;
    }

    public static String notificationTypeName(int type) {
        if (type == 1) {
            return "Warning";
        }
        if (type == 2) {
            return "Info";
        }
        if (type == 3) {
            return "Positive";
        }
        if (type == 4) {
            return "Alert";
        }
        if (type == 5) {
            return "ElnoVia";
        }
        // Codes outside 1 to 5, such as 0 or 6, return the text "null", not a null reference.
        return "null";
    }
}
