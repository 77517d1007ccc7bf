/*
 * Shared slot for four reflected methods, null until some caller fills it.
 */
package reflect.cache

import java.lang.reflect.Method

internal object KotlinMethodCache {
	var methods: KotlinMethods? = null
	
	internal class KotlinMethods(val getterMethod: Method, val setterMethod: Method,
			val addMethod: Method, val removeMethod: Method)
}
