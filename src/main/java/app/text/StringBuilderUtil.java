/*
 * Appends text and then one char to the caller's builder, which is changed in place, and returns
 * its whole contents, including anything there before.
 */
package app.text;

public final class StringBuilderUtil {
    public static String appendChar(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }
}
