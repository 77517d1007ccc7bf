package app.onboarding.email;

/**
 * Fragment injector of the fragment component (ActivityComponentBase) for a screen that is not in the tree (the onboarding e-mail step).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface OnboardingEmailFragmentInjector {
}
