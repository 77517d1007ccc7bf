package app.util

/** The log tag of a class: its simple name. */
val Any.TAG: String
    get() = javaClass.simpleName
