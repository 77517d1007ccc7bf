/*
 * Singleton LoaderInput built from the delete_favourite_loader_input string resource.
 */
package app.di

import com.vip.taxi.R

object DeleteFavouriteLoaderInput : LoaderInput(R.string.delete_favourite_loader_input)
