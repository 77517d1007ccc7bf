package app.tracking;

/**
 * Activity injector of the activity component (AppComponentBase) for a tracking screen that is not in the tree.
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface TrackingActivityInjector {
}
