package app.text;

/**
 * Reads unsigned little-endian integers (the byte order of ZIP headers) out of a byte array.
 */
public final class ByteReader {
    private ByteReader() {
    }

    public static int readUInt16(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) | ((bytes[offset + 1] & 0xFF) << 8);
    }

    public static long readUInt32(byte[] bytes, int offset) {
        return ((long) readUInt16(bytes, offset + 2) << 16) | readUInt16(bytes, offset);
    }
}
