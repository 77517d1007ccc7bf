package app.favourite.edit;

/**
 * Fragment injector of the fragment component (ActivityComponentBase), most likely for the favourite
 * editor (AlreVelFragment, which does not build yet).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface AlreVelFragmentInjector {
}
