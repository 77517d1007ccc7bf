/*
 * Reads this process's stat file and returns the entry at index 13 after splitting on spaces. It
 * returns null when the file fails either check, has 13 or fewer entries, or the entry is not
 * numeric.
 */
package vitals

import fileutils.FileChecks
import java.io.File

private val PROC_STAT_FILE: File = File("/proc/self/stat")

internal class CpuStatReader(private val statFile: File = PROC_STAT_FILE) : VitalReader {

    override fun read(): Double? {
        return if (!FileChecks.canReadSafe(statFile) || !FileChecks.isFileSafe(statFile)) {
            null
        } else {
            val statContent = statFile.readText().split(' ')

            if (statContent.size > 13) {
                statContent[13].toDoubleOrNull()
            } else {
                null
            }
        }
    }
}
