/*
 * A single shared loader input that carries only a string resource, so inputText stays null.
 */
package app.di

import com.vip.taxi.R

object SaveFavouriteLoaderInput : LoaderInput(R.string.save_favourite_loader_input)
