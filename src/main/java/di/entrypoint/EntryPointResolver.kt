/*
 * Fetches a Hilt entry point from any Context by first resolving the Application behind its
 * application context.
 */
package di.entrypoint

import dagger.hilt.android.internal.Contexts
import android.content.Context
import dagger.hilt.EntryPoints

object EntryPointResolver {
	@Suppress("unused")
	@JvmStatic
	fun <T> getEntryPoint(context: Context, entryPointClass : Class<T>): T {
		return EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPointClass)
	}
}
