/*
 * Abstract base for exceptions that carry the Client they came from; the location handed to the
 * superclass is read from that client. getProcessor simply returns the client.
 */
package app.error2;

import jsoncore.Client;
import jsoncore.ServiceException;

public abstract class BaseException extends ServiceException {
    /**
     * Transient, so the client is not serialized, and a deserialized exception holds null here.
     */
    public transient Client client;

    public BaseException(Client client, String message) {
        // A null client gives a null location instead of a NullPointerException.
        super(message, client == null ? null : client.getLocation());
        this.client = client;
    }

    @Override
    public Object getProcessor() {
        return getClient();
    }

    public Client getClient() {
        return this.client;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

    public BaseException(Client client, String message, Throwable cause) {
        super(message, client == null ? null : client.getLocation(), cause);
        this.client = client;
    }
}
