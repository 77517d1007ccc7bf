package u6;

/** The no-argument value PassengerAppTheme.c() creates; nothing reads it. */
public final class c_2 {
}
