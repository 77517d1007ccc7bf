package app.logging

/** The callers that name it LogTags.tagOf: same as [logTag]. */
object LogTags {
    @JvmStatic
    fun tagOf(owner: Any): String = logTag(owner)
}
