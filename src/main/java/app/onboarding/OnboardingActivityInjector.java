package app.onboarding;

/**
 * Activity injector of the activity component (AppComponentBase) for the onboarding screen (OnboardingActivity, which does not build yet).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface OnboardingActivityInjector {
}
