package reflect.cache

import java.lang.reflect.Modifier
import xw.c1_2
import xw.d1_2

internal interface MemberModifiers : mx.r_2 {
	
	val modifiers: Int
	
	object VisibilityMapper {
		
		@JvmStatic
		fun toVisibility(member: MemberModifiers): d1_2 {
			val modifier = member.modifiers
			
			// A member that is none of public, private or protected takes the else branch.
			// Protected members split on static.
			return when {
				Modifier.isPublic(modifier) -> c1_2.h_2.c
				Modifier.isPrivate(modifier) -> c1_2.e_2.c
				Modifier.isProtected(modifier) -> {
					if (Modifier.isStatic(modifier))
						bx.c_2.c
					else
						bx.b_2.c
				}
				else -> bx.a_2.c
			}
		}
	}
}
