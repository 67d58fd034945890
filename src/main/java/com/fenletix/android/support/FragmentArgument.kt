/*
 * Property delegates that keep a Fragment property in its arguments Bundle under the key "<runtime
 * class simple name>.prop.<property name>". Because the key uses the runtime class, a subclass
 * reads and writes under its own name. Setting a value creates the Bundle if none exists. The
 * three variants differ in how a missing key is filled: through a parser, through an initial value
 * with an optional supplier, or through a nullable supplier.
 */
package com.fenletix.android.support

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

inline fun <reified T : Any, reified I : Any> fragmentArgument(noinline parser: (value: I?) -> T, noinline serializer: (value: T) -> I?) = object : ReadWriteProperty<Fragment, T> {
    // If the key or the arguments Bundle is missing, parser receives null, so parser must supply
    // the default itself.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = parser(thisRef.arguments
            ?.takeIf { it.containsKey("${thisRef::class.simpleName}.prop.${property.name}") }
            ?.getValue("${thisRef::class.simpleName}.prop.${property.name}", I::class))

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // A null from serializer removes the key instead of storing anything.
        serializer(value)
                ?.also { v ->
                    (thisRef.arguments ?: Bundle().also { thisRef.arguments = it })
                            .setValue("${thisRef::class.simpleName}.prop.${property.name}", v)
                } ?: run {
            thisRef.arguments?.remove("${thisRef::class.simpleName}.prop.${property.name}")
        }
    }
}

inline fun <reified T : Any> fragmentArgument(initial: T, noinline function: (() -> T)? = null, noinline onSet: ((value: T) -> Unit)? = null) = object : ReadWriteProperty<Fragment, T> {
    // Values are looked up in this order: the stored value, then function, then initial; function
    // runs again on every read while the key is absent, since nothing is cached.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.arguments
            ?.takeIf { it.containsKey("${thisRef::class.simpleName}.prop.${property.name}") }
            ?.getValue("${thisRef::class.simpleName}.prop.${property.name}", T::class)
            ?: function?.invoke() ?: initial

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        value?.also { v ->
            (thisRef.arguments ?: Bundle().also { thisRef.arguments = it })
                    .setValue("${thisRef::class.simpleName}.prop.${property.name}", v)
        } ?: thisRef.arguments?.remove("${thisRef::class.simpleName}.prop.${property.name}")
        // onSet runs only after the Bundle has been updated.
        onSet?.invoke(value)
    }
}

inline fun <reified T : Any> fragmentArgument(noinline function: (() -> T?)? = null, noinline onSet: ((value: T?) -> Unit)? = null) = object : ReadWriteProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.arguments
            ?.takeIf { it.containsKey("${thisRef::class.simpleName}.prop.${property.name}") }
            ?.getValue("${thisRef::class.simpleName}.prop.${property.name}", T::class)
            ?: function?.invoke()

    // Assigning null removes the key, so later reads fall back to function or null.
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        value?.also { v ->
            (thisRef.arguments ?: Bundle().also { thisRef.arguments = it })
                    .setValue("${thisRef::class.simpleName}.prop.${property.name}", v)
        } ?: thisRef.arguments?.remove("${thisRef::class.simpleName}.prop.${property.name}")
        onSet?.invoke(value)
    }
}
