package l3;

import android.view.View;

/**
 * Named by the R8-merged PassengerAppTheme class, which implements it with two view callbacks
 * that do nothing. Nothing else in the app refers to it.
 */
public interface b0_2 {
    void a(View view);

    void d(View view);
}
