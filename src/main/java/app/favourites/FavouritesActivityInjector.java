package app.favourites;

/**
 * Activity injector of the activity component (AppComponentBase) for the manage-favourites flow (most likely ManageFavouritesFlowActivity, which does not build yet).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface FavouritesActivityInjector {
}
