/*
 * Preview scaffolding for form composables: wrappers that pad, caption or host preview content,
 * and multipreview annotations that render one composable under several configurations.
 * PreviewScreens renders at a 411 by 891 dp phone size and a 1280 by 800 dp tablet size at 240
 * dpi. PreviewCompat renders in light and dark mode, and PreviewCompatFontScale renders at 1.5
 * times the font scale. The wrappers are internal, so only this module can use them.
 */
package com.fenletix.android.ui.compose.forms

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.main.previewScreenContext

/** Pads preview content by 8dp on every side. */
@Composable
internal fun PreviewPadding(content: @Composable () -> Unit) = Box(modifier = Modifier.padding(8.dp)) { content() }

/** Stacks preview content below a caption with its name. */
@Composable
internal fun LabelledPreviewParent(name: String, content: @Composable ColumnScope.() -> Unit) = Column {
    // The labelSmall style keeps the caption small next to the content being previewed.
    Text(text = name, style = MaterialTheme.typography.labelSmall)
    content()
}

/** Gives preview content a form of its own, on a surface. */
@Composable
internal fun FormSurface(content: @Composable FormContent.() -> Unit) = Surface {
    FormWrapper(context = previewScreenContext(), content = content)
}

/** Preview on a phone and on a tablet screen. */
@Preview(showBackground = true, device = "spec:width=411dp,height=891dp")
@Preview(showBackground = true, device = "spec:width=1280dp,height=800dp,dpi=240")
annotation class PreviewScreens

/** Preview in light and dark mode. */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewCompat

/** Preview with a large font scale. */
@Preview(showBackground = true, fontScale = 1.5f)
annotation class PreviewCompatFontScale
