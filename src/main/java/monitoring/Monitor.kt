package monitoring

/**
 * The monitor TrackerRegistry holds; PerformanceTracker is the kind that takes events.
 */
interface Monitor
