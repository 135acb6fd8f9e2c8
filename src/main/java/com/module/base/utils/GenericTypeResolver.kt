package com.module.base.utils

import java.lang.reflect.ParameterizedType

/**
 * Finds the class a subclass gives as a type argument of a generic base class.
 */
object GenericTypeResolver {
    /**
     * [level]: how many generic superclasses up from the given class (0 = the direct one);
     * [index]: which of that superclass's type arguments.
     */
    class TypeArgument(val level: Int, val index: Int)

    /** The class named by the first of [arguments] that resolves to a class. */
    @JvmStatic
    fun getGenericClass(clazz: Class<*>, arguments: List<TypeArgument>): Class<*> {
        for (argument in arguments) {
            var type = clazz.genericSuperclass
            var current: Class<*>? = clazz.superclass
            var level = argument.level
            while (level-- > 0 && current != null) {
                type = current.genericSuperclass
                current = current.superclass
            }
            val resolved = (type as? ParameterizedType)?.actualTypeArguments?.getOrNull(argument.index)
            when (resolved) {
                is Class<*> -> return resolved
                is ParameterizedType -> return resolved.rawType as Class<*>
            }
        }
        throw IllegalArgumentException("no type argument of ${clazz.name} resolves to a class")
    }
}
