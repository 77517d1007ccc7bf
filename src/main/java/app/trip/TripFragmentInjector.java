package app.trip;

/**
 * Fragment injector of the fragment component (ActivityComponentBase) for a screen that is not in the tree (a trip screen).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface TripFragmentInjector {
}
