package mapping

/** Maps one LiveData value to another. */
fun interface Mapper {
    fun apply(obj: Any?): Any?
}
