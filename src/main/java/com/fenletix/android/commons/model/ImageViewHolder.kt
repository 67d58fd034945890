/*
 * Pairs an optional image view with an image resource id.
 */
package com.fenletix.android.commons.model

import android.widget.ImageView

class ImageViewHolder {
    var image: ImageView? = null
    var imageResourceId: Int = 0
}
