package app.events

/**
 * Where a ForwardingEventHandler forwards to. No caller uses it yet, so it declares no members.
 */
interface EventSink
