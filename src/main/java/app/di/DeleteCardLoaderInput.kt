/*
 * Singleton LoaderInput built from the delete_card_loader_input string resource.
 */
package app.di

import com.vip.taxi.R

object DeleteCardLoaderInput : LoaderInput(R.string.delete_card_loader_input)
