/*
 * Wraps an EventTransformer so that an event is kept only when the transformer returns the very
 * same instance. Changes made in place pass through, while replacement objects are dropped.
 */
package app.events2

import app.events.SpanEvent
import logging.SdkLogging
import app.transform.EventTransformer
import app.transform.Transformer
import java.util.Locale

internal class SpanEventMapper(
    private val mapper: EventTransformer
) : Transformer<SpanEvent> {

    override fun transform(event: SpanEvent): SpanEvent? {
        val mapped = mapper.transformEvent(event)
        return when {
            // The check is reference identity, so even an equal copy is dropped. The log message
            // shows the original event.
            mapped !== event -> {
                SdkLogging.datadogLogger.debug(
                    String.format(
                        Locale.US,
                        "SpanEventMapper: the returned mapped object was not the same " +
                                "instance as the original object. This event will be dropped: %s",
                        event,
                    ),
                )
                null
            }
            else -> mapped
        }
    }
}
