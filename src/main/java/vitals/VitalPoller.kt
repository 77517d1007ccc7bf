/*
 * A Runnable that reads one sample, forwards it only if it is non-null, and then schedules itself
 * again after periodMillis. Once first run, it keeps polling on the scheduler.
 */
package vitals

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class VitalPoller(
    private val reader: VitalReader,
    private val observer: VitalObserver,
    private val scheduler: ScheduledExecutorService,
    private val periodMillis: Long,
) : Runnable {
    override fun run() {
        val sample = reader.read()
        if (null != sample) {
            observer.onSample(sample)
        }
        scheduler.schedule(this, periodMillis, TimeUnit.MILLISECONDS)
    }
}
