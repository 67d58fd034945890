/*
 * Fills the shared item presenter for a person row: gender picks the icon, the full name becomes
 * the title and the birthday the first line. A null item is bound too, so a recycled row is reset
 * to the undefined icon and empty text instead of keeping the previous person.
 */
package com.fenletix.logbook.model.holders

import android.os.Bundle
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemViewHolder
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.support.format
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Gender
import com.fenletix.logbook.model.realm.Person
import com.fenletix.android.commons.api.IApplicationAccount
import com.fenletix.logbook.support.fullName

class PersonViewHolder(account: IApplicationAccount,
                       binding: ItemBinding)
    : ItemViewHolder(account, binding) {

    override fun bindTo(item: Any?, selected: Boolean?, expanded: Boolean?, data: Bundle,
                        action: (Any, Int) -> Unit) {
        super.bindTo(item, selected, expanded, data, action)
        if (item == null || item is Person) {
            binding.presenter?.apply {
                imageId = when ((item as? Person)?.gender) {
                    Gender.MALE -> R.drawable.ic_person_male
                    Gender.FEMALE -> R.drawable.ic_person_female
                    else -> R.drawable.ic_person_undefined
                }
                title = (item as? Person)?.fullName() ?: ""
                // The birthday is formatted as a date with an offset of 0, not the device offset
                // used elsewhere; a missing birthday gives an empty line.
                line1 = (item as? Person)?.birthday?.let { format(it, 0, Decoration.DATE) } ?: ""
            }
        }
    }

}
