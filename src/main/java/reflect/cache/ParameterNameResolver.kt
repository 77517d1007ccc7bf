/*
 * Finds, by reflection, the getParameters method and Parameter.getName for reading parameter
 * names.
 */
package reflect.cache

import java.lang.reflect.Member
import java.lang.reflect.Method

internal object ParameterNameResolver {
	
	var cache: ParameterAccessors? = null
	
	fun getParameterAccessors(member: Member): ParameterAccessors {
		// This is the class of the Member object itself, such as Method, not the member's
		// declaring class.
		val cls = member.javaClass
		val getParameters = try {
			cls.getMethod("getParameters")
		} catch (e: NoSuchMethodException) {
			return ParameterAccessors(null, null)
		}
		
		val parameterClass = cls.resolveClassLoader().loadClass("java.lang.reflect.Parameter")
		
		val getName = parameterClass.getMethod("getName")
		return ParameterAccessors(getParameters, getName)
	}
	
	internal class ParameterAccessors(val getParameters: Method?, val getName: Method?)
}
