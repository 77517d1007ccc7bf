package app.net.resource

/**
 * A one-off event posted through LiveData. The content is handed out once: the first read
 * returns it, every later read returns null, so a re-delivered event (rotation, a new observer)
 * is not acted on twice.
 */
class LiveEvent<out T>(private val data: T) {

    /** The content, whether handled or not (a peek that doesn't mark it handled). */
    val content: T get() = data

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return data
    }

    /** Same as [getContentIfNotHandled]. */
    fun takeContent(): T? = getContentIfNotHandled()

    /** Same as [getContentIfNotHandled]. */
    fun getValue(): T? = getContentIfNotHandled()
}
