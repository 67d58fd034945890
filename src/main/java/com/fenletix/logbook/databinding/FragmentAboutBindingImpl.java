/*
 * Binds an AboutPresenter to the about screen, so that tapping any of six text views calls the
 * presenter's open method with the tapped view. A two-bit dirty mask records a new presenter (0x1)
 * or a full invalidate (0x2). executeBindings snapshots and clears the mask under the lock. When
 * either bit is set, it hands every text view the same reusable listener, or null when no
 * presenter is bound. The presenter is stored but not observed, so only setPresenter or
 * invalidateAll causes a rebind.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.AboutPresenter;

@SuppressWarnings("ALL")
public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The scroll view has an id but no binding expressions, so it is found by id and placed in
        // slot 7, one past the seven tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_about, 7);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Created on the first pass that has a presenter and reused afterwards; setValue only repoints
     * it.
     */
    private OnClickListenerImpl mPresenterOpenAndroidViewViewOnClickListener;

    private long mDirtyFlags = -1L;

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: 0 is the root FrameLayout, 1 to 6 are the text views, and 7 is the
        // scroll view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (android.widget.ScrollView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // Tags are cleared only on the tagged views; the scroll view was found by its id and keeps
        // its tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textAboutAuthorEmail.setTag(null);
        this.textAboutAuthorWeb.setTag(null);
        this.textAboutCreditIcons.setTag(null);
        this.textAboutCreditMapMarkers.setTag(null);
        this.textAboutCreditPrithuGoswami.setTag(null);
        this.textAboutTranslationsFr.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so a full invalidate sets the listeners again even
            // when the presenter is unchanged.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 73 is the presenter variable id; any other id is refused with false.
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.AboutPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable AboutPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter is not registered for change notices, so only this bit, or
            // invalidateAll, leads to new listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl presenterOpenOnClickListener = null;
        com.fenletix.logbook.presenters.AboutPresenter presenter = mPresenter;

        // A null presenter skips this block and leaves the listener null, so the click handlers
        // are cleared below.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            // read (presenter)::open
            if (mPresenterOpenAndroidViewViewOnClickListener == null) {
                mPresenterOpenAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            presenterOpenOnClickListener = mPresenterOpenAndroidViewViewOnClickListener.setValue(presenter);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener serves all six views; open receives the tapped view, which is the only
            // thing that differs between them.
            this.textAboutAuthorEmail.setOnClickListener((android.view.View.OnClickListener) presenterOpenOnClickListener);
            this.textAboutAuthorWeb.setOnClickListener((android.view.View.OnClickListener) presenterOpenOnClickListener);
            this.textAboutCreditIcons.setOnClickListener((android.view.View.OnClickListener) presenterOpenOnClickListener);
            this.textAboutCreditMapMarkers.setOnClickListener((android.view.View.OnClickListener) presenterOpenOnClickListener);
            this.textAboutCreditPrithuGoswami.setOnClickListener((android.view.View.OnClickListener) presenterOpenOnClickListener);
            this.textAboutTranslationsFr.setOnClickListener((android.view.View.OnClickListener) presenterOpenOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenletix.logbook.presenters.AboutPresenter value;
        public OnClickListenerImpl setValue(com.fenletix.logbook.presenters.AboutPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller clear the click handlers instead
            // of attaching one with nothing to call.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings calls setValue only with a non-null
            // presenter and attaches only what setValue returned.
            this.value.open(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
