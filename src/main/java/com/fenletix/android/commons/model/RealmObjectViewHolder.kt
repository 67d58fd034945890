package com.fenletix.android.commons.model

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.fenletix.android.commons.R
import com.fenletix.android.commons.support.getSupportDrawable

/**
 * View holder connecting to a [RealmObject]
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class RealmObjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The application context, not the activity's, so holders do not keep an activity alive.
     */
    protected val context: Context
        get() = itemView.context.applicationContext

    var item: Any? = null
        private set
    var data: Bundle = Bundle()
        private set

    /**
     * Binds the given item to the view holder
     * @param item Bound object or null for binding an object-less view
     * @param selected Whether the item is selected in the list, a null-value indicates views that are not selectable items
     * @param expanded Whether a given group item is expanded or collapsed
     * @param data Parameter set
     * @param action Action to be executed when the item view is clicked
     */
    open fun bindTo(item: Any?,
                    selected: Boolean? = null,
                    expanded: Boolean? = null,
                    data: Bundle = Bundle(),
                    action: (Any, Int) -> Unit = { _, _ -> }) {
        this.item = item
        this.data = data
        // The item is mirrored into the view tag so click handlers can find it from the view
        // alone.
        itemView.tag = item
        // A null selected keeps the previous selection state, and the view is neither clickable
        // nor focusable.
        if (selected != null) select(selected)
        itemView.isClickable = selected != null
        itemView.isFocusable = selected != null
        // The expand arrow is optional in layouts. With a null expanded it is hidden, which covers
        // non-group rows.
        itemView.findViewById<ImageView>(R.id.image_group_expand)?.also {
            if (expanded != null) {
                it.visibility = View.VISIBLE
                it.setImageDrawable(it.context?.getSupportDrawable(if (expanded) R.drawable.ic_menu_expand_less else R.drawable.ic_menu_expand_more))
            } else it.visibility = View.GONE
        }
    }

    /**
     * Updates the holder with the given data bundle
     */
    open fun update(data: Bundle) {
        this.data = data
    }

    /**
     * Marks the view as selected
     */
    fun select(selected: Boolean) {
        itemView.isSelected = selected
    }

    /**
     * Clears the holder
     */
    fun clear() = bindTo(null, null)

}
