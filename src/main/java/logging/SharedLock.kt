/*
 * Holds one shared object for callers to synchronize on.
 */
package logging

object SharedLock {
    val LOCK = Any()
}
