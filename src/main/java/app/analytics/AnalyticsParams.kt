/*
 * Wraps the key-value map that an analytics event carries as its parameters.
 */
package app.analytics

open class AnalyticsParams(val params: Map<String, Any?>)
