package testsupport

import java.lang.reflect.Proxy

/** An implementation of interface [T] answering the named methods from [answers]; other Unit methods do nothing. */
inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T {
    val byName = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        byName[method.name]?.invoke(args ?: emptyArray())
            ?: when {
                method.name == "toString" -> T::class.java.simpleName
                method.returnType == Void.TYPE -> null
                else -> error("${T::class.java.simpleName}.${method.name} not expected")
            }
    } as T
}
