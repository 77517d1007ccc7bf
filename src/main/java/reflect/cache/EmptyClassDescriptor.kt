package reflect.cache

/**
 * A placeholder that carries only a class id. Every other query returns empty, null or false.
 */
internal class EmptyClassDescriptor(private val classId: vx.c_2) : ReflectElement(), mx.t_2 {
	
	override fun A(): Collection<mx.t_2> {
		return emptyList()
	}
	
	override fun e(): vx.c_2 {
		return classId
	}
	
	/**
	 * Equality and hash depend only on classId, so two instances with the same id are
	 * interchangeable.
	 */
	override fun equals(other: Any?): Boolean {
		return other is EmptyClassDescriptor && classId == other.classId
	}
	
	override fun getAnnotations(): Collection<Annotation> {
		return emptyList()
	}
	
	override fun hashCode(): Int {
		return classId.hashCode()
	}
	
	override fun n(nameFilter: (vx.f_2) -> Boolean): Collection<mx.g_2> {
		return emptyList()
	}
	
	override fun toString(): String {
		return EmptyClassDescriptor::class.java.simpleName + ": " + classId
	}
	
	override fun p(): Boolean {
		return false
	}
	
	override fun d(id: vx.c_2): mx.a_2? {
		return null
	}
}
