package app.events;

/**
 * What an EventRegistry subscribes for events of type T. No caller invokes it yet, so it declares
 * no members.
 */
public interface Listener<T> {
}
