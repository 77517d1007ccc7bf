package app.fees.tooltip;

/**
 * Fragment injector of the fragment component (ActivityComponentBase) for a screen that is not in the tree (a fees tooltip).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface FeesTooltipFragmentInjector {
}
