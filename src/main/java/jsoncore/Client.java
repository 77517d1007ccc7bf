package jsoncore;

/**
 * What raises a service error; it tells where in its input the error was.
 */
public interface Client {
    Object getLocation();
}
