package com.fenletix.android.commons.api

/**
 * Interface to provide a generic way to handle a view that has a validated value
 */
interface ValidatedView<T> {
	/**
	 * Is the view considered as being valid?
	 */
	val valid: Boolean
	/**
	 * Is the view considered as being invalid?
	 */
	val invalid: Boolean
		get() = !valid

	/**
	 * Supplier of current error message
	 */
	val errorMessage: String

	/**
	 * Can this view display error messages?
	 */
	fun canHandleErrorDisplay(): Boolean

	/**
	 * @return <code>true</code>, if the view is required to have a valid value, <code>false</code> otherwise
	 */
	var required: Boolean

	/**
	 * Set the error message to be displayed
	 *
	 * @param errorMessageResId
	 */
	fun setErrorMessage(errorMessageResId: Int)

	/**
	 * Set the error message to be displayed
	 *
	 * @param string
	 */
	fun setErrorMessage(string: String)

	/**
	 * Value validation method that will be used to validate the value
	 */
	var validator: (T?) -> Boolean
}
