/*
 * Extends Monitor with error recording, typed trace starts, named numeric metrics, telemetry
 * events and per-frame timing reports; only the contract is declared here.
 */
package app.metrics

import monitoring.ErrorCategory
import monitoring.Monitor
import telemetry.TelemetryEvent
import timing.TimingEvent

interface PerformanceTracker : Monitor {
    fun recordError(tag: String, category: ErrorCategory, throwable: Throwable)
    fun startTrace(tag: String, type: MetricType)
    fun recordMetric(value: Long, metric: String)
    fun onEvent(event: TelemetryEvent)
    fun recordFrame(view: Any, flags: Long, frame: TimingEvent.Type)
}
