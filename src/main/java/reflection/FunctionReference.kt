package reflection

/**
 * What the decompiled callable-reference classes extend: a reference to the method [name] of
 * [owner], bound to [receiver]. Kotlin source can't extend the compiler's own
 * kotlin.jvm.internal.FunctionReference together with a FunctionN of another return type, so this
 * plain base takes its place with the same constructor. As with the compiler's references, two are
 * equal when they name the same method on the same receiver.
 */
abstract class FunctionReference(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
) {
    override fun equals(other: Any?): Boolean =
        other is FunctionReference && receiver == other.receiver && owner == other.owner &&
            name == other.name && signature == other.signature

    override fun hashCode(): Int = (owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode()
}
