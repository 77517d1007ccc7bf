package about;

/**
 * Activity injector of the activity component (AppComponentBase) for the about screen (AboutActivity, which does not build yet).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface AboutActivityInjector {
}
