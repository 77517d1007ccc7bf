/*
 * Maps a member's raw Java modifier bits onto Kotlin reflection visibilities.
 */
package reflect.cache

import java.lang.reflect.Modifier
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility
import kotlin.reflect.jvm.internal.impl.descriptors.java.JavaVisibilities
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner

internal interface MemberModifiers : JavaModifierListOwner {
	
	val modifiers: Int
	
	object VisibilityMapper {
		
		@JvmStatic
		fun toVisibility(member: MemberModifiers): Visibility {
			val modifier = member.modifiers
			
			// Public is tested first; protected splits on static, so bits 0x0C (protected plus
			// static) give ProtectedStaticVisibility, bits 0x04 give ProtectedAndPackage, and bits
			// with no access flag, such as 0, fall to PackageVisibility.
			return when {
				Modifier.isPublic(modifier) -> Visibilities.Public.INSTANCE
				Modifier.isPrivate(modifier) -> Visibilities.Private.INSTANCE
				Modifier.isProtected(modifier) -> {
					if (Modifier.isStatic(modifier))
						JavaVisibilities.ProtectedStaticVisibility.INSTANCE
					else
						JavaVisibilities.ProtectedAndPackage.INSTANCE
				}
				else -> JavaVisibilities.PackageVisibility.INSTANCE
			}
		}
	}
}
