/*
 * Predicate that is true only when U0().b() is a w0_2 whose b_5() is a v0_2.
 */
package typefilters

import jg.v0_2
import jg.w0_2
import yh.j1_2

object TypeAliasFilter: (j1_2) -> Boolean
{
	override fun invoke(it: j1_2): Boolean = it
		.U0()
		.b()
		.let {
			it is w0_2 && it.b_5() is v0_2
		}
}
