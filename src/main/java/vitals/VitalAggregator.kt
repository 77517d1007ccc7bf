package vitals

import kotlin.math.max
import kotlin.math.min

internal class VitalAggregator : VitalMonitor {

    private val statsByObserver = mutableMapOf<VitalListener, VitalInfo>()

    /** The listener is told of the stats from the next sample on. */
    fun register(listener: VitalListener) {
        synchronized(statsByObserver) { statsByObserver[listener] = VitalInfo.EMPTY }
    }

    fun unregister(listener: VitalListener) {
        synchronized(statsByObserver) { statsByObserver.remove(listener) }
    }

    override fun onSample(value: Double) {
        synchronized(statsByObserver) {
            // Only existing keys are written back, so the map never changes size while this loop
            // runs.
            for (observer in statsByObserver.keys) {
                accumulate(observer, value)
            }
        }
    }

    @Suppress("UnsafeThirdPartyFunctionCall")
    fun accumulate(observer: VitalListener, value: Double) {
        // here we need to access statsByObserver field, but we just access it within
        // onSample which is synchronized so we can skip the synchronized block here.
        val oldValue: VitalInfo = statsByObserver[observer] ?: VitalInfo.EMPTY

        val sampleCount = oldValue.sampleCount + 1
        // Running mean, e.g. mean 10.0 over 2 samples plus 16.0 gives (20.0 + 16.0) / 3 = 12.0.
        val meanValue: Double = ((oldValue.meanValue * oldValue.sampleCount) + value) / sampleCount

        val newValue: VitalInfo = VitalInfo(
            sampleCount,
            min(value, oldValue.minValue),
            max(value, oldValue.maxValue),
            meanValue,
        )

        // The listener gets the new stats before they are stored.
        observer.onVitalUpdate(newValue)

        synchronized(statsByObserver) {
            statsByObserver[observer] = newValue
        }
    }
}
