/*
 * Lets layouts attach a TextWatcher to an EditText through the textChangedListener attribute; each
 * call adds alongside existing watchers.
 */
package com.fenletix.logbook.widgets.adapters

import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.BindingAdapter

@BindingAdapter("textChangedListener")
fun bindTextWatcher(editText: EditText, textWatcher: TextWatcher) = editText.addTextChangedListener(textWatcher)
