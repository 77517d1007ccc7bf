/*
 * Converts between Kotlin reflection objects and their Java counterparts in both directions.
 * Java-to-Kotlin lookups work by scanning the Kotlin members of the owning class or package and
 * comparing each one's Java counterpart against the given member. Each lookup returns null when
 * nothing matches.
 */
package reflection

import kotlin.jvm.internal.Reflection
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.functions
import kotlin.reflect.jvm.javaConstructor as libraryJavaConstructor
import kotlin.reflect.jvm.javaField as libraryJavaField
import kotlin.reflect.jvm.javaMethod as libraryJavaMethod
import kotlin.reflect.jvm.javaType as libraryJavaType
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
    val member = this.libraryJavaConstructor
    // The safe cast yields null when the function has no Java constructor, for example when it is
    // an ordinary method.
    return member as? Constructor<T>
}

internal fun KProperty<*>.javaField(): Field? =
    this.libraryJavaField

internal fun KProperty<*>.javaGetter(): Method? =
    getter.javaMethod()

internal fun KFunction<*>.javaMethod(): Method? {
    val member = this.libraryJavaMethod
    // Null for constructors and for functions without a backing Java method.
    return member as? Method
}

internal fun KMutableProperty<*>.javaSetter(): Method? =
    setter.javaMethod()

/**
 * Assumes every KType here is a KTypeBase; any other implementation throws ClassCastException. The three
 * sources are tried in order, and the first non-null one is returned.
 */
internal fun KType.javaType(): Type {
    (this as KTypeBase).javaType?.let { return it }

    if (this is KTypeBase) {
        this.javaType?.let { return it }
    }

    // Reached only when the KTypeBase gives no Java type; the library's conversion is the last
    // source.
    return this.libraryJavaType
}

// Top-level functions live in file facades or multifile classes, which map to a package container
internal fun Member.declaringContainer(): KDeclarationContainer? {
    val declaringClass = declaringClass

    // Classes without a kotlin.Metadata annotation have a null kind and fall into the else branch.
    return when (declaringClass.getAnnotation(Metadata::class.java)?.kind) {
        2, // kotlin.Metadata kind FILE_FACADE
        4, // MULTIFILE_CLASS
        5 /* MULTIFILE_CLASS_PART */ -> Reflection.getOrCreateKotlinPackage(declaringClass, "")
        else -> null
    }
}

internal fun <T : Any> Constructor<T>.kotlinConstructor(): KFunction<T>? {
    val declaringClass = declaringClass
    val kotlinClass = declaringClass.kotlin

    // Linear scan over every Kotlin constructor of the class, matching on the Java constructor
    // each one maps to.
    return kotlinClass.constructors.find {
        it.javaConstructor() == this
    }
}

/**
 * Tries three places in turn for a static method: the package container, then the companion
 * object. It then falls back to the declaring class's own functions, which is also the only path
 * for instance methods.
 */
internal fun Method.kotlinFunction(): KFunction<*>? {
    val isStaticJava = Modifier.isStatic(modifiers)

    if (isStaticJava) {
        val declaringContainer = declaringContainer()

        if (declaringContainer != null) {
            return declaringContainer.members
                .filterIsInstance<KFunction<*>>()
                .firstOrNull { descriptor ->
                    descriptor.javaMethod() == this
                }
        }

        // Static methods may also come from @JvmStatic members of a companion object
        val ownerKotlinClass = declaringClass.kotlin
        val companionObject = ownerKotlinClass.companionObject

        if (companionObject != null) {
            val companionFunction = companionObject.functions
                .firstOrNull { descriptor ->
                    val method = descriptor.javaMethod()

                    // A companion function's Java method belongs to the companion class, not to
                    // the class holding this static method, so plain equality cannot match. Name,
                    // parameter types and return type are compared instead.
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

    // Also covers static methods found in neither the package container nor the companion; null
    // when no function maps to this method.
    return declaringClass.kotlin.functions.find {
        it.javaMethod() == this
    }
}
