package app.profile.language;

/**
 * Fragment injector of the fragment component (ActivityComponentBase) for a screen that is not in the tree (the language choice).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface LanguageFragmentInjector {
}
