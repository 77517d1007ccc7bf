package timing

/** A deadline, as the wall-clock time in milliseconds at which it falls. */
fun interface DeadlineClock {
    fun timeMillis(): Long
}
