/*
 * Reports the time left until a DeadlineClock's deadline, recomputed from the wall clock on each
 * read; the value is negative once the deadline has passed.
 */
package security

import java.util.concurrent.TimeUnit

import timing.DeadlineClock

class DeadlineTimeSource(val deadline: DeadlineClock) : TimeSource {
    override val remainingMillis: Long
        get() = deadline.timeMillis() - System.currentTimeMillis()

    override val remainingNanos: Long
        get() = TimeUnit.MILLISECONDS.toNanos(remainingMillis)
}
