package app.events

/**
 * The stored form of a span event, which a Converter turns into a SpanEvent. No caller reads
 * anything from it, so it declares no members.
 */
interface SpanEventRecord
