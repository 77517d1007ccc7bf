/*
 * Dependency provider that builds a PackDirectory rooted in the app's external files directory. It
 * resolves a path, state manager, settings, context, executor holder, a lazily wrapped locator and
 * a verifier, then passes them on in that order.
 */
package oblanex;

import android.content.Context;

import internal.Lazy;
import internal.Providers;
import internal.Unit;

import java.io.File;

public final class PackDirectoryFactory implements Unit {
    public final Unit pathProvider;
    public final Unit nameProvider;
    public final Unit detailsProvider;
    public final Unit contextProvider;
    public final Unit executorProvider;
    public final Unit lazyLocatorProvider;
    public final Unit statsProvider;

    public PackDirectoryFactory(Unit pathProvider, Unit nameProvider, Unit detailsProvider, Unit contextProvider, Unit executorProvider, Unit lazyLocatorProvider, Unit statsProvider) {
        this.pathProvider = pathProvider;
        this.nameProvider = nameProvider;
        this.detailsProvider = detailsProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.lazyLocatorProvider = lazyLocatorProvider;
        this.statsProvider = statsProvider;
    }

    @Override
    public final Object get() {
        String path = (String) this.pathProvider.get();
        PackStateManager name = (PackStateManager) this.nameProvider.get();
        PackSettings details = (PackSettings) this.detailsProvider.get();
        // The context comes from ContextProvider.getContext rather than get(), so this provider
        // must actually be a ContextProvider or the cast fails.
        Context context = ((ContextProvider) this.contextProvider).getContext();
        ExecutorHolder executor = (ExecutorHolder) this.executorProvider.get();
        Lazy locator = Providers.lazy(this.lazyLocatorProvider);
        PackVerifier stats = (PackVerifier) this.statsProvider.get();
        Object shared = PackDirectory.SHARED;
        // A null path roots the directory at getExternalFilesDir(null) itself; a path such as
        // "packs" gives the subdirectory "packs" beneath it.
        return new PackDirectory(
            path != null ? new File(context.getExternalFilesDir(null), path) : context.getExternalFilesDir(null),
            name,
            details,
            context,
            executor,
            locator,
            stats
        );
    }
}
