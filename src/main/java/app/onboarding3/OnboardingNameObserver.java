package app.onboarding3;

import androidx.lifecycle.j0;

import hw.o_2;

public final /* synthetic */ class OnboardingNameObserver implements j0 {
    public final /* synthetic */ OnboardingNameViewModel fragment;

    public /* synthetic */ OnboardingNameObserver(OnboardingNameViewModel fragment) {
        this.fragment = fragment;
    }

    @Override
    public final /* synthetic */ void onChanged(Object input) {
        OnboardingNameViewModel thisFragment = this.fragment;
        Boolean needsToBeUpdated = (Boolean) input;
        o_2.e(thisFragment, "this$0");
        thisFragment.updateContinueButton();
    }
}
