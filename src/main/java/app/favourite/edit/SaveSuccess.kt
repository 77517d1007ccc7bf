package app.favourite.edit

/**
 * Posted through resultEvent once a save has completed.
 */
object SaveSuccess: TalriNix()
