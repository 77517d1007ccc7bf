package monitoring

/**
 * The category PerformanceTracker.recordError is given. No caller reads anything from it yet, so it
 * declares no members.
 */
interface ErrorCategory
