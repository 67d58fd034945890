/*
 * Keeps three cockpit action buttons in step with a PartControlsPresenter. setPresenter registers
 * the presenter as observed field 0, sets flag 0x1 and requests a rebind. Later changes reported
 * by the presenter arrive through onFieldChange and set 0x1 or 0x4. executeBindings reads
 * isAnchoring to toggle the visibility of the reset and set buttons. When the presenter itself
 * changed or on a full refresh, it also attaches one shared click listener that forwards clicks to
 * presenter.action. The included cockpit binding is invalidated, queried, given the lifecycle
 * owner and rebound together with this one.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.PartControlsPresenter;

public class FragmentCockpitBindingImpl extends FragmentCockpitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root at 0, the buttons at 1 to 3, and the included part_cockpit binding
        // at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The view at slot 0 contains one part_cockpit include, and its binding is placed in slot
        // 4.
        sIncludes.setIncludes(0, new String[]{"part_cockpit"}, new int[]{4}, new int[]{R.layout.part_cockpit});
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Cached listener that is created on first use and reused across rebinds; only the presenter
     * it forwards to is replaced.
     */
    @Nullable
    private OnClickListenerImpl mPresenterActionAndroidViewViewOnClickListener;

    public FragmentCockpitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCockpitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: id 0 for the presenter and id 1 for the included cockpit,
        // as routed in onFieldChange. Slot 3 becomes actionResetAnchor, slot 2 actionSetAnchor and
        // slot 1 actionTripStart.
        super(bindingComponent, root, 2
                , (AppCompatButton) bindings[3]
                , (AppCompatButton) bindings[2]
                , (AppCompatButton) bindings[1]
                , (PartCockpitBinding) bindings[4]
                );
        this.actionResetAnchor.setTag(null);
        this.actionSetAnchor.setTag(null);
        this.actionTripStart.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The resulting flag 0x8 passes both the 0xd and 0x9 masks. So the first pass with no
        // presenter gives isAnchoring false: reset becomes GONE, set becomes VISIBLE, and all
        // three click listeners are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh flag; it replaces any finer flags, and the include is
                // invalidated as well.
                mDirtyFlags = 0x8L;
        }
        cockpit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included cockpit has changes still to apply.
        if (cockpit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73: presenter variable id
        if (73 == variableId) {
            // Any other id leaves the presenter untouched and returns false.
            setPresenter((PartControlsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable PartControlsPresenter Presenter) {
        // Observes the new presenter under local field id 0 and stops observing the previous one,
        // so its property changes reach onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x1 lies in both the 0x9 and 0xd masks, so a new presenter refreshes both listeners
            // and visibility.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 73, presenter, changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        cockpit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((PartControlsPresenter) object, fieldId);
            case 1 :
                return onChangeCockpit((PartCockpitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(PartControlsPresenter Presenter, int fieldId) {
        // fieldId 0 is the catch-all id meaning the whole presenter changed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 3: presenter.anchoring property id
        else if (fieldId == 3) {
            // 0x4 falls in 0xd but not in 0x9, so an anchoring change updates visibility without
            // reattaching the click listeners.
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCockpit(PartCockpitBinding Cockpit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Any change on the include sets 0x2, which no mask below tests; the include
                    // is rebound by executeBindingsOn on every pass anyway.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh flags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl presenterActionAndroidViewViewOnClickListener = null;
        int presenterIsAnchoringVISIBLEGone = 0;
        boolean presenterIsAnchoring = false;
        int presenterIsAnchoringGONEVisible = 0;
        PartControlsPresenter presenter = mPresenter;

        // 0xd covers presenter (0x1), presenter.anchoring (0x4) and full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (presenter != null) {
                    // Only reached with a non-null presenter. With a null presenter the local
                    // stays null, and the listeners are cleared below.
                    presenterActionAndroidViewViewOnClickListener = ((mPresenterActionAndroidViewViewOnClickListener == null) ? (mPresenterActionAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterActionAndroidViewViewOnClickListener).setValue(presenter);
                }
            }

            if (presenter != null) {
                // A null presenter counts as not anchoring.
                presenterIsAnchoring = presenter.isAnchoring();
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(presenterIsAnchoring) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // reset is shown only while anchoring, set only while not
            presenterIsAnchoringVISIBLEGone = ((presenterIsAnchoring) ? (View.VISIBLE) : (View.GONE));
            presenterIsAnchoringGONEVisible = ((presenterIsAnchoring) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.actionResetAnchor.setVisibility(presenterIsAnchoringVISIBLEGone);
            this.actionSetAnchor.setVisibility(presenterIsAnchoringGONEVisible);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // All three buttons share one listener, and each click passes the clicked view to
            // presenter.action.
            this.actionResetAnchor.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
            this.actionSetAnchor.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
            this.actionTripStart.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
        }
        // The included cockpit is rebound after this binding's own views.
        executeBindingsOn(cockpit);
    }

    public static class OnClickListenerImpl implements View.OnClickListener{
        private PartControlsPresenter value;
        public OnClickListenerImpl setValue(PartControlsPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear the click listeners
            // instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value was set by setValue before this listener was attached to any button.
            this.value.action(arg0);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): cockpit
        flag 2 (0x4L): presenter.anchoring
        flag 3 (0x8L): null
        flag 4 (0x10L): presenter.anchoring ? View.VISIBLE : View.GONE
        flag 5 (0x20L): presenter.anchoring ? View.VISIBLE : View.GONE
        flag 6 (0x40L): presenter.anchoring ? View.GONE : View.VISIBLE
        flag 7 (0x80L): presenter.anchoring ? View.GONE : View.VISIBLE
    flag mapping end*/
}
