package android.version

import android.os.Build
import lw.b_2
import lw.c_2

open class AndroidVersionFactory : cw.a_2() {
	override fun b(): c_2 {
		// API levels up to and including M get b_2. Newer levels, and a version that cannot be
		// read, get mw.a_2.
		return when (SdkVersionHolder.sdkVersion) {
			null -> mw.a_2()
			in Int.MIN_VALUE..Build.VERSION_CODES.M -> b_2()
			else -> mw.a_2()
		}
	}
	
	// SDK_INT read reflectively; null when it cannot be read or is not positive.
	private object SdkVersionHolder {
		/**
		 * Read once, on first access to the holder. Any failure gives null.
		 */
		val sdkVersion = try {
			(Class.forName("android.os.Build\$VERSION")
					.getField("SDK_INT")
					.get(null) as? Int)
					?.takeIf { it > 0 }
		} catch (e: Throwable) {
			null
		}
	}
}
