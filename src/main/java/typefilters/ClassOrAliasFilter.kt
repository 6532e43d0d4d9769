/*
 * Predicate that is true when the argument's U0().b() result is a v0_2 or a w0_2.
 */
package typefilters

import jg.v0_2
import jg.w0_2
import yh.j1_2

object ClassOrAliasFilter: (j1_2) -> Boolean
{
	override fun invoke(it: j1_2): Boolean = it.U0().b().let {
		it is v0_2 || it is w0_2
	}
}
