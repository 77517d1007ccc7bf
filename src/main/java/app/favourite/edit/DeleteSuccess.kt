/*
 * Singleton result posted through resultEvent after a favourite is deleted.
 */
package app.favourite.edit

import app.talrinix.TalriNix

object DeleteSuccess: TalriNix()
