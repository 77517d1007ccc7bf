/*
 * Shared stateless listener that hides the soft keyboard through StandardKt.hideKeyboard whenever
 * the view scrolls, ignoring all offsets.
 */
package address;

import android.view.View;

import app.net.resource.StandardKt;

public final class ViewScrollListener implements View.OnScrollChangeListener {
    public static final ViewScrollListener INSTANCE = new ViewScrollListener();

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        StandardKt.hideKeyboard(v);
    }

}
