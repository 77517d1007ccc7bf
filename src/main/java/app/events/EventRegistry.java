/*
 * Declares listener registration by event type, with an overload that also takes an Executor.
 */
package app.events;

import java.util.concurrent.Executor;

public interface EventRegistry {

    <T> void subscribe(Class<T> type, Listener<? super T> listener);

    <T> void subscribe(Class<T> type, Executor executor, Listener<? super T> listener);
}
