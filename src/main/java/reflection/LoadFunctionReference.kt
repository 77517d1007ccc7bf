package reflection

import iy.v_2
import reflection.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import qx.i_2

/**
 * Reference of arity 2. The name, owner and signature determine its equality and its string form.
 */
object LoadFunctionReference : FunctionReference(2), Function2<v_2, i_2, Any> {
    override val name: String = "loadFunction"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(v_2::class.java)

    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p0: v_2, p1: i_2): Any {
        return p0.f(p1)
    }
}
