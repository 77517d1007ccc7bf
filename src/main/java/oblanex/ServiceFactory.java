/*
 * Provider that builds one of two objects chosen by a kind fixed at construction. Kind 0 builds a
 * PackLocator; any other value builds a PackVerifier, and each of the three providers must yield
 * the type that branch casts it to.
 */
package oblanex;

import db.Clock;
import internal.Unit;

public final class ServiceFactory implements Unit {
    public final Unit firstProvider;
    public final Unit secondProvider;
    public final Unit thirdProvider;
    public final int kind;

    public ServiceFactory(Unit contextProvider, Unit settingsProvider, Unit tertiaryProvider, int kind) {
        this.kind = kind;
        this.firstProvider = contextProvider;
        this.secondProvider = settingsProvider;
        this.thirdProvider = tertiaryProvider;
    }

    @Override
    public final Object get() {
        Unit unit;
        // For kind 0 the first provider must be a ContextProvider, read via getContext; otherwise
        // the first provider must yield PackStorage, the second an ExecutorHolder and the third a
        // Clock.
        switch (this.kind) {
            case 0:
                return new PackLocator(((ContextProvider) this.firstProvider).getContext(), (PackSettings) this.secondProvider.get(), (PackVerifier) this.thirdProvider.get());
            default:
                PackStorage storage = (PackStorage) this.firstProvider.get();
                ExecutorHolder executor = (ExecutorHolder) this.secondProvider.get();
                unit = this.thirdProvider;
                return new PackVerifier(storage, executor, (Clock) unit.get());
        }
    }
}
