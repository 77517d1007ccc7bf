package di.entrypoint

import ab.d_2
import android.content.Context
import oblanex.e3_2

object EntryPointResolver {
	@Suppress("unused")
	@JvmStatic
	fun <T> getEntryPoint(context: Context, entryPointClass : Class<T>): T {
		// Only the application context is used, so activity and application contexts resolve the
		// same way.
		return e3_2.k(d_2.d(context.applicationContext), entryPointClass)
	}
}
