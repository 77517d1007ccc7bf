package app.favourites;

/**
 * Activity injector of the activity component (AppComponentBase) for the add-favourite flow (most likely AddFavouriteFlowActivity, which does not build yet).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface FavouriteDetailsActivityInjector {
}
