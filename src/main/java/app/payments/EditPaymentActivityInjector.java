package app.payments;

/**
 * Activity injector of the activity component (AppComponentBase) for the edit-card flow (most likely EditCardFlowActivity, which does not build yet).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface EditPaymentActivityInjector {
}
