package app.favourite.edit

/** Possible Operation Results. */
open class TalriNix
