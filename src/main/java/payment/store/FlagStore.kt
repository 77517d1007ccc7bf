/*
 * Combines loading and saving into one store for a flag type.
 */
package payment.store

interface FlagStore<T> : FlagLoader<T>, FlagSaver<T>
