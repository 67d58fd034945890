/*
 * Turns a fixed list of icon items into grid cells, reusing each recycled cell through the
 * ImageViewHolder kept in the view's tag. It tracks one selected item at most. select() accepts
 * only members of the list and then invalidates the data set, so every visible cell is bound
 * again. getView draws each cell's image, selected state and background from that selection and
 * gives clicks to the one shared listener.
 */
package com.fenletix.android.commons.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.annotation.DrawableRes

import com.fenletix.android.commons.R
import com.fenletix.android.commons.model.ImageViewHolder

import java.util.Collections

/**
 * GridView adapter used for adapters, that have nested containers with images.
 */
class GridViewAdapter(context: Context,
                      private val layoutResourceId: Int,
                      data: List<Item>,
                      initiallySelected: Item?,
                      private val imageHolderResourceId: Int,
                      private val selectedColor: Int,
                      private val unselectedColor: Int,
                      private val onClickListener: View.OnClickListener)
    : ArrayAdapter<GridViewAdapter.Item>(context, layoutResourceId, data) {

    /** Interface for an adapter object. */
    interface Item {
        /** Returns the image id. */
        @get:DrawableRes
        val iconId: Int
    }

    /** List of all data elements. */
    private val data: List<Item> = Collections.unmodifiableList(data)

    /** Currently selected object. */
    var selected: Item? = initiallySelected?.takeIf { this.data.contains(it) }

    /**
     * Select one of the contained objects.
     *
     * @param icon new item to be selected.
     */
    fun select(icon: Item?) {
        // Null, or an item that is not in the list, clears the selection instead of setting it.
        this.selected = icon.takeIf { data.contains(it) }
        notifyDataSetInvalidated()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ImageViewHolder
        // A holder is built only for a freshly inflated cell; a recycled cell already carries its
        // holder in its tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutResourceId, parent, false)
            holder = ImageViewHolder()
            holder.imageResourceId = imageHolderResourceId
            holder.image = view.findViewById(imageHolderResourceId)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ImageViewHolder
        }

        val item = data[position]
        holder.imageResourceId = item.iconId
        holder.image?.setImageResource(item.iconId)
        holder.image?.contentDescription = item.toString()
        holder.image?.isSelected = (item == selected)
        // The image carries the bound item as its default tag and its selected flag under a keyed
        // tag, so the shared click listener can read both from the clicked view.
        holder.image?.tag = item
        holder.image?.setTag(R.id.action_select_all, item == selected)
        holder.image?.setOnClickListener(onClickListener)

        // The background is set on every bind, so a recycled cell never keeps the colour of the
        // item it showed before.
        view.setBackgroundColor(if (item == selected) selectedColor else unselectedColor)

        return view
    }
}
