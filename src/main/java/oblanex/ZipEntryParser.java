/*
 * Incremental parser for a ZIP local file header that may arrive split across several byte chunks.
 * consume copies header bytes into an internal buffer until the 30-byte fixed part is complete,
 * then parses it to learn the full header length (name plus extra field) and keeps copying until
 * that is reached. buildEntry snapshots the header, complete or partial, and resets the parser
 * only after a complete one, so one instance is reused entry after entry in call order consume,
 * buildEntry.
 */
package oblanex;

import app.text.ByteReader;

import java.util.Arrays;

public final class ZipEntryParser {
    /**
     * Grown by doubling when a header is longer than it; reset never shrinks it, so later entries
     * reuse the larger buffer.
     */
    public byte[] buffer = new byte[4096];
    public long compressedSize;
    public int compressionMethod;
    public int dataStart;
    public long dataLength;
    public String entryName;
    public int filled;
    public boolean invalid;
    public int nameLength;

    public ZipEntryParser() {
        reset();
    }

    /**
     * Returns how many bytes of this chunk belong to the header, or -1 when the whole chunk was
     * absorbed and more is needed. Example: 20 bytes, then a 50-byte chunk with name length 5 and
     * no extra field: the first call returns -1; the second takes 10 bytes to finish the fixed
     * part and 5 for the name, returning 15, so entry data starts at offset 15 of that chunk.
     */
    public final int consume(byte[] data, int offset, int length) {
        int filledBytes;
        // The fixed part of a local header is 30 bytes; until all 30 are buffered nothing can be
        // parsed.
        int filledHeaders = fill(30, data, offset, length);
        if (filledHeaders == -1) {
            return -1;
        }
        // -1 marks the signature as unread, so the fixed part is parsed exactly once per entry,
        // even if it finishes while the chunk still has bytes left.
        if (this.dataLength == -1) {
            this.dataLength = ByteReader.readUInt32(this.buffer, 0);
            // 0x04034b50: local file header signature
            if (this.dataLength != 67324752) {
                this.invalid = true;
            } else {
                this.invalid = false;
                this.compressedSize = ByteReader.readUInt32(this.buffer, 18);
                this.compressionMethod = ByteReader.readUInt16(this.buffer, 8);
                this.nameLength = ByteReader.readUInt16(this.buffer, 26);
                // Header length is 30 plus the name and extra-field lengths; a bad signature
                // leaves dataStart at 30, so an invalid header is treated as only the fixed part.
                int dataHeaderSize = 30 + this.nameLength + ByteReader.readUInt16(this.buffer, 28);
                this.dataStart = dataHeaderSize;
                // Example: a 9000-byte header doubles a 4096-byte buffer to 8192 and then to 16384
                // before the copy, so the next fill always fits.
                filledBytes = this.buffer.length;
                if (filledBytes < dataHeaderSize) {
                    do {
                        filledBytes += filledBytes;
                    } while (filledBytes < dataHeaderSize);
                    this.buffer = Arrays.copyOf(this.buffer, filledBytes);
                }
            }
        }
        // Continues in the same chunk right after the bytes the fixed-part fill consumed; if that
        // fill consumed them all, zero bytes remain and this returns -1 unless dataStart is 30.
        int filledData = fill(this.dataStart, data, offset + filledHeaders, length - filledHeaders);
        if (filledData == -1) {
            return -1;
        }
        int n = filledHeaders + filledData;
        // The name is decoded only once and never for an invalid header, whose entryName stays
        // null.
        if (this.invalid || this.entryName != null) {
            return n;
        }
        this.entryName = new String(this.buffer, 30, this.nameLength);
        return n;
    }

    /**
     * If the header is still incomplete, returns a copy of the bytes so far with true as the
     * fourth argument and keeps the parser's state so consume can continue. Otherwise returns the
     * full header with false and resets for the next entry.
     */
    public final EntryBase buildEntry() {
        int filledBytes = this.filled;
        int dataStart = this.dataStart;
        if (filledBytes < dataStart) {
            String entryName = this.entryName;
            long compressedSize = this.compressedSize;
            int compressionMethod = this.compressionMethod;
            byte[] buffer = this.buffer;
            byte[] copy = Arrays.copyOf(buffer, this.filled);
            return new ParsedEntry(entryName, compressedSize, compressionMethod, true, this.invalid, copy);
        }
        String entryName = this.entryName;
        long compressedSize = this.compressedSize;
        int compressionMethod = this.compressionMethod;
        byte[] buffer = this.buffer;
        byte[] copy = Arrays.copyOf(buffer, dataStart);
        EntryBase entry = new ParsedEntry(entryName, compressedSize, compressionMethod, false, this.invalid, copy);
        reset();
        return entry;
    }

    /**
     * Copies up to headerSize - filled bytes and returns the count once filled reaches headerSize,
     * 0 if it already had, and -1 if all length bytes were taken and the header is still short.
     * The caller must have sized buffer to at least headerSize.
     */
    public final int fill(int headerSize, byte[] data, int start, int length) {
        int bytesToRead;
        if (this.filled >= headerSize) {
            return 0;
        }
        bytesToRead = Math.min(length, headerSize - this.filled);
        System.arraycopy(data, start, this.buffer, this.filled, bytesToRead);
        this.filled += bytesToRead;
        if (this.filled >= headerSize) {
            return bytesToRead;
        }
        return -1;
    }

    /**
     * Restores per-entry sentinels: -1 marks size, method, name length and signature as unknown,
     * and dataStart 30 makes the first fill stop at the fixed part.
     */
    public final void reset() {
        this.filled = 0;
        this.nameLength = -1;
        this.dataLength = -1;
        this.invalid = false;
        this.dataStart = 30;
        this.compressedSize = -1;
        this.compressionMethod = -1;
        this.entryName = null;
    }
}
