/*
 * Binds the weather info window layout, which has no variables. The seven views are found once by
 * id and stored, and a single dirty bit tracks whether a binding pass is still due. The public
 * constructor maps the layout into a slot array of root plus views, and the private one casts the
 * slots into the base class fields. It then calls invalidateAll, whose scheduled executeBindings
 * only clears the flags.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.logbook.BR;
import com.fenletix.logbook.R;

@SuppressWarnings("unchecked")
public class ViewLogEntryInfoWindowWeatherBindingImpl extends ViewLogEntryInfoWindowWeatherBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the layout order: time 1, position 2, weather image 3, wind 4, sky 5, sea
        // 6, visibility 7. With the root in slot 0, the array needs 8 entries.
        sViewsWithIds.put(R.id.text_log_entry_time, 1);
        sViewsWithIds.put(R.id.text_log_entry_position, 2);
        sViewsWithIds.put(R.id.image_log_entry_weather, 3);
        sViewsWithIds.put(R.id.text_log_entry_wind, 4);
        sViewsWithIds.put(R.id.text_log_entry_sky, 5);
        sViewsWithIds.put(R.id.text_log_entry_sea, 6);
        sViewsWithIds.put(R.id.text_log_entry_visibility, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewLogEntryInfoWindowWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewLogEntryInfoWindowWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, image first and then the text views
        // alphabetically. So slot 3 comes first and time (slot 1) is fifth. Mixing up two text
        // view slots would still compile and silently swap their texts.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A concurrent invalidateAll is either seen
            // here or leaves its bit set for the next pass. Nothing is bound from the flags, since
            // the layout has no variables.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
