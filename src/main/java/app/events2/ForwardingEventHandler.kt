/*
 * Converter whose convert reads remainingNanos from the injected time source and then throws, so
 * it returns no value for any input.
 */
package app.events2

import app.core.Converter
import app.events.EventSerializer
import app.events.EventSink
import security.TimeSource

internal class ForwardingEventHandler(
    private val pipeline: TimeSource,
    private val sink: EventSink,
    private val serializer: EventSerializer,
) : Converter<Any, Any> {

    override fun convert(`object`: Any): Any {
        // Queries the pipeline, then always fails.
        pipeline.remainingNanos
        throw NullPointerException()
    }
}
