package app.transform

import app.event.TrackingEvent

/**
 * A transformer that performs identity transformation on instances of [TrackingEvent].
 *
 * This transformer returns the same [TrackingEvent] instance that is passed to it without any modifications.
 */
public class IdentityEventTransformer : EventTransformer {

    /**
     * Returns the given [TrackingEvent] as-is without any transformation.
     *
     * @param event The [TrackingEvent] to be transformed (which is unchanged).
     * @return The original [TrackingEvent].
     */
    override fun transform(event: TrackingEvent): TrackingEvent = event

    /**
     * Null input is returned as null, so callers of either method get back exactly the instance
     * they passed in.
     */
    override fun transformEvent(event: TrackingEvent?): TrackingEvent? = event
}
