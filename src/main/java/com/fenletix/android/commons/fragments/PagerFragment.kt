package com.fenletix.android.commons.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.adapters.EnhancedFragmentStatePagerAdapter
import com.fenletix.android.commons.api.KeyDownInterface
import com.fenletix.android.commons.databinding.FragmentPagerBinding
import kotlin.UninitializedPropertyAccessException

/**
 * Base fragment in case a view pager has to be used
 *
 * @constructor Creates a fragment
 *
 * @param layoutId resource ID of the pager layout of this fragment
 * @param fragmentTitleId resource ID of the fragment title to be displayed when this fragment is active
 */
abstract class PagerFragment protected constructor(
	@LayoutRes layoutId: Int,
	@StringRes fragmentTitleId: Int) : EnhancedFragment(layoutId, fragmentTitleId),
                                                      ViewPager.OnPageChangeListener,
                                                      KeyDownInterface {

    /**
     * The view binding
     */
    protected lateinit var binding: FragmentPagerBinding
        private set

    /**
     * The [ViewPager] used in this fragment
     */
    protected val pager: ViewPager
        get() = binding.pager

    /**
     * The [EnhancedFragmentStatePagerAdapter] linked with this fragment
     */
    var pagerAdapter: EnhancedFragmentStatePagerAdapter? = null
        protected set

    /**
     * Remembers the last selected page
     */
    private var lastPosition: Int? = null

    /** @suppress */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            super.onCreateView(inflater, container, savedInstanceState)?.apply {
                // The binding is only assigned when the superclass returns a view; if it returns
                // null, binding stays uninitialized and later accesses throw
                // UninitializedPropertyAccessException.
                binding = FragmentPagerBinding.bind(this)
            }

    /** @suppress */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A stored -1 means no position was saved, so only non-negative values are restored.
        savedInstanceState?.getInt(KEY_POSITION, -1)?.let {
            if (it >= 0) {
                lastPosition = it
            }
        }
    }

    /** @suppress */
    override fun onResume() {
        super.onResume()

        // The adapter must be set by a subclass before onResume, otherwise an AssertionError is
        // thrown.
        pagerAdapter?.also {
            binding.pager.adapter = it
            // Looks up the page whose adapter item ID equals the requested ID; if none matches,
            // the current page stays unchanged.
            arguments?.getString(ARG_GOTO)?.let { id ->
                (0 until it.count)
                        .find { position -> it.getItemId(position) == id }
                        ?.let { position -> binding.pager.setCurrentItem(position, false) }
            }
        } ?: throw AssertionError("No pager adapter was set!")

        // Remove request for specific page after it's been processed
        arguments?.remove(ARG_GOTO)

        // If there was a position of the pager from the last fragment lifecycle, it's restored here
        lastPosition?.let {
            // The restored position is applied after the ARG_GOTO jump, so a position remembered
            // from a previous pause wins over the requested page.
            binding.pager.setCurrentItem(it, false)
            lastPosition = null
        }

        // Starts listening to pager selections and reloads the data
        binding.pager.addOnPageChangeListener(this)

        // The view is invalidated both before and after notifying the adapter so that the pages
        // get redrawn with the reloaded data.
        view?.invalidate()
        pagerAdapter?.notifyDataSetChanged()
        view?.invalidate()
    }

    /** @suppress */
    override fun onPause() {
        super.onPause()

        // Remembers the page so that onResume can restore it when the fragment comes back.
        lastPosition = pager.currentItem
        // The listener is removed here because onResume adds it again; without this, each resume
        // would register it once more.
        binding.pager.clearOnPageChangeListeners()
    }

    /** @suppress */
    override fun onSaveInstanceState(outState: Bundle) {
        // onSaveInstanceState can run when the view was never created, and then binding is
        // uninitialized; the error is recorded and the position is simply not saved.
        try {
            outState.putInt(KEY_POSITION, pager.currentItem)
        } catch (ex: UninitializedPropertyAccessException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        super.onSaveInstanceState(outState)
    }

    /** @suppress */
    override fun onPageScrollStateChanged(state: Int) {}

    /** @suppress */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /** @suppress */
    override fun onPageSelected(position: Int) {
        pagerAdapter?.let {
            activity?.let { activity ->
                if (activity is AppCompatActivity) {
                    // Title and subtitle are only updated when the activity is an
                    // AppCompatActivity that has a support action bar.
                    activity.supportActionBar?.let { actionBar ->
                        actionBar.title = it.getFragmentTitle(position)
                        actionBar.subtitle = it.getFragmentSubTitle(position)
                    }
                }
            }
        }
    }

    /** @suppress */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            // Back moves one page to the left with animation; on the first page it returns false
            // so that the default back handling runs.
            when (binding.pager.currentItem > 0) {
                true -> {
                    binding.pager.setCurrentItem(binding.pager.currentItem - 1)
                    true
                }
                else -> false
            }
        }
        else -> false
    }

    /** Static body of the class */
    companion object {

        /**
         * Argument flag used to specify which page should be opened when the fragment is loaded.
         * Has to contain a page ID as defined in the adapter
         */
        const val ARG_GOTO = "goto"

        /** Key for the position of the pager in the saved instance state bundle */
        private const val KEY_POSITION = "com.fenletix.android.commons.fragments.PagerFragment.position"

        /** Tag used for logging */
        private val LOG_TAG = PagerFragment::class.simpleName
    }
}
