/*
 * Maps option numbers 1 to 3 to their constant names, returning the text "null" for any other
 * number, such as 0 or 4.
 */
package app.payments.options;

import enums.ItemTypeUtil;

public final class AddCardOption {
    public static String nameOf(int n) {
        if (n == 1) {
            return "ADDRESS";
        }
        if (n == 2) {
            return "ADD_PRESET";
        }
        if (n == 3) {
            return "ADD_CUSTOM";
        }
        return "null";
    }

    public static int[] allValues() {
        return ItemTypeUtil.ordinals(3);
    }
}
