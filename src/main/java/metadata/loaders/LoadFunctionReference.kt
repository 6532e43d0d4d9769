/*
 * Callable reference object of arity two that reports loadFunction as its name, a JVM signature,
 * and z_2 as its owner. Invoking it passes the second argument to the first argument's e method
 * and returns that result.
 */
package metadata.loaders

import ch.h_2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import uh.z_2

object LoadFunctionReference: FunctionReference(2), (z_2, h_2) -> Any {
	override val name: String
		get() = "loadFunction"

	override fun getOwner(): KDeclarationContainer = z_2::class

	override fun getSignature(): String =
		"loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

	override fun invoke(p0: z_2, p1: h_2): Any {
		return p0.e(p1)
	}
}
