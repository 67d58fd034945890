/*
 * Shows one linked Yacht as an inflated item row: construction injects dependencies and builds a
 * presenter, and each onObjectChange copies the yacht's fields into that presenter for the bound
 * layout to display.
 */
package com.fenletix.logbook.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemPresenter
import com.fenletix.android.commons.widgets.RelationLayout
import com.fenletix.logbook.R
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.operatorOrOwner
import com.fenletix.logbook.support.regNoImo
import javax.inject.Inject

class YachtRelationLayout @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null
) : RelationLayout<Yacht>(context, attrs) {

	companion object {
		val LOG_TAG: String? = YachtRelationLayout::class.simpleName
	}

	@Inject
	protected lateinit var account: ApplicationAccount

	private val binding: ItemBinding

	init {
		// Injection runs before inflation and needs the application context to be a
		// ComponentProvider whose component is an ApplicationComponent, otherwise the casts throw.
		applicationComponent.inject(this)
		val binding = ItemBinding.inflate(LayoutInflater.from(context), this, true)
		binding.icon.setImageResource(R.drawable.ic_directions_boat)
		binding.presenter = ItemPresenter<Yacht>(context, null).apply { iconId = R.drawable.ic_directions_boat }
		this.binding = binding
	}

	private val applicationComponent: ApplicationComponent
		get() = (context.applicationContext as ComponentProvider<*>).component as ApplicationComponent

	/**
	 * A null presenter means nothing updates; a null entity clears item, tag and both lines and
	 * shows the empty-name string as title.
	 */
	override fun onObjectChange(entity: Yacht?) {
		binding.presenter
				?.also {
					it.iconId = R.drawable.ic_directions_boat
					it.item = entity
					it.tag = entity?.id
					it.title = entity?.name ?: resources.getString(R.string.yacht_name_empty)
					it.line1 = entity?.regNoImo(context)
					it.line2 = entity?.operatorOrOwner()
				}
	}
}
