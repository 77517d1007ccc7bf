package app.di;

import app.di3.AppComponent;

/**
 * PassengerAppBase.onCreate casts its component to ApplicationInjector, which this type supplies.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector, AppComponent,
    fv.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.android.internal.managers.g_2.a_2, jv.a_2 {}
