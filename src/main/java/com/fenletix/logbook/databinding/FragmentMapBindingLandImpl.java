/*
 * Concrete map fragment binding that maps eleven view slots, nests the part_map_data layout as its
 * own binding and drives that binding together with itself. The tables place the root in slot 0,
 * the included binding in slot 3 and each remaining view id in its own slot. The private
 * constructor casts every slot into the base class fields. Invalidation, pending checks, lifecycle
 * owner and execution are all passed on to data. Two dirty bits are used: 0x1 for a change from
 * data and 0x2 for invalidateAll.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.logbook.BR;
import com.fenletix.logbook.R;

@SuppressWarnings("unchecked")
public class FragmentMapBindingLandImpl extends FragmentMapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 matches the slot count. Slot 0, the root, holds one include, part_map_data, which
        // is inflated from R.layout.part_map_data and whose binding is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"part_map_data"},
            new int[] {3},
            new int[] {com.fenletix.logbook.R.layout.part_map_data});
        // These ids fill slots 1, 2 and 4 to 10, with 3 reserved for the include. For example,
        // R.id.info_bottom goes to slot 10, and bindings[10] is cast to AppCompatTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.info_top, 2);
        sViewsWithIds.put(R.id.map_compass, 4);
        sViewsWithIds.put(R.id.map_my_bearing, 5);
        sViewsWithIds.put(R.id.map_my_tilt, 6);
        sViewsWithIds.put(R.id.map_my_location, 7);
        sViewsWithIds.put(R.id.map_zoom_in, 8);
        sViewsWithIds.put(R.id.map_zoom_out, 9);
        sViewsWithIds.put(R.id.info_bottom, 10);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMapBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots are the root, the included binding and the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Its only entry, field 0, is handled in
        // onFieldChange as data.
        super(bindingComponent, root, 1
            , (com.fenletix.logbook.databinding.PartMapDataBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.gms.maps.MapView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        // Makes data a binding contained in this one. This happens before invalidateAll, which
        // reaches into data.
        setContainedBinding(this.data);
        // The root ConstraintLayout fills slot 0 as fragmentMap, and its plain tag is cleared
        // before setRootTag tags it with this binding.
        this.fragmentMap.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the full-rebind bit, which overwrites any 0x1 already set and the
                // all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // data keeps its own dirty state, so without this call its views would not be rebound on a
        // full invalidation.
        data.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind still due in data makes this binding report pending too, even when its own
        // flags are zero.
        if (data.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so lifecycle-aware work in data
        // follows this binding's owner.
        data.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.fenletix.logbook.databinding.PartMapDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.fenletix.logbook.databinding.PartMapDataBinding data, int fieldId) {
        // Only the BR._all notification marks bit 0x1 and returns true. Other field ids are
        // ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With the flags cleared, executeBindingsOn runs data's pending bindings within this pass.
        // Nothing else is written here.
        executeBindingsOn(data);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
