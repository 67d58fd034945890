/*
 * Base activity that forwards each lifecycle callback and options-menu event to every
 * ActivityConcern in its Concerns. Each forward happens after the framework's own handling.
 * Concerns starts as Concerns.init() and is replaced with Concerns.init(this) in onCreate, so
 * concerns bound to this activity only run from then on.
 */
package com.fenletix.android.commons.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.fenletix.android.commons.concerns.ActivityConcern
import com.fenletix.android.commons.concerns.Concerns

abstract class EnhancedActivity : AppCompatActivity() {
	protected var concerns: Concerns = Concerns.init()
		private set

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		concerns = Concerns.init(this)
		concerns.call(ActivityConcern::class) { it.onCreate(savedInstanceState) }
	}

	override fun onStart() {
		super<AppCompatActivity>.onStart()
		concerns.call(ActivityConcern::class) { it.onStart() }
	}

	override fun onResume() {
		super<AppCompatActivity>.onResume()
		concerns.call(ActivityConcern::class) { it.onResume() }
	}

	override fun onPause() {
		super<AppCompatActivity>.onPause()
		concerns.call(ActivityConcern::class) { it.onPause() }
	}

	override fun onStop() {
		super<AppCompatActivity>.onStop()
		concerns.call(ActivityConcern::class) { it.onStop() }
	}

	override fun onDestroy() {
		super<AppCompatActivity>.onDestroy()
		concerns.call(ActivityConcern::class) { it.onDestroy() }
	}

	/**
	 * Concern results are OR-combined. [false, true] gives true and skips super, while an empty
	 * list becomes null and leaves the decision to super.
	 */
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Falls back to the default handling unless a concern created the menu
		return concerns.call(ActivityConcern::class) { it.onCreateOptionsMenu(menu) }
				.takeIf { it.isNotEmpty() }
				?.reduce { acc, b -> acc || b } == true || super.onCreateOptionsMenu(menu)
	}

	/**
	 * Uses AND, so the item counts as handled only if every concern returns true. For example,
	 * [true, false] falls through to super.onOptionsItemSelected.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return concerns.call(ActivityConcern::class) { it.onOptionsItemSelected(item) }
				.takeIf { it.isNotEmpty() }
				?.reduce { acc, b -> acc && b } == true || super.onOptionsItemSelected(item)
	}
}
