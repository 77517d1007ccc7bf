package app.util

/**
 * How a value is named in a log tag: its class's simple name.
 */
fun toLogString(value: Any): String = value.javaClass.simpleName
