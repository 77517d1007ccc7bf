@file:JvmName("NullableExtensions")

package app.net.resource

/**
 * Runs block with a and b when both are non-null and returns its result; otherwise returns null
 * without running it.
 */
inline fun <A : Any, B : Any, R> letIfBothNonNull(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null

/** Same as [letIfBothNonNull]. */
inline fun <A : Any, B : Any, R> invokeIfBothNonNull(a: A?, b: B?, block: (A, B) -> R): R? =
    if (a != null && b != null) block(a, b) else null
