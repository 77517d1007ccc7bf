package app.events;

/**
 * One event handed to an EventDispatcher: the class it is sent as and its payload.
 */
public final class Request<T> {
    public final Class<T> type;
    public final T payload;

    public Request(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }
}
