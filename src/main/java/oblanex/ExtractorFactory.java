/*
 * Dependency provider that builds a new ExtractorLooper on each get() call from nine injected
 * providers. All providers are resolved immediately except one, which is wrapped with
 * Providers.lazy and passed on unresolved.
 */
package oblanex;

import internal.Providers;
import internal.Unit;

public final class ExtractorFactory implements Unit {
    public final Unit storeProvider;
    public final Unit lazyStateProvider;
    public final Unit fileProvider;
    public final Unit executorProvider;
    public final Unit clockProvider;
    public final Unit listenersProvider;
    public final Unit verifierProvider;
    public final Unit handlerProvider;
    public final Unit notifierProvider;

    public ExtractorFactory(Unit storeProvider, Unit lazyStateProvider, Unit fileProvider, Unit executorProvider, Unit clockProvider, Unit listenersProvider, Unit verifierProvider, Unit handlerProvider, Unit notifierProvider) {
        this.storeProvider = storeProvider;
        this.lazyStateProvider = lazyStateProvider;
        this.fileProvider = fileProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.listenersProvider = listenersProvider;
        this.verifierProvider = verifierProvider;
        this.handlerProvider = handlerProvider;
        this.notifierProvider = notifierProvider;
    }

    /**
     * Constructor arguments are matched by position, so each provider must yield the type of its
     * cast, whatever its field name says: fileProvider a PackStateStore, executorProvider a
     * FileExtractor, clockProvider a FileMover, listenersProvider a ResultHandler.
     */
    @Override
    public final Object get() {
        return new ExtractorLooper(
            (PackStore) this.storeProvider.get(),
            Providers.lazy(this.lazyStateProvider),
            (PackStateStore) this.fileProvider.get(),
            (FileExtractor) this.executorProvider.get(),
            (FileMover) this.clockProvider.get(),
            (ResultHandler) this.listenersProvider.get(),
            (CompletionHandler) this.verifierProvider.get(),
            (FailureHandler) this.handlerProvider.get(),
            (Notifier) this.notifierProvider.get()
        );
    }
}
