package app.json.unsigned;

/**
 * The 256-bit limb helpers that the R8-merged part of PassengerAppTheme calls. That part has no
 * caller in the app and these helpers were not restored, so each one fails loudly if reached.
 */
public final class a_2 {
    private a_2() {
    }

    private static UnsupportedOperationException notRestored() {
        return new UnsupportedOperationException("R8-merged limb arithmetic is not restored");
    }

    public static int A4(int[] x, int[] y, int[] z) {
        throw notRestored();
    }

    public static int d0(int[] x, int[] y, int[] z) {
        throw notRestored();
    }

    public static boolean v2(int[] x, int[] y) {
        throw notRestored();
    }

    public static void D3(int[] x, int[] y, int[] zz) {
        throw notRestored();
    }

    public static void o4(int[] x, int[] zz) {
        throw notRestored();
    }
}
