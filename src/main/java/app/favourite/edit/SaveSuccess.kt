/*
 * Singleton result posted through resultEvent after a favourite is saved.
 */
package app.favourite.edit

import app.talrinix.TalriNix

object SaveSuccess: TalriNix()
