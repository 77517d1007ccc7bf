/*
 * Keeps the BaseTipsActivity it was made for, and on the first context-available event marks it
 * injected and casts its component to TipsActivityInjector to inject it as a TipsActivity.
 */
package app.tips;

import android.content.Context;

import com.belronex.passengerapp.presentation.tips.presentation.TipsActivity;

// Injects the tips activity once, as soon as its context is available.
public class TipsActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseTipsActivity owner;

    public TipsActivityContextListener(BaseTipsActivity baseTipsActivity) {
        this.owner = baseTipsActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseTipsActivity owner = this.owner;
        if (!owner.injected) {
            // Flag flipped before injecting, so later context events are ignored.
            owner.injected = true;
            ((TipsActivityInjector) owner.generatedComponent()).inject((TipsActivity) owner);
        }
    }
}
