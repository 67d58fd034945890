package com.fenletix.android.commons.concerns

import kotlin.reflect.KClass
import kotlin.reflect.full.cast

/**
 * Class which catches concerns for fragments or activities via reflections
 */
class Concerns private constructor(private val concerns: Collection<Concern>) {
    /**
     * Return instances of given type
     */
    fun <I : Any> instancesOf(type: KClass<I>) =
        concerns.filter { type.isInstance(it) }
            .map { type.cast(it) }

    /**
     * Call method on instances of given type
     */
    fun <I : Any, R> call(type: KClass<I>, method: (I) -> R): Collection<R> =
        instancesOf(type).map(method)

    companion object {
        /**
         * Initialize concerns catcher instance for each field which type is a subclass of [Concern]
         */
        fun init(receiver: Any): Concerns {
            val concerns = mutableListOf<Concern>()
            var clz: Class<*> = receiver::class.java
            // Walks up to, but excluding, Any so concern fields declared in superclasses are
            // collected too.
            while (clz != Any::class.java) {
                clz.declaredFields
                    .filter { Concern::class.java.isAssignableFrom(it.type) }
                    .onEach { it.isAccessible = true }
                    .mapNotNull { it.get(receiver) as Concern? }
                    .also { concerns += it }
                // Cast is non-null because the loop stops at Any before reaching a class without
                // superclass.
                clz = clz.superclass as Class<*>
            }
            return Concerns(concerns)
        }

        /**
         * Initialize concerns catcher instance with no concerns
         */
        fun init(): Concerns {
            // Every lookup on this instance returns an empty list and every call does nothing.
            return Concerns(emptyList())
        }
    }

}
