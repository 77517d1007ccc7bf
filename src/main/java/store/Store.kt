package store

/** Holds values of T for the screen. */
interface Store<T>
