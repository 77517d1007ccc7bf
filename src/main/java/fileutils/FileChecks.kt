package fileutils

import java.io.File

/** File checks that answer false where the file system or a security manager refuses the question. */
object FileChecks {
    fun canReadSafe(file: File): Boolean = try {
        file.canRead()
    } catch (e: SecurityException) {
        false
    }

    fun isFileSafe(file: File): Boolean = try {
        file.isFile
    } catch (e: SecurityException) {
        false
    }
}
