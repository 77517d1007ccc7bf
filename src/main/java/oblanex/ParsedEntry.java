package oblanex;

/**
 * A ZIP local file header as ZipEntryParser read it: the entry's name, compressed size and
 * compression method, whether the header is still incomplete, whether its signature was wrong, and
 * the header's raw bytes.
 */
public final class ParsedEntry extends EntryBase {
    public final String name;
    public final long compressedSize;
    public final int compressionMethod;
    public final boolean partial;
    public final boolean invalid;
    public final byte[] headerBytes;

    public ParsedEntry(String name, long compressedSize, int compressionMethod, boolean partial, boolean invalid,
            byte[] headerBytes) {
        this.name = name;
        this.compressedSize = compressedSize;
        this.compressionMethod = compressionMethod;
        this.partial = partial;
        this.invalid = invalid;
        this.headerBytes = headerBytes;
    }
}
