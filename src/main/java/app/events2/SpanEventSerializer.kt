/*
 * Serializes a record in three steps: convert it to a SpanEvent, pass that through the filter,
 * then serialize whatever the filter keeps.
 */
package app.events2

import app.core.Converter
import app.events.SpanEvent
import app.events.SpanEventRecord
import app.persistence.Serializer
import app.transform.Transformer

internal class SpanEventSerializer(
    private val converter: Converter<SpanEventRecord, SpanEvent>,
    private val filter: Transformer<SpanEvent>,
    private val eventSerializer: Serializer<SpanEvent>,
) : Serializer<SpanEventRecord> {

    override fun serialize(`object`: SpanEventRecord): String? {
        val coreEvent = converter.convert(`object`)
        val filtered = filter.transform(coreEvent)
        // A null from the filter means the event was dropped, so the result is null.
        return filtered?.let {
            eventSerializer.serialize(it)
        }
    }
}
