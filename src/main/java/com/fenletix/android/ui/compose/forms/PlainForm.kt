/*
 * Lays out form bodies for screens. The ScreenContext version wraps its body in FormWrapper,
 * passing itself as context along with the title and the change and validity callbacks. Its body
 * calls the FormContent column layout. That layout builds a ColumnFormContent from the form scope
 * and the column scope and runs the caller's content inside it. The box layout does the same with
 * BoxFormContent inside a full-size Box.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.main.ScreenContext

@Composable
fun ScreenContext.PlainColumnForm(
        title: FormContent.Title = FormContent.Title.Above,
        isScrollable: Boolean = true,
        onChanged: ((Boolean) -> Unit)? = null,
        onValid: ((Boolean) -> Unit)? = null,
        content: @Composable ColumnFormContent.() -> Unit): Unit = FormWrapper(
        context = this,
        title = title,
        onChanged = onChanged,
        onValid = onValid,
        content = { PlainColumnForm(isScrollable, content) })

@Composable
fun FormContent.PlainColumnForm(isScrollable: Boolean = true, content: @Composable ColumnFormContent.() -> Unit) {
    // Scroll state is remembered regardless of whether scrolling is enabled
    val scrollState = rememberScrollState()
    // Padding comes before verticalScroll in the chain, so the 8dp inset stays outside the
    // scrolling area. When isScrollable is false, the modifier passes through unchanged.
    Column(
            modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .let { if (isScrollable) it.verticalScroll(scrollState) else it },
            content = { ColumnFormContent(formScope = this@PlainColumnForm, columnScope = this).content() }
    )
}

@Composable
fun FormContent.PlainBoxForm(content: @Composable BoxFormContent.() -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The content gets one receiver that joins the form scope with the BoxScope, so it can use
        // form calls and box alignment together.
        BoxFormContent(formScope = this@PlainBoxForm, boxScope = this).content()
    }
}
