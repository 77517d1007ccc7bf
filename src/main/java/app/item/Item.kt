package app.item

/**
 * What an ItemFilter is asked about. No caller reads anything from it yet, so it declares no
 * members.
 */
interface Item
