/*
 * Holds the display state of one list row for data binding. Each bindable setter stores its value
 * and then calls notifyPropertyChanged with its generated id, so bound views refresh. The image
 * drawable is not stored: it is derived from imageId on each read. onAction passes view clicks,
 * with the clicked view's id, back to the caller's action.
 */
package com.fenletix.android.commons.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.fenletix.android.commons.BR
import com.fenletix.android.commons.RuntimeConfig

/**
 * The default action does nothing, so a presenter built without one ignores clicks.
 */
class ItemPresenter<E>(private val context: Context,
                       var item: E?,
                       private val action: (E, Int) -> Unit = { _, _ -> }) : BaseObservable() {
    // Read from the shared RuntimeConfig on every access rather than stored per presenter.
    val notTesting: Boolean
            get() = RuntimeConfig.notTesting
    @get:Bindable var tag: Any? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.tag)
            }

    @get:Bindable var multiSelect: Boolean? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.multiSelect)
            }

    @get:Bindable var checked = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.checked)
            }

    val image: Drawable?
            @Bindable get() = imageId?.let { ContextCompat.getDrawable(context, it) }
    @get:Bindable var imageId: Int? = null
            set(value) {
                field = value
                // Also notifies image, because image is derived from imageId and has no setter of
                // its own to announce changes.
                notifyPropertyChanged(BR.image)
                notifyPropertyChanged(BR.imageId)
            }
    @get:Bindable var iconId: Int? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.iconId)
            }
    @get:Bindable var title: CharSequence? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.title)
            }
    @get:Bindable var line1: CharSequence? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.line1)
            }
    @get:Bindable var line2: CharSequence? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.line2)
            }
    @get:Bindable var indicator: CharSequence? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.indicator)
            }
    @get:Bindable var button1: Drawable? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.button1)
            }
    @get:Bindable var button2: Drawable? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.button2)
            }
    @get:Bindable var button3: Drawable? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.button3)
            }
    @get:Bindable var progressCircle: Boolean = false
            set(value) {
                field = value
                notifyPropertyChanged(BR.progressCircle)
            }
    // Null hides the bar; ItemViewHolder turns bundle values below -1 into null here.
    @get:Bindable var progressBar: Int? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.progressBar)
            }

    fun onAction(view: View) {
        // Does nothing while item is null; the view id tells the action which button or row was
        // tapped.
        item?.let { action(it, view.id) }
    }
}
