package logging

import writer.DataWriter

/** Something that is handed the writers of the log and RUM event streams. */
interface LoggingConfigurable {
    fun configureLogging(logWriter: DataWriter, rumWriter: DataWriter)
}
