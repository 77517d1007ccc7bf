/*
 * Small helpers: default ordinals, an elliptic-curve field size in bits, and section labels for
 * item types.
 */
package address.autocomplete;

import java.security.spec.ECParameterSpec;

import app.util.ItemTypeUtil;

public final class EcUtils {
    public static int[] defaultValues() {
        return ItemTypeUtil.ordinals(3);
    }

    public static int getFieldSize2(ECParameterSpec eCParameterSpec) {
        return eCParameterSpec.getCurve().getField().getFieldSize();
    }

    public static String sectionName(int type) {
        if (type == 1) {
            return "SUGGESTIONS";
        }
        if (type == 2) {
            return "FAVOURITES";
        }
        // Any type other than 1, 2 or 3 gives the four-letter text "null", not a null reference.
        if (type != 3) {
            return "null";
        }
        return "RECENTS";
    }
}
