/*
 * Merges form and box scopes into one receiver via interface delegation.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.layout.BoxScope

class BoxFormContent(formScope: FormContent, boxScope: BoxScope) : FormContent by formScope, BoxScope by boxScope
