package app.history;

/**
 * Activity injector of the activity component (AppComponentBase) for the history screen (HistoryActivity, which does not build yet).
 * It has no inject method yet: nothing casts to it until that screen is built.
 */
public interface HistoryActivityInjector {
}
