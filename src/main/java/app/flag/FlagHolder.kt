package app.flag

/** A held value of the booking flow that is cleared when a booking ends or is dismissed. */
interface FlagHolder<T> {
    fun clear()
}
