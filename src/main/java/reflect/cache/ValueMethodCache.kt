/*
 * Shared slot for one getter and setter pair, null until assigned.
 */
package reflect.cache

import java.lang.reflect.Method

internal object ValueMethodCache {
	var valueMethods: ValueMethods? = null
	
	internal class ValueMethods(val getter: Method, val setter: Method)
}
