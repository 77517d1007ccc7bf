package app.ext

import app.logging.logTag

/** The owner's log tag, as [logTag] gives it. */
val Any.tag: String get() = logTag(this)
