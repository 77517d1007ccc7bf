package app.drawable

import android.graphics.drawable.Drawable

/**
 * Listener for the lifecycle and result of a drawable load request.
 */
public interface DrawableListener {

    /**
     * Called when the request starts.
     *
     * @param placeholder The placeholder drawable (if any) that is being shown.
     */
    public fun onLoadStarted(placeholder: Drawable?)

    /**
     * Called if the request completes successfully.
     *
     * @param result The successful result of the request.
     */
    public fun onLoadSuccess(result: Drawable)

    /**
     * Called if the request fails.
     *
     * @param error The drawable to be shown for the failure, or null.
     */
    public fun onLoadError(error: Drawable?)
}
