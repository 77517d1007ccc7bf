/*
 * Abstract component type exposing Hilt's ViewModel factories entry point.
 */
package app.di;

public abstract class ViewComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {}
