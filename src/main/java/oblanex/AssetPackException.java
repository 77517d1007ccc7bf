/*
 * Unchecked exception for asset pack failures that carries an optional numeric code, which stays
 * -1 whenever a constructor is called without one, with or without a cause.
 */
package oblanex;

public final class AssetPackException extends RuntimeException {
    public final int code;

    public AssetPackException(String message) {
        super(message);
        this.code = -1;
    }

    public AssetPackException(String message, int code) {
        super(message);
        this.code = code;
    }

    public AssetPackException(String message, Exception cause) {
        super(message, cause);
        this.code = -1;
    }

    public AssetPackException(String message, Exception cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
