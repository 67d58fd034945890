/*
 * Shows a Realm query of way points as a list the user can reorder by dragging. A touch down on a
 * row's button1 starts a drag through the supplied listener. The touch helper then calls
 * onItemMove once per step, and each step rewrites the "order" field of the affected records
 * inside one Realm transaction. fromPosition carries the last target from one step to the next and
 * is cleared on every new touch down.
 */
package com.fenletix.logbook.feature.navigation.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.fenletix.android.commons.adapters.RealmPagedListAdapter
import com.fenletix.android.commons.api.ItemTouchHelperAdapter
import com.fenletix.android.commons.api.OnStartDragListener
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.RealmObjectViewHolder
import com.fenletix.logbook.feature.navigation.holders.WayPointViewHolder
import com.fenletix.logbook.model.realm.WayPoint
import com.fenletix.logbook.support.ApplicationAccount

import io.realm.Realm
import io.realm.RealmResults

import java.util.UUID

class WayPointListAdapter(private val account: ApplicationAccount, result: RealmResults<WayPoint>,
                          private val dragStartListener: OnStartDragListener,
                          onClickListener: (view: View?, index: Int, o: WayPoint) -> Unit)
    : RealmPagedListAdapter<UUID, WayPoint>(UUID::class,
        WayPoint::class,
        result,
        expandable = RealmPagedListAdapter.ExpandableState.NON_EXPANDABLE,
        selectable = { true },
        onClickListener = onClickListener),
        ItemTouchHelperAdapter {

    // Slot the dragged record was last moved to. It is null before the first step of a drag, so
    // that step falls back to the position the helper reports.
    private var fromPosition: Int? = null

    override fun getItemViewType(position: Int): Int = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealmObjectViewHolder =
            inflateChildViewHolder(parent)

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RealmObjectViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is WayPointViewHolder) {
            // Returning false leaves the event unconsumed, so the row's normal touch handling
            // still receives it.
            holder.binding.button1.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    fromPosition = null
                    dragStartListener.onStartDrag(holder)
                }
                return@setOnTouchListener false
            }
        }
    }

    private fun inflateChildViewHolder(parent: ViewGroup): WayPointViewHolder =
            WayPointViewHolder(account, ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // For example, a drag from 2 to 3 and then to 4 uses 2 on the first step and the stored 3
        // on the second.
        val from = this.fromPosition ?: fromPosition
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // Read before the shift, while the record at index from still carries its old
                // order.
                val moved = result.getOrNull(from)
                // Shift the way points between the old and the new position to make room for the moved one
                if (toPosition < from) {
                    // Moving up, for example from 4 to 1, turns orders 1, 2 and 3 into 2, 3 and 4,
                    // which frees slot 1.
                    result.where()
                            .greaterThanOrEqualTo("order", toPosition)
                            .lessThan("order", from)
                            .findAll()
                            .forEach { r -> r.order += 1 }
                } else {
                    // Moving down, for example from 1 to 4, turns orders 2, 3 and 4 into 1, 2 and
                    // 3. When toPosition equals from, the range is empty and nothing shifts.
                    result.where()
                            .greaterThan("order", from)
                            .lessThanOrEqualTo("order", toPosition)
                            .findAll()
                            .forEach { r -> r.order -= 1 }
                }
                moved?.apply { order = toPosition }
                // Stored so that the next step of the same drag starts from this slot.
                this.fromPosition = toPosition
            }
        }
    }

    // Dismissing a row changes no records; it only redraws the list.
    override fun onItemDismiss(position: Int) = notifyDataSetChanged()
}
