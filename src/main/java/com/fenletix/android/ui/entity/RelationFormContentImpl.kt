/*
 * Adds a class-keyed map behind relationChooserFor to a FormContent, and forwards every other
 * FormContent member to the wrapped instance.
 */
package com.fenletix.android.ui.entity

import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.compose.forms.FormContent
import kotlin.reflect.KClass

class RelationFormContentImpl(
        formContent: FormContent,
        override val relationChooserFor: MutableMap<KClass<*>, Triple<String?, Entity?, ((Any?) -> Unit)?>?>
) : FormContent by formContent, RelationFormContent
