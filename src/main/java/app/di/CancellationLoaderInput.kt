/*
 * A single shared loader input that carries only a string resource, so inputText stays null.
 */
package app.di

import com.vip.taxi.R

object CancellationLoaderInput : LoaderInput(R.string.cancellation_loader_input)
