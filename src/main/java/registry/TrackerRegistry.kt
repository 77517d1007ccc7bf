package registry

import monitoring.Monitor

/**
 * The process-wide monitor in use, null while none is set.
 */
object TrackerRegistry {
    @Volatile
    var active: Monitor? = null
}
