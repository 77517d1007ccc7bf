package app.support;

/**
 * Activity injector of the activity component (AppComponentBase) for a support screen that is not in the tree.
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface SupportActivityInjector {
}
