/*
 * Wraps the raw color in r_2 and returns what aq.g_2.G gives for it with the policy, mask and
 * marker.
 */
package app.passenger.theme;

import app.text.r_2;

import l0.q0_2;
import l0.x1_2;

public final class ColorHelper {
    public static q0_2 rememberColor(long color, x1_2 policy, int mask, Object marker) {
        return aq.g_2.G(new r_2(color), policy, mask, marker);
    }
}
