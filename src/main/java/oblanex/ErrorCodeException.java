/*
 * Extraction error that hands its first two constructor arguments to the superclass and keeps the
 * last three (a numeric code, a size and a text) in its own fields.
 */
package oblanex;

public final class ErrorCodeException extends ExtractionError {
    public final int errorCode;
    public final long size;
    public final String detail;

    /**
     * The errorCode field takes the third argument, not the first one passed to super.
     */
    public ErrorCodeException(int errorCode, String detail, int extractionError, long size, String detailLevel) {
        super(errorCode, detail);
        this.errorCode = extractionError;
        this.size = size;
        this.detail = detailLevel;
    }
}
