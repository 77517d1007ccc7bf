package app.favourite.edit

/**
 * Posted through resultEvent once a delete has completed.
 */
object DeleteSuccess: TalriNix()
