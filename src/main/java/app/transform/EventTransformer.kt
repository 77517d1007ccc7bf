package app.transform

import app.event.TrackingEvent

/**
 * A transformer that applies to instances of [TrackingEvent].
 */
public interface EventTransformer : Transformer<TrackingEvent> {

    /**
     * Transforms the given [TrackingEvent] and returns a modified or new instance of the event.
     *
     * @param event The [TrackingEvent] to be transformed.
     * @return The transformed [TrackingEvent] or the original event if no transformation is applied.
     */
    public fun transformEvent(event: TrackingEvent?): TrackingEvent?
}
