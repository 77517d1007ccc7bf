/*
 * Declares a single operation that hands a Request of any type parameter to an implementation.
 */
package app.events;

public interface EventDispatcher {

    void dispatch(Request<?> request);
}
