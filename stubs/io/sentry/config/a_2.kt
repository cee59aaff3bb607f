// Small working replacement for merged library helpers: set build, body type info, background modifier.
package io.sentry.config

import builders.BuildableSet
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

object a_2 {
    fun <E> q(builder: BuildableSet<E>): BuildableSet<E> = builder.build()

    fun O(reifiedType: Type, kClass: KClass<*>, kType: KType?) = TypeInfo(kClass, reifiedType, kType)

    fun o(modifier: p0.j_2, color: Long, shape: u0.b0_2): p0.j_2 =
        modifier.g(p0.ModifierElement("background", listOf(color, shape)))
}

data class TypeInfo(val type: KClass<*>, val reifiedType: Type, val kotlinType: KType?)
