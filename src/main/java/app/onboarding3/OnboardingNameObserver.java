/*
 * Forwards each change of an observed value to the captured view model's updateContinueButton; the
 * value is cast to Boolean, but its content does not affect the call.
 */
package app.onboarding3;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class OnboardingNameObserver implements Observer {
    public final /* synthetic */ OnboardingNameViewModel fragment;

    public /* synthetic */ OnboardingNameObserver(OnboardingNameViewModel fragment) {
        this.fragment = fragment;
    }

    @Override
    public final /* synthetic */ void onChanged(Object input) {
        OnboardingNameViewModel thisFragment = this.fragment;
        Boolean needsToBeUpdated = (Boolean) input;
        Intrinsics.checkNotNullParameter(thisFragment, "this$0");
        thisFragment.updateContinueButton();
    }
}
