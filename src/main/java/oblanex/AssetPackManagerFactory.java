/*
 * Dependency provider that builds a new AssetPackManager on every get() call from ten injected
 * providers. Eight providers are resolved eagerly and two are handed over through Providers.lazy,
 * so the manager sees a different instance each time only if the underlying providers return one.
 */
package oblanex;

import db.Clock;
import internal.Providers;
import internal.Unit;
import listeners.ListenerSet;

public final class AssetPackManagerFactory implements Unit {
    public final Unit assetsProvider;
    public final Unit lazyStateProvider;
    public final Unit stateManagerProvider;
    public final Unit splitProvider;
    public final Unit executorProvider;
    public final Unit listenersProvider;
    public final Unit clockProvider;
    public final Unit lazyHolderProvider;
    public final Unit fileProvider;
    public final Unit notifierProvider;

    public AssetPackManagerFactory(
        Unit assetsProvider, Unit lazyStateProvider,
        Unit stateManagerProvider, Unit splitProvider,
        Unit executorProvider, Unit listenersProvider,
        Unit clockProvider, Unit lazyHolderProvider,
        Unit fileProvider, Unit notifierProvider
    ) {
        this.assetsProvider = assetsProvider;
        this.lazyStateProvider = lazyStateProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.splitProvider = splitProvider;
        this.executorProvider = executorProvider;
        this.listenersProvider = listenersProvider;
        this.clockProvider = clockProvider;
        this.lazyHolderProvider = lazyHolderProvider;
        this.fileProvider = fileProvider;
        this.notifierProvider = notifierProvider;
    }

    /**
     * Arguments are matched by position, so the casts, not the field names, set what each provider
     * must yield: for example splitProvider must yield a ListenerSet, executorProvider a
     * PackStore, listenersProvider a PackSettings, clockProvider a DialogModel and fileProvider a
     * Clock; a provider yielding another type fails here with a ClassCastException.
     */
    @Override
    public final Object get() {
        return new AssetPackManager(
            (PackStorage) this.assetsProvider.get(),
            Providers.lazy(this.lazyStateProvider),
            (PackStateManager) this.stateManagerProvider.get(),
            (ListenerSet) this.splitProvider.get(),
            (PackStore) this.executorProvider.get(),
            (PackSettings) this.listenersProvider.get(),
            (DialogModel) this.clockProvider.get(),
            Providers.lazy(this.lazyHolderProvider),
            (Clock) this.fileProvider.get(),
            (PackVerifier) this.notifierProvider.get()
        );
    }
}
