/*
 * InputStream that reads a sequence of files back to back as one stream, keeping at most one
 * FileInputStream open at a time. The constructor opens the first file, reads fall through to the
 * next file whenever the current one ends, and a null current stream means every file is used up
 * or the stream is closed.
 */
package oblanex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class FileSequenceInputStream extends InputStream {
    public InputStream current;
    public final Enumeration files;

    public FileSequenceInputStream(Enumeration enumeration) throws IOException {
        this.files = enumeration;
        // Opening eagerly means the constructor throws if the first file cannot be opened; an
        // empty enumeration leaves current null, so every read returns -1.
        advance();
    }

    @Override
    public final void close() throws IOException {
        super.close();
        if (this.current != null) {
            this.current.close();
            this.current = null;
        }
    }

    /**
     * Closes the exhausted file before opening the next, so file handles are not accumulated; the
     * cast fails if the enumeration holds anything but File.
     */
    public final void advance() throws IOException {
        if (this.current != null) {
            this.current.close();
        }
        this.current = this.files.hasMoreElements() ? new FileInputStream((File) this.files.nextElement()) : null;
    }

    @Override
    public final int read() throws IOException {
        // Empty files are skipped by looping: with files of 3, 0 and 5 bytes the fourth call to
        // read() closes the empty file and returns the first byte of the third.
        while (this.current != null) {
            int result = this.current.read();
            if (result != -1) {
                return result;
            }
            advance();
        }
        return -1;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Returns -1 before the bounds check, so an exhausted or closed stream accepts even
        // invalid arguments.
        if (this.current == null) {
            return -1;
        }
        Objects.requireNonNull(buffer);
        if (offset >= 0 && length >= 0 && length <= buffer.length - offset) {
            if (length != 0) {
                do {
                    int count = this.current.read(buffer, offset, length);
                    // A call never spans files: with files of 3 and 5 bytes, read(buf, 0, 10)
                    // returns 3, the next call sees -1, advances and returns 5.
                    if (count > 0) {
                        return count;
                    }
                    advance();
                } while (this.current != null);
                return -1;
            }
            return 0;
        }
        throw new IndexOutOfBoundsException();
    }
}
