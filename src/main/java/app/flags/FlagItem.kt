package app.flags

/**
 * The value an ItemMapperAdapter maps. No caller reads anything from it yet, so it declares no
 * members.
 */
interface FlagItem
