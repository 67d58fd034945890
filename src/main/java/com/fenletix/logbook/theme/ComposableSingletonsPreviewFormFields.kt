/*
 * Each top-level value wraps one preview composable in a parameterless composable lambda. Because
 * each is a val, the lambda is built once when the file's values initialize, and every reader then
 * gets that same instance. The lambdas take no input and return nothing; all they do is invoke
 * their preview.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.DatePickerFormFieldPreview
import com.fenletix.android.ui.compose.forms.DatePickerPreview
import com.fenletix.android.ui.compose.forms.DropDownFieldPreview
import com.fenletix.android.ui.compose.forms.ValidatedTextFieldPreview

/**
 * PreviewFormFields is not imported, so it resolves from this package, unlike the four previews
 * imported from the forms package.
 */
internal val lambda1: @Composable () -> Unit = { PreviewFormFields() }

internal val lambda2: @Composable () -> Unit = { DatePickerPreview() }

internal val lambda3: @Composable () -> Unit = { DatePickerFormFieldPreview() }

internal val lambda4: @Composable () -> Unit = { DropDownFieldPreview() }

internal val lambda5: @Composable () -> Unit = { SwitchPreview() }

internal val lambda6: @Composable () -> Unit = { DateTimePickerFormFieldTimePreview() }

/**
 * This is the nullable counterpart of the time preview wrapped just above.
 */
internal val lambda7: @Composable () -> Unit = { NullableDateTimePickerFormFieldTimePreview() }

internal val lambda8: @Composable () -> Unit = { DateTimePickerPreview() }

internal val lambda9: @Composable () -> Unit = { DateTimePickerFormFieldPreview() }

internal val lambda10: @Composable () -> Unit = { TimePickerPreview() }

internal val lambda11: @Composable () -> Unit = { TimePickerFormFieldPreview() }

internal val lambda12: @Composable () -> Unit = { TextFieldPreview() }

internal val lambda13: @Composable () -> Unit = { ErrorTextFieldPreview() }

/**
 * This is the last of the four imported previews; every other wrapped name resolves locally.
 */
internal val lambda14: @Composable () -> Unit = { ValidatedTextFieldPreview() }
