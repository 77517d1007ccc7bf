package app.profile.scope;

/**
 * Activity injector of the activity component (AppComponentBase) for the profile screen (ProfileActivity, which does not build yet).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface ProfileActivityInjector {
}
