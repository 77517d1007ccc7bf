package app.logging

/** Same as [logTag], for the callers that name it tagOf. */
fun tagOf(owner: Any): String = logTag(owner)

object LogTags {
    @JvmStatic
    fun tagOf(owner: Any): String = logTag(owner)
}
