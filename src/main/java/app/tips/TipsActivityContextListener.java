package app.tips;

import android.content.Context;

import com.belronex.passengerapp.presentation.tips.presentation.TipsActivity;

// Injects the tips activity once, as soon as its context is available.
public class TipsActivityContextListener implements d.b_2 {
    public final BaseTipsActivity owner;

    public TipsActivityContextListener(BaseTipsActivity baseTipsActivity) {
        this.owner = baseTipsActivity;
    }

    /**
     * This can fire more than once, so the owner's injected flag allows a single injection. The
     * owner must be a TipsActivity, or the cast throws.
     */
    @Override
    public void a(Context context) {
        BaseTipsActivity owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            ((TipsActivityInjector) owner.a()).inject((TipsActivity) owner);
        }
    }
}
