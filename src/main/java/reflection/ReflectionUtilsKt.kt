package reflection

import androidx.compose.ui.platform.u2_2
import cx.e_2
import ow.u_2
import px.a_2
import rw.k0_2
import rw.w0_2
import rw.z_2
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import kotlin.jvm.internal.KTypeBase
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType

@Suppress("UNCHECKED_CAST")
internal fun <T> KFunction<T>.javaConstructor(): Constructor<T>? {
    // The same lookup serves methods, so the safe cast gives null for a method or a missing
    // member.
    val member = w0_2.a(this)?.n()?.c()
    return member as? Constructor<T>
}

internal fun KProperty<*>.javaField(): Field? =
    w0_2.c(this)?.E()

internal fun KProperty<*>.javaGetter(): Method? =
    getter.javaMethod()

internal fun KFunction<*>.javaMethod(): Method? {
    val member = w0_2.a(this)?.n()?.c()
    return member as? Method
}

internal fun KMutableProperty<*>.javaSetter(): Method? =
    setter.javaMethod()

/**
 * Assumes every KType here is k0_2; any other implementation throws ClassCastException. The three
 * sources are tried in order, and the first non-null one is returned.
 */
internal fun KType.javaType(): Type {
    (this as k0_2).k()?.let { return it }

    if (this is KTypeBase) {
        this.javaType?.let { return it }
    }

    return u_2.b(this, false)
}

// Top-level functions live in file facades or multifile classes, which map to a package container
internal fun Member.declaringContainer(): KDeclarationContainer? {
    val declaringClass = declaringClass

    // Any other kind, or a class with no readable header, yields null.
    return when (e_2.e(declaringClass)?.b?.a) {
        a_2.a_3.FILE_FACADE,
        a_2.a_3.MULTIFILE_CLASS,
        a_2.a_3.MULTIFILE_CLASS_PART -> z_2(declaringClass)
        else -> null
    }
}

internal fun <T : Any> Constructor<T>.kotlinConstructor(): KFunction<T>? {
    val declaringClass = declaringClass
    val kotlinClass = declaringClass.kotlin

    return kotlinClass.constructors.find {
        it.javaConstructor() == this
    }
}

internal fun Method.kotlinFunction(): KFunction<*>? {
    val isStaticJava = Modifier.isStatic(modifiers)

    if (isStaticJava) {
        val declaringContainer = declaringContainer()

        if (declaringContainer != null) {
            // The cast holds because declaringContainer only ever builds z_2.
            return (declaringContainer as z_2).v()
                .filterIsInstance<KFunction<*>>()
                .firstOrNull { descriptor ->
                    descriptor.javaMethod() == this
                }
        }

        // Static methods may also come from @JvmStatic members of a companion object
        val ownerKotlinClass = declaringClass.kotlin
        val companionObject = u2_2.f(ownerKotlinClass)

        if (companionObject != null) {
            val companionFunction = u2_2.i(companionObject)
                .firstOrNull { descriptor ->
                    val method = descriptor.javaMethod()

                    // The companion's Method is not the static one on the outer class, so it is
                    // matched by name, parameter types and return type.
                    method != null &&
                        method.name == name &&
                        method.parameterTypes.contentEquals(parameterTypes) &&
                        method.returnType == returnType
                }

            if (companionFunction != null) {
                return companionFunction
            }
        }
    }

    // Covers instance methods and static ones not matched above, and returns null if none matches.
    return u2_2.i(declaringClass.kotlin).find {
        it.javaMethod() == this
    }
}
