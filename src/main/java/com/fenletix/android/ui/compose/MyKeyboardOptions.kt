/*
 * Builds preset KeyboardOptions, each fixing the keyboard type, capitalization and autocorrect for
 * one kind of input. Every builder takes singleLine: true sets the IME action to Done, and false
 * (the default) to Next.
 */
package com.fenletix.android.ui.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * Static [KeyboardOptions] builders.
 * */
object MyKeyboardOptions {

	/**
	 * Ascii keyboard with no capitalization and no autocorrect.
	 */
	fun ascii(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.None,
		autoCorrectEnabled = false,
		keyboardType = KeyboardType.Ascii,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)

	fun decimal(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.None,
		autoCorrectEnabled = false,
		keyboardType = KeyboardType.Decimal,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)

	/**
	 * Unlike uri and ascii, email keeps autocorrect on while still not capitalizing.
	 */
	fun email(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.None,
		autoCorrectEnabled = true,
		keyboardType = KeyboardType.Email,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)

	/**
	 * Capitalizes each word; it differs from text only in capitalization.
	 */
	fun name(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.Words,
		autoCorrectEnabled = true,
		keyboardType = KeyboardType.Text,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)

	fun number(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.None,
		autoCorrectEnabled = false,
		keyboardType = KeyboardType.Number,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)

	/**
	 * Password keyboard with autocorrect off and no capitalization.
	 */
	fun password(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.None,
		autoCorrectEnabled = false,
		keyboardType = KeyboardType.Password,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)

	fun phone(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.None,
		autoCorrectEnabled = false,
		keyboardType = KeyboardType.Phone,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)

	/**
	 * Plain text keyboard with autocorrect but no capitalization, so entered text keeps the case
	 * the user types.
	 */
	fun raw(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.None,
		autoCorrectEnabled = true,
		keyboardType = KeyboardType.Text,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)

	/**
	 * Capitalizes the start of sentences with autocorrect on, the general choice for prose fields.
	 */
	fun text(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.Sentences,
		autoCorrectEnabled = true,
		keyboardType = KeyboardType.Text,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)

	/**
	 * Uri keyboard with autocorrect and capitalization off.
	 */
	fun uri(singleLine: Boolean = false) = KeyboardOptions(
		capitalization = KeyboardCapitalization.None,
		autoCorrectEnabled = false,
		keyboardType = KeyboardType.Uri,
		imeAction = if (singleLine) ImeAction.Done else ImeAction.Next
	)
}
