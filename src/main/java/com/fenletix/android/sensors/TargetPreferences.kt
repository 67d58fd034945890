/*
 * Persists point targets as a collection, plus an integer tolerance defaulting to 10 and an
 * optional bearing stored with a NaN default. The point-target helpers read the whole list through
 * getAll, filter it and write it back through set. They allow at most one target per referenceType
 * and skip targets that fail isValid.
 */
package com.fenletix.android.sensors

import android.content.Context
import com.fenletix.android.preferences.CollectionPreferences
import com.fenletix.android.preferences.OptionalDoublePreferences
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.sensors.data.Target
import com.fenletix.android.sensors.data.isValid
import java.util.UUID

object TargetPreferences {
	object PointTargets : CollectionPreferences<Target>(Target::class,
			"preferencesPointTarget") {
		fun hasTarget(context: Context, target: Target) =
				hasTarget(context, target.referenceType, target.referenceId)

		/**
		 * A null type or id matches anything, so with both null this is true whenever any valid
		 * target exists.
		 */
		fun hasTarget(context: Context, type: String? = null, id: UUID? = null) = getAll(context.applicationContext)
				.asSequence()
				.filter { it.isValid }
				.any {
					(type == null || it.referenceType == type)
							&& (id == null || it.referenceId == id)
				}

		/**
		 * maxByOrNull keeps the first maximum, so reversing first makes the later entry win ties:
		 * priorities [2, 5, 5] select the last 5.
		 */
		fun getTarget(context: Context): Target? = getAll(context).reversed().asSequence()
				.filter { it.isValid }
				.maxByOrNull { it.priority }

		/**
		 * An invalid target still removes the stored one of its type without being added, and
		 * other invalid entries are dropped on each call.
		 */
		fun setTarget(context: Context, target: Target) =
				getAll(context).filter { it.referenceType != target.referenceType }
						.asSequence()
						.filter { it.isValid }
						.toMutableList()
						.also { if (target.isValid) it.add(target) }
						.let { this.set(context, it) }

		/**
		 * Unlike setTarget, this keeps invalid entries, and a null type removes targets whose
		 * referenceType is null.
		 */
		fun removeTargetType(context: Context, type: String?) = getAll(context).filter { it.referenceType != type }
				.toMutableList()
				.let { this.set(context, it) }
	}

	object OffCourseTolerance : Preferences<Int>("offCourseTolerance", 10)

	object BearingTarget : OptionalDoublePreferences("preferencesBearingTarget", Double.NaN) {
		fun isSet(context: Context) = getOrNull(context) != null
	}
}
