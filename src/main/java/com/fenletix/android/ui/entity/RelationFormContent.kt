package com.fenletix.android.ui.entity

import com.fenletix.android.ui.compose.forms.FormContent
import kotlin.reflect.KClass

/**
 * Relation form content
 *
 * Override [relationChooserFor] to provide relation objects with default value and property change listener
 */
interface RelationFormContent : FormContent {

    /**
     * Use in format <relation1>(Var1) to <relation2>(Var2) value: Triple(<relation2>(Var2)::class, <relation1>(Var1), <relation2>(Var2)::value::set)
     */
    val relationChooserFor: Map<KClass<*>, Triple<String, Any?, (Any?) -> Unit>>
}
