package jsoncore;

/**
 * A service error with the location it was raised at; subclasses tell what raised it.
 */
public abstract class ServiceException extends Exception {
    protected final Object location;

    protected ServiceException(String message, Object location) {
        super(message);
        this.location = location;
    }

    protected ServiceException(String message, Object location, Throwable cause) {
        super(message, cause);
        this.location = location;
    }

    public abstract Object getProcessor();
}
