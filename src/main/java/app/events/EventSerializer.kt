package app.events

/**
 * The serializer a ForwardingEventHandler is built with. No caller uses it yet, so it declares no
 * members.
 */
interface EventSerializer
