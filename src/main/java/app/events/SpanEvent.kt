package app.events

import app.event.TrackingEvent

/**
 * SpanEventMapper hands its event to an EventTransformer and gives back the very instance that
 * comes out, so a span event is the transformer's TrackingEvent.
 */
typealias SpanEvent = TrackingEvent
