package app.di

import com.vip.taxi.R

/**
 * Singleton LoaderInput built from the pair_pay_code_loader_input string resource.
 */
object PairPayCodeLoaderInput : LoaderInput(
    R.string.pair_pay_code_loader_input
)
