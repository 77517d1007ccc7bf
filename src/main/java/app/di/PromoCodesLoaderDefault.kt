/*
 * Singleton LoaderInput created without constructor arguments, unlike PromoCodesLoaderInput, which
 * sets inputResId.
 */
package app.di

object PromoCodesLoaderDefault : LoaderInput()
