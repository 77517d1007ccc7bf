/*
 * Abstract component type offering ServiceInjector, marked as a Hilt component.
 */
package app.di;

import app.service.ServiceInjector;

public abstract class FragmentComponentBase implements ServiceInjector, dagger.hilt.internal.GeneratedComponent {}
