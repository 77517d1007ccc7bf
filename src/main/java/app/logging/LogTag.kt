package app.logging

/**
 * The tag a class logs under: its simple name.
 */
fun logTag(owner: Any): String = owner.javaClass.simpleName.ifEmpty { owner.javaClass.name }

@JvmName("logTagOf")
fun Any.logTag(): String = logTag(this)
