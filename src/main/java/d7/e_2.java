package d7;

/**
 * Named by the R8-merged PassengerAppTheme class, which implements it; its one method hands out a
 * new u6.c_2. Nothing else in the app refers to it.
 */
public interface e_2 {
    u6.c_2 c();
}
