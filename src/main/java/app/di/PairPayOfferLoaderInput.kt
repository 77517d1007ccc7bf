/*
 * A single shared loader input that carries only a string resource, so inputText stays null.
 */
package app.di

import com.vip.taxi.R

object PairPayOfferLoaderInput : LoaderInput(R.string.pair_pay_offer_loader_input)
