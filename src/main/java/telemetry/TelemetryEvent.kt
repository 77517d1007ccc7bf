package telemetry

/**
 * An event PerformanceTracker.onEvent is given. No caller reads anything from it yet, so it
 * declares no members.
 */
interface TelemetryEvent
