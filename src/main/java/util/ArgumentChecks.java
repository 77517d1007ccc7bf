package util;

/** Hilt's state check, under the name the payment screens' bases use. */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void check(boolean expression, String message) {
        dagger.hilt.internal.Preconditions.checkState(expression, message);
    }
}
