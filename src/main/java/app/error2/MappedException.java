/*
 * Concrete BaseException built from a client and a message; the request info and target type are
 * accepted but not kept.
 */
package app.error2;

import jsoncore.Client;
import jsoncore.RequestInfo;

public class MappedException extends BaseException {
    public MappedException(Client client, String message, RequestInfo requestInfo, Class<?> targetType) {
        super(client, message);
    }
}
