package time

import telemetry.TelemetryEvent

/**
 * The event GlobalLayoutTracker sends for each global layout.
 */
class Timestamp : TelemetryEvent
