/*
 * Provides data binding setters: one loads an image into an AppCompatImageView through Glide with
 * optional scaling, placeholder and error images, and the other writes a label followed by a
 * colon.
 */
package com.fenletix.logbook.adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.File

/**
 * With requireAll false, any of the four attributes may be absent, and an absent one arrives as
 * null.
 */
@BindingAdapter(
        value = [
            "android:src",
            "bind:placeholder",
            "bind:error",
            "bind:fit"],
        requireAll = false)
fun AppCompatImageView.setSrc(src: Any?, placeholder: Any?, errorImage: Any?, fit: String?) {
    val options = RequestOptions()
    // Only "centerCrop" and "centerInside" are recognised; null or any other string falls back to
    // fitCenter.
    when (fit) {
        "centerCrop" -> options.centerCrop()
        "centerInside" -> options.centerInside()
        else -> options.fitCenter()
    }

    // Placeholder and error each accept a Drawable or an Int resource id; any other type is
    // ignored.
    if (placeholder is Drawable)
        options.placeholder(placeholder)
    else if (placeholder is Int)
        options.placeholder(placeholder)

    if (errorImage is Drawable)
        options.error(errorImage)
    else if (errorImage is Int)
        options.error(errorImage)

    val manager = Glide.with(context)
    // The when picks the Glide load overload that matches the runtime type, so a File is loaded as
    // a file and not as a plain Object.
    when (src) {
        is String -> manager.load(src)
        is Uri -> manager.load(src)
        is Drawable -> manager.load(src)
        is Bitmap -> manager.load(src)
        is Int -> manager.load(src)
        is File -> manager.load(src)
        is ByteArray -> manager.load(src)
        else -> manager.load(src)
    }.apply(options).into(this)
}
@BindingAdapter("bind:textLine")
fun TextView.textLine(content: Any?) {
    // An Int is read as a string resource id; for example, "Speed" becomes "Speed:".
    text = when (content) {
        is String -> "$content:"
        is Int -> context.getString(content)+":"
        else -> "$content:"
    }
}
