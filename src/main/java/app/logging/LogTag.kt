package app.logging

/**
 * The tag a class logs under: its simple name.
 */
fun logTag(owner: Any): String = owner.javaClass.simpleName.ifEmpty { owner.javaClass.name }

@JvmName("logTagOf")
fun Any.logTag(): String = logTag(this)

/** The same tag, for callers that read it as a property. */
val Any.logTag: String
    get() = logTag(this)
