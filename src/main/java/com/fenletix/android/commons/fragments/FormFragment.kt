package com.fenletix.android.commons.fragments

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.annotation.WorkerThread

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.R
import com.fenletix.android.commons.api.KeyDownInterface
import com.fenletix.android.commons.api.ModificationInterface
import com.fenletix.android.commons.api.ValidatedView
import com.fenletix.android.commons.support.closeSoftKeyboard
import com.fenletix.android.commons.support.getAllChildrenOfClass
import com.fenletix.android.support.noop
import com.fenletix.android.commons.support.showToast
import com.fenletix.android.commons.tasks.AsyncTaskWrapper

/**
 * A base fragment for basic form handling
 *
 * @param fragmentLayoutId The fragments layout resource id
 * @param fragmentTitleId The fragments title (the same is set to the main top menu)
 * @param saveQuestionMessageId String resource id for the question shown, if the form is modified while trying to exit
 * @param saveConfirmationMessageId String resource id for the confirmation message, when form was saved
 * @param saveErrorMessageId String resource id for the error message, if saving failed
 * @param deleteQuestionMessageId String resource id for the question if you really want to delete shown
 * @param deleteConfirmationMessageId String resource id for the confirmation, if form was deleted
 * @param deleteErrorMessageId String resource id for the error message, if deleting failed
 * @param dialogStyle Dialog theme
 */
