/*
 * Lists the six metric categories that startTrace accepts as its type.
 */
package app.metrics

enum class MetricType {
    VIEW, ACTION, RESOURCE, ERROR, LONG_TASK, FROZEN_FRAME
}
