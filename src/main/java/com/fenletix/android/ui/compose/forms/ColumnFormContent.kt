/*
 * Merges form and column scopes into one receiver through interface delegation.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.layout.ColumnScope

class ColumnFormContent(formScope: FormContent, columnScope: ColumnScope) : FormContent by formScope, ColumnScope by columnScope
