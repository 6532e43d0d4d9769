package org.jetbrains.kotlin.builtins.functions

import jg.u_2
import xh.l_2

internal class d_2(
    storageManager: l_2,
    containingClass: FunctionClassDescriptor
) :
    rh.e_2(storageManager, containingClass) {

    /**
     * Any kind beyond the first two yields an empty list; the cast throws unless b is a
     * FunctionClassDescriptor.
     */
    override fun h(): List<u_2> {
        val klass = this.b as FunctionClassDescriptor
        // The first two kinds declare a single member, built without and with the suspend flag
        return when (klass.l.ordinal) {
            0 -> listOf(e_2.a_2.a(klass, false))
            1 -> listOf(e_2.a_2.a(klass, true))
            else -> emptyList()
        }
    }
}
