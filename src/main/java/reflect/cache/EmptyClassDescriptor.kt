/*
 * Implements the JavaPackage view used by Kotlin reflection's Java structure model as a node with
 * no sub-packages, classes or annotations; identity, hashing and printing all go through the
 * FqName.
 */
package reflect.cache

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * A placeholder package that carries only its qualified name. Every other query returns empty, null or false.
 */
internal class EmptyClassDescriptor(private val classId: FqName) : ReflectJavaElement(), JavaPackage {
	
	override fun getSubPackages(): Collection<JavaPackage> {
		return emptyList()
	}
	
	override fun getFqName(): FqName {
		return classId
	}
	
	/**
	 * Equality rests only on the name, so two instances for the same FqName are interchangeable,
	 * for example as map keys.
	 */
	override fun equals(other: Any?): Boolean {
		return other is EmptyClassDescriptor && classId == other.classId
	}
	
	override fun getAnnotations(): Collection<JavaAnnotation> {
		return emptyList()
	}
	
	override fun hashCode(): Int {
		return classId.hashCode()
	}
	
	/**
	 * The filter is never called, since there are no classes to test.
	 */
	override fun getClasses(nameFilter: (Name) -> Boolean): Collection<JavaClass> {
		return emptyList()
	}
	
	override fun toString(): String {
		return EmptyClassDescriptor::class.java.simpleName + ": " + classId
	}
	
	override fun isDeprecatedInJavaDoc(): Boolean {
		return false
	}
	
	override fun findAnnotation(id: FqName): JavaAnnotation? {
		return null
	}
}
