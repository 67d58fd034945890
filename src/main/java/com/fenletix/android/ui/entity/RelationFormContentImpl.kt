package com.fenletix.android.ui.entity

import com.fenletix.android.ui.compose.forms.FormContent
import kotlin.reflect.KClass

/**
 * Delegates every FormContent member to the given instance and adds only the relation chooser map.
 */
class RelationFormContentImpl(
        formContent: FormContent,
        override val relationChooserFor: Map<KClass<*>, Triple<String, Any, (Any) -> Unit>>
) : FormContent by formContent, RelationFormContent
