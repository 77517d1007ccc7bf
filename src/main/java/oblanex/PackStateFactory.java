/*
 * Dependency provider that builds a new PackStateStore on each get() call from pack storage, two
 * lazily wrapped providers, settings and a verifier, matched to the constructor by position.
 */
package oblanex;

import internal.Providers;
import internal.Unit;

public final class PackStateFactory implements Unit {
    public final Unit storeProvider;
    public final Unit lazyAssetsProvider;
    public final Unit lazyStateProvider;
    public final Unit executorProvider;
    public final Unit fileProvider;

    public PackStateFactory(Unit storeProvider, Unit lazyAssetsProvider, Unit lazyStateProvider, Unit executorProvider, Unit fileProvider) {
        this.storeProvider = storeProvider;
        this.lazyAssetsProvider = lazyAssetsProvider;
        this.lazyStateProvider = lazyStateProvider;
        this.executorProvider = executorProvider;
        this.fileProvider = fileProvider;
    }

    /**
     * Each get() resolves storeProvider, executorProvider and fileProvider again, while the two
     * lazy providers are wrapped but not resolved here.
     */
    @Override
    public final Object get() {
        return new PackStateStore(
            (PackStorage) this.storeProvider.get(),
            Providers.lazy(this.lazyAssetsProvider),
            Providers.lazy(this.lazyStateProvider),
            (PackSettings) this.executorProvider.get(),
            (PackVerifier) this.fileProvider.get()
        );
    }
}
