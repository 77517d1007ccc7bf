package app.event

/**
 * An event an EventTransformer is given. No caller reads anything from it yet, so it declares no
 * members.
 */
interface TrackingEvent
