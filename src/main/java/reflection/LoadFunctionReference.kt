/*
 * Wraps MemberDeserializer.loadFunction as a two-argument function reference, supplying the name,
 * owner class and JVM signature that reflection reads. invoke passes the proto function to the
 * deserializer and returns the loaded descriptor untyped.
 */
package reflection

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object LoadFunctionReference : FunctionReference(2), Function2<MemberDeserializer, ProtoBuf.Function, Any?> {
    override val name: String = "loadFunction"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)

    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p0: MemberDeserializer, p1: ProtoBuf.Function): Any? {
        return p0.loadFunction(p1)
    }
}
