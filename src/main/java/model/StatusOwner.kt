package model

/** A row that reports a tap with its index in the list. */
interface StatusOwner {
    val onIndexSelected: ((Int) -> Unit)?
}
