/*
 * Binds the conversation detail layout to a ConversationPresenter: presenter state decides whether
 * the input controls are enabled, what text the editor shows, which text watcher it gets and
 * whether the extra actions row is visible. Four button clicks call back into the presenter.
 * setPresenter and onFieldChange record changes as bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits and updates only views whose mask matches. Click
 * listeners are created once, attached only on a full refresh, and all lead to
 * _internalCallbackOnClick, which uses whichever presenter is current when the click happens.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.BR;

public class FragmentConversationDetailBindingImpl extends FragmentConversationDetailBinding implements com.fenletix.logbook.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by android.R.id.list and placed in slot 8; the other eight
        // slots are found by tag.
        sViewsWithIds.put(android.R.id.list, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Each listener carries a source id, 1 to 4 for mCallback7 to mCallback10, and that id selects
     * the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public FragmentConversationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, FrameLayout 1, actions row 2, sendPoi, sendLocation and add buttons
        // 3 to 5, editor 6, send button 7, list 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentConversationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the presenter in slot 0 is the only observable this
        // binding watches.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.buttonAdd.setTag(null);
        this.buttonSend.setTag(null);
        this.buttonSendLocation.setTag(null);
        this.buttonSendPoi.setTag(null);
        this.editMessage.setTag(null);
        this.layoutActions.setTag(null);
        this.linearLayout4.setTag(null);
        // mboundView1 has no public field; it is kept only so its tag can be cleared.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x20, the only bit that attaches click listeners, so the first pass wires the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask executeBindings tests (0x25, 0x23, 0x29, 0x31 and
                // 0x20), so a full refresh rewrites every bound view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, this mask alone decides whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73 is the only accepted variable id; any other id returns false.
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.ConversationPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.fenletix.logbook.presenters.ConversationPresenter Presenter) {
        // Moves the slot 0 observer to the new presenter, so only the current presenter's property
        // changes reach onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is in all four value masks, so a new presenter causes a reread of every
            // value; the listeners are not reattached because 0x20 stays clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.fenletix.logbook.presenters.ConversationPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.fenletix.logbook.presenters.ConversationPresenter Presenter, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new presenter.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Copying and clearing under the lock keeps any bit that another thread sets during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        boolean presenterSending = false;

        int presenterShowAdditionalActionsViewVISIBLEViewGONE = 0;
        java.lang.String presenterMessage = null;
        // The presenter is read once, so every value in this pass comes from the same instance
        // even if setPresenter runs in the meantime.
        com.fenletix.logbook.presenters.ConversationPresenter Presenter = mPresenter;
        android.text.TextWatcher presenterMessageWatcher = null;
        boolean presenterShowAdditionalActions = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterSending = false;

        // 0x3f covers every input bit and each mask below is a subset of it, so with no bit set
        // the pass changes nothing.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 is 0x1 (presenter), 0x4 (field 84) and 0x20 (full refresh). Example: field 84
            // fires, mask 0x4, 0x4 & 0x25 = 0x4, so isSending is reread and the five controls are
            // re-enabled or disabled.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (Presenter != null) {
                        // read presenter.sending
                        presenterSending = Presenter.isSending();
                    }


                    // read !presenter.sending
                    androidxDatabindingViewDataBindingSafeUnboxPresenterSending = !presenterSending;
            }
            // 0x23 is the presenter bit, 0x2 from field 6 and the full-refresh bit; a null
            // presenter leaves the flag false and hides the actions row.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (Presenter != null) {
                        // read presenter.areAdditionalActionsShown
                        presenterShowAdditionalActions = Presenter.getAreAdditionalActionsShown();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(presenterShowAdditionalActions) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read presenter.areAdditionalActionsShown ? View.VISIBLE : View.GONE
                    presenterShowAdditionalActionsViewVISIBLEViewGONE = ((presenterShowAdditionalActions) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x29 adds bit 0x8 from field 58; with a null presenter the text stays null.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (Presenter != null) {
                        // read presenter.message
                        presenterMessage = Presenter.getMessage();
                    }
            }
            // 0x31 adds bit 0x10 from field 59; with a null presenter the watcher stays null.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (Presenter != null) {
                        // read presenter.messageWatcher
                        presenterMessageWatcher = Presenter.getMessageWatcher();
                    }
            }
        }
        // All five input controls share one value, so none of them can be used while a send is in
        // progress.
        if ((dirtyFlags & 0x25L) != 0) {

            this.buttonAdd.setEnabled(androidxDatabindingViewDataBindingSafeUnboxPresenterSending);
            this.buttonSend.setEnabled(androidxDatabindingViewDataBindingSafeUnboxPresenterSending);
            this.buttonSendLocation.setEnabled(androidxDatabindingViewDataBindingSafeUnboxPresenterSending);
            this.buttonSendPoi.setEnabled(androidxDatabindingViewDataBindingSafeUnboxPresenterSending);
            this.editMessage.setEnabled(androidxDatabindingViewDataBindingSafeUnboxPresenterSending);
        }
        // The listeners are fixed instances that look up the presenter at click time, so a later
        // presenter change needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            // The add button uses source 3, send uses 4, send location uses 2 and send POI uses 1.
            this.buttonAdd.setOnClickListener(mCallback9);
            this.buttonSend.setOnClickListener(mCallback10);
            this.buttonSendLocation.setOnClickListener(mCallback8);
            this.buttonSendPoi.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when its content already
            // matches, so rebinding the same message does not disturb text the user is editing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editMessage, presenterMessage);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Called with null whenever the presenter is null.
            com.fenletix.logbook.widgets.adapters.EditTextAdaptersKt.bindTextWatcher(this.editMessage, presenterMessageWatcher);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Example: field 6 fires, mask 0x2, and only 0x23 matches, so this is the sole view
            // update in that pass.
            this.layoutActions.setVisibility(presenterShowAdditionalActionsViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.fenletix.logbook.presenters.ConversationPresenter Presenter = mPresenter;


        // Every case checks the presenter first, so a click that arrives while it is null is
        // dropped.
        switch(sourceId) {
            case 1: {
                // presenter.sendPoi()
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    Presenter.sendPoi();
                }
                break;
            }
            case 2: {
                // presenter.sendLocation()
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    Presenter.sendLocation();
                }
                break;
            }
            case 3: {
                // presenter.toggleAdditionalActions()
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    Presenter.toggleAdditionalActions();
                }
                break;
            }
            case 4: {
                // presenter.sendMessage()
                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    Presenter.sendMessage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.sending
        flag 2 (0x4L): presenter.areAdditionalActionsShown
        flag 3 (0x8L): presenter.message
        flag 4 (0x10L): presenter.messageWatcher
        flag 5 (0x20L): null
        flag 6 (0x40L): presenter.areAdditionalActionsShown ? View.VISIBLE : View.GONE
        flag 7 (0x80L): presenter.areAdditionalActionsShown ? View.VISIBLE : View.GONE
    flag mapping end*/
}
