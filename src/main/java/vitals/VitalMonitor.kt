package vitals

/** Takes the samples of one vital and keeps their statistics for its listeners. */
interface VitalMonitor : VitalObserver

/** Told of a vital's statistics each time a sample updates them. */
fun interface VitalListener {
    fun onVitalUpdate(info: VitalInfo)
}
