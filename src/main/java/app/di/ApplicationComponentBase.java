/*
 * Abstract component type that can inject PassengerAppApplication through ApplicationInjector and
 * is an AppComponent. It also provides Hilt entry points for building activity-retained and
 * service components.
 */
package app.di;

import app.di3.AppComponent;

public abstract class ApplicationComponentBase implements ApplicationInjector, AppComponent,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {}
