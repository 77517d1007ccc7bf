package app.di;

/**
 * No members of its own; it only combines the listed interfaces.
 */
public abstract class ServiceComponentBase implements ev.a_2, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.c_2.c_3, jv.a_2 {}
