package timing

/**
 * A timed event. Callers only name its Type.
 */
interface TimingEvent {
    /** The kind of frame PerformanceTracker.recordFrame is given. */
    interface Type
}