@Suppress("unused")
abstract class FormFragment protected constructor(
	@LayoutRes fragmentLayoutId: Int,
	@StringRes fragmentTitleId: Int,
	/** String resource ID of the message for the "save question" dialog */
	@StringRes protected val saveQuestionMessageId: Int,
	/** String resource ID of the message for the "saved confirmation" message */
	@StringRes protected val saveConfirmationMessageId: Int,
	/** String resource ID of the message for the "save error" message */
	@StringRes protected val saveErrorMessageId: Int,
	/** String resource ID of the message for the "delete question" dialog */
	@StringRes protected val deleteQuestionMessageId: Int,
	/** String resource ID of the message for the "deleted confirmation" message */
	@StringRes protected val deleteConfirmationMessageId: Int,
	/** String resource ID of the message for the "delete error" message */
	@StringRes protected val deleteErrorMessageId: Int,
        /** Style for Dialogs */
        @StyleRes private val dialogStyle: Int) :
		EnhancedFragment(
			fragmentLayoutId = fragmentLayoutId,
			fragmentTitleId = fragmentTitleId),
		KeyDownInterface,
		ModificationInterface {

	companion object {
		private val LOG_TAG = FormFragment::class.java.simpleName
		private const val KEY_MODIFIED = "com.fenletix.android.commons.fragments.FormFragment.modified"
		private const val KEY_NEW = "com.fenletix.android.commons.fragments.FormFragment.new"
	}

        /** If the form is modified */
        override var modified: Boolean = false
                set(value) {
                        // Writes are dropped unless the view exists, so changes fired while layout
                        // widgets are being populated or torn down are never recorded as user
                        // modifications.
                        if (watchModifications) {
                                field = value
                                activity?.invalidateOptionsMenu()
                        }
                }

        /** If the form is not yet persisted */
        var new: Boolean = true
                set(value) {
                        field = value
                        activity?.invalidateOptionsMenu()
                }
                get

	/** If the entity is already persisted */
	protected val persisted: Boolean
		get() = !new

	private var scrollTo: Int? = null
	private var watchModifications = false
	private val handler = Handler()

		override fun onCreate(savedInstanceState: Bundle?) {
			super.onCreate(savedInstanceState)
			setHasOptionsMenu(true)
			if (savedInstanceState != null) {
				// Runs before onViewCreated, while watchModifications is still false, so watching is
				// enabled briefly to let the setter accept this restored value.
				watchModifications = true
				modified = savedInstanceState.getBoolean(KEY_MODIFIED, false)
				watchModifications = false
				new = savedInstanceState.getBoolean(KEY_NEW, true)
			}
		}

		override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
			super.onViewCreated(view, savedInstanceState)
			// Enabled only after the view is built, so initial values set into widgets during view
			// creation do not mark the form as modified.
			watchModifications = true
		}

		override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
			super.onCreateOptionsMenu(menu, inflater)
			// Inflated only once, so a host menu that already has these items does not get
			// duplicates.
			if (menu.findItem(R.id.action_save) == null)
				inflater.inflate(R.menu.item, menu)
			// Save and discard stay visible for a new entity even without edits, so an untouched
			// new form can still be saved; delete is offered only once the entity is persisted.
			menu.findItem(R.id.action_save)?.isVisible = new || modified
			menu.findItem(R.id.action_discard)?.isVisible = new || modified
			menu.findItem(R.id.action_delete)?.isVisible = persisted
		}

		override fun onResume() {
			super.onResume()
			// Posted rather than applied directly, so the scroll runs after the pending layout
			// pass; scrolling before the content is measured would have no effect.
			handler.post {
				(view as? ScrollView)?.apply { scrollTo?.let { this.scrollTo(0, it) } }
				scrollTo = null
			}
		}

		override fun onPause() {
			super.onPause()
			// Remembered across pause and resume only; it is not put into the saved instance
			// state, so it is lost when the fragment is recreated.
			scrollTo = (view as? ScrollView)?.scrollY
		}

		override fun onSaveInstanceState(outState: Bundle) {
			super.onSaveInstanceState(outState)
			outState.putBoolean(KEY_MODIFIED, modified)
			outState.putBoolean(KEY_NEW, new)
		}

		override fun onDestroyView() {
			super.onDestroyView()
			// Disabled before the view goes away, so widget callbacks during teardown cannot flip
			// the flag.
			watchModifications = false
		}

		override fun onOptionsItemSelected(item: MenuItem): Boolean {
			activity?.closeSoftKeyboard()
			return when (item.itemId) {
				R.id.action_save -> {
					save(); true
				}
				R.id.action_delete -> {
					delete(); true
				}
				R.id.action_discard -> {
					discard(); true
				}
				else -> super.onOptionsItemSelected(item)
			}
		}

		override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
			// Intercepts back only when there are unsaved changes; returning false otherwise
			// leaves normal back handling to the caller.
			if (keyCode == KeyEvent.KEYCODE_BACK && modified) {
				AlertDialog.Builder(context, dialogStyle)
						.setIcon(R.drawable.ic_help)
						.setTitle(R.string.save_question)
						.setMessage(saveQuestionMessageId)
						.setPositiveButton(R.string.save) { _, _ -> save() }
						.setNegativeButton(R.string.discard) { _, _ -> discard() }
						.show()
				// Consumes the key so the screen is not left while the dialog waits for an answer.
				return true
			}
			return false
		}

	/* Tasks async handling */

	/**
	 * Called after saving data (either successful or not), so you may ensure, that this method is called exactly once
	 * per save process
	 *
	 * @param saved true, if successfully saved
	 */
	protected open fun onAfterSave(saved: Boolean) {
		noop()
	}

	/**
	 * Called after deleting data (either successful or not), so you may ensure, that this method is called exactly
	 * once per delete process
	 *
	 * @param deleted true, if successfully deleted
	 */
	protected open fun onAfterDelete(deleted: Boolean) {
		if (deleted) interaction?.goBack()
	}

	/**
	 * Called to set progressbar on/off
	 *
	 * @param progress Progressbar visibility
	 */
	protected fun onProgress(progress: Boolean) {
		interaction?.setProgressVisibility(progress)
	}

	/**
	 * Save data either:
	 * * Inserting new data or
	 * * Updating data if already persisted
	 */
	fun save() {
		if (areValuesValid() && onBeforeSave()) {
			onProgress(true)
			AsyncTaskWrapper.oneShot<Void, Int>(body = { onSave() },
					onFinish = {
						onAfterSave(it == saveConfirmationMessageId)
						onProgress(false)
						if (it == saveConfirmationMessageId) {
							context?.showToast(saveConfirmationMessageId, Toast.LENGTH_SHORT)
							// Cleared before leaving so the back-key handler will not ask to save
							// a form that was just saved.
							modified = false
							try {
								interaction?.goBack()
							} catch (e: Exception) {
								FirebaseCrashlytics.getInstance().recordException(e)
							}
						} else {
							try {
								view?.apply {
									// A null result from the task falls back to the generic save
									// error message.
									snackbar = (Snackbar.make(this, it ?: saveErrorMessageId, Snackbar.LENGTH_INDEFINITE)
											.setActionTextColor(Color.WHITE)
											.setAction(R.string.dismiss) {})
								} ?: context?.showToast(it ?: saveErrorMessageId, Toast.LENGTH_LONG)
							} catch (e: Exception) {
								// If the snackbar cannot be shown, a toast shows the same message
								// and the exception is recorded.
								context?.showToast(it ?: saveErrorMessageId, Toast.LENGTH_LONG)
								FirebaseCrashlytics.getInstance().recordException(e)
							}
						}
					}
			)
		} else {
			// Called when validation fails or onBeforeSave vetoes, so onAfterSave runs exactly
			// once per save attempt on every path.
			onAfterSave(false)
		}
	}

	/**
	 * Called before inserting or updating values, return false if you want to cancel. It won't call the `onSave()`
	 * method then and will return a "saved = false" value into `onAfterSave(saved: Boolean)`, so you might show an
	 * error message
	 */
	protected open fun onBeforeSave(): Boolean = true

	/**
	 * Called in another thread. Try to save values, return the save confirmation message id, if everything was all
	 * right, or string resource id of error message, if something went wrong.
	 */
	@WorkerThread
	@StringRes
	protected abstract fun onSave(): Int

	/**
	 * Delete persisted model instance (main entity)
	 */
	private fun delete() {
		if (onBeforeDelete()) {
			AlertDialog.Builder(context, dialogStyle)
					.setIcon(R.drawable.ic_error)
					.setTitle(R.string.delete_question)
					.setMessage(deleteQuestionMessageId)
					.setPositiveButton(R.string.yes) { _, _ ->
						onProgress(true)
						AsyncTaskWrapper.oneShot<Void, Int>(body = {
							onDelete()
						}, onFinish = {
							if (it == deleteConfirmationMessageId) {
								context?.showToast(deleteConfirmationMessageId, Toast.LENGTH_SHORT)
								modified = false
							} else {
								// Unlike save, there is no toast fallback here; without a view the
								// delete error is not shown.
								view?.apply {
									snackbar = (Snackbar.make(
											this,
											it ?: deleteErrorMessageId,
											Snackbar.LENGTH_INDEFINITE
									).setActionTextColor(Color.WHITE)
											.setAction(R.string.dismiss) {})
								}
							}
							onProgress(false)
							onAfterDelete(it == deleteConfirmationMessageId)
						})
					}
					.setNegativeButton(R.string.no, null)
					.show()
		} else {
			// Called only when onBeforeDelete vetoes; if the user answers no in the dialog,
			// onAfterDelete is not called.
			onAfterDelete(false)
		}
	}

	/**
	 * Called before deleting, return false if you want to cancel. It won't call the `onDelete()` method then and will
	 * return a "deleted = false" value into `onAfterDelete(deleted: Boolean)`, so you might show an error message
	 */
	protected open fun onBeforeDelete(): Boolean = true

	/**
	 * Called in another thread. Try to delete values, return the delete confirmation message id, if everything was
	 * all right, or string resource id of error message, if something went wrong.
	 */
	@WorkerThread
	@StringRes
	protected abstract fun onDelete(): Int

	/**
	 * Discard all changes
	 */
	protected fun discard() {
		// Cleared first so leaving the screen does not trigger the unsaved-changes prompt again.
		modified = false
		interaction?.goBack()
	}

	/**
	 * Iterate through all view children and check if these confirm to the `ValidatedView` interface and are not valid.
	 * If some view is found set it's focus and display an error.
	 *
	 * @return true if all views are valid
	 */
	protected open fun areValuesValid(): Boolean = getAllChildrenOfClass(view, ValidatedView::class).find { it.invalid }
			?.apply {
				(this as? View)?.requestFocus()
				// Views that show their own error get focus only; others get a snackbar with their
				// message.
				if (!canHandleErrorDisplay()) {
					view?.apply {
						try {
							snackbar = (
									Snackbar.make(
											this,
											errorMessage,
											Snackbar.LENGTH_INDEFINITE
									)
											.setActionTextColor(Color.WHITE)
											.setAction(R.string.dismiss) { }
							)
						} catch (e: IllegalStateException) {
							// Snackbar creation can throw when no suitable parent is found;
							// validation still reports invalid.
							FirebaseCrashlytics.getInstance().recordException(e)
						}
					}
				}
			} == null

}
