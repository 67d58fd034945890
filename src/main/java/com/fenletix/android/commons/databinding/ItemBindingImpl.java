/*
 * Copies the state of one ItemPresenter onto the views of a list row (texts, drawables, tags,
 * checked state, progress and visibility) and sends clicks on the three buttons, the checkbox and
 * the radio back to the presenter's onAction. setPresenter and the presenter's property
 * notifications, which arrive through onFieldChange, only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. Bit 0x1 means the presenter was replaced and 0x10000 means everything is invalid, so
 * either one refreshes every view, while bits 0x2 to 0x8000 each stand for one presenter property.
 * The methods read and write mDirtyFlags only inside blocks synchronized on this binding.
 */
package com.fenletix.android.commons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.BR;
import com.fenletix.android.commons.R;
import com.fenletix.android.commons.model.ItemPresenter;

public class ItemBindingImpl extends ItemBinding {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id rather than by tag;
        // image_sync_status goes into slot 14, the last of the 15 slots that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_sync_status, 14);
    }

    /**
     * Created the first time a non-null presenter is bound and reused after that; rebinding only
     * changes which presenter it forwards to.
     */
    @Nullable
    private OnClickListenerImpl mPresenterOnActionAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set so the binding counts as pending, until the constructor's
     * invalidateAll narrows the value to 0x10000.
     */
    private long mDirtyFlags = -1L;

    public ItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 15-slot array, using the layout's marker
        // tags for bound views and sViewsWithIds for the others.
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root,
                                                 15,
                                                 sIncludes,
                                                 sViewsWithIds));
    }

    private ItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View root,
                            @NonNull Object[] bindings) {
        // The 1 is the number of observable slots this binding can register; slot 0 holds the
        // presenter in setPresenter and onFieldChange. Each cast index has to match the view order
        // the super constructor expects.
        super(bindingComponent,
              root,
              1,
              (AppCompatImageButton) bindings[11],
              (AppCompatImageButton) bindings[12],
              (AppCompatImageButton) bindings[13],
              (AppCompatCheckBox) bindings[2],
              (AppCompatImageView) bindings[5],
              (AppCompatImageView) bindings[4],
              (AppCompatImageView) bindings[14],
              (AppCompatTextView) bindings[9],
              (ConstraintLayout) bindings[0],
              (AppCompatTextView) bindings[7],
              (AppCompatTextView) bindings[8],
              (ProgressBar) bindings[1],
              (ProgressBar) bindings[10],
              (AppCompatRadioButton) bindings[3],
              (AppCompatTextView) bindings[6]);
        // These views were located through marker tags left in the layout. Clearing the tags frees
        // each View tag, and executeBindings later stores presenter values in several of them.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.checkbox.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);
        this.indicator.setTag(null);
        this.layout_2.setTag(null);
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.progressBar.setTag(null);
        this.progressCircle.setTag(null);
        this.radio.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so that later lookups for the same view return this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, using a null presenter if
        // none has been set yet.
        invalidateAll();
    }

    /**
     * Replaces the pending bits instead of ORing into them. That is enough because 0x10000 is part
     * of every block mask in executeBindings, so a single full pass covers whatever was pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * This layout has no child bindings to consult, so pending work is simply a non-zero flag
     * word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point for callers that know only the variable id. The presenter is the only
     * variable, so any other id returns false and changes nothing. A value for BR.presenter that
     * is not an ItemPresenter fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((ItemPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration on slot 0 stops observing the previous presenter and observes this one,
     * so its later property notifications reach onFieldChange; passing null only drops the old
     * observation. Bit 0x1 then makes the next pass refresh every view from the new presenter.
     * requestRebind schedules executeBindings instead of running it here.
     */
    @Override
    public void setPresenter(@Nullable ItemPresenter Presenter) {
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registration, so any other localFieldId is ignored. The return value
     * tells the base class whether the change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((ItemPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a presenter property id into its dirty bit so the next pass redoes only the matching
     * views. For example, a BR.title notification sets 0x100, and only the blocks whose masks
     * contain 0x100 (title text and visibility) run. BR._all folds into 0x1, which matches every
     * block. An unknown id returns false, so no rebind is requested.
     */
    private boolean onChangePresenter(ItemPresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.progressBar) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.tag) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.checked) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.multiSelect) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.image) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.imageId) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.iconId) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.line1) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.line2) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.indicator) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == BR.progressCircle) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == BR.button1) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == BR.button2) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == BR.button3) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits in one synchronized step. A notification that arrives
        // during the pass then sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value below keeps its default when its block is skipped or the presenter is null.
        // With a null presenter the defaults make the text, image, icon and button views GONE, the
        // checkbox and radio GONE, the progress bar INVISIBLE and the checked state false.
        boolean multiSelectBoolean = false;
        boolean multiSelectNotNull = false;
        boolean multiSelectInv = false;
        int multiSelectVisibility8 = 0;
        int multiSelectInv8 = 0;
        boolean presenterGetProgressBarNotNull = false;
        boolean progressBarNegative = false;
        boolean progressBarIndeterminate = false;
        int androidxDatabindingViewDataBindingSafeUnboxProgressBarInt0 = 0;
        int presenterGetProgressBarVisibility4 = 0;
        java.lang.CharSequence presenterGetLine1 = null;
        @Nullable Integer presenterGetImageId = null;
        OnClickListenerImpl presenterOnActionAndroidViewViewOnClickListener = null;
        java.lang.CharSequence presenterGetLine2 = null;
        boolean presenterGetChecked = false;
        java.lang.Boolean multiSelect = null;
        java.lang.CharSequence presenterGetTitle = null;
        // Read once, so the whole pass works against a single presenter reference.
        ItemPresenter Presenter = mPresenter;
        int presenterGetButton3Visibility8 = 0;
        java.lang.CharSequence presenterGetIndicator = null;
        int presenterGetIndicatorVisibility8 = 0;
        @Nullable Integer presenterGetProgressBar = null;
        android.graphics.drawable.Drawable presenterGetButton3 = null;
        android.graphics.drawable.Drawable presenterGetButton2 = null;
        int presenterGetButton2Visibility8 = 0;
        android.graphics.drawable.Drawable presenterGetButton1 = null;
        int presenterGetButton1Visibility8 = 0;
        boolean presenterGetProgressCircle = false;
        int presenterGetProgressCircleVisibility8 = 0;
        int presenterGetLine2Visibility8 = 0;
        java.lang.Object presenterGetTag = null;
        int presenterGetTitleVisibility8 = 0;
        android.graphics.drawable.Drawable presenterGetImage = null;
        int presenterGetImageVisibility8 = 0;
        java.lang.Object presenterGetIconId = null;
        int presenterGetIconIdVisibility8 = 0;
        int presenterGetLine1Visibility8 = 0;


        // 0x1ffff covers the 17 low bits that callers set: the presenter bit, 15 property bits and
        // the invalidate-all bit. Bits above that are only added inside this method to record
        // which way a null test went.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Each block mask is the property's own bit plus 0x1 and 0x10000. Here 0x10201
            // contains line1's 0x200, so line1 is read again when it changed, when the presenter
            // was swapped, or after invalidateAll.
            if ((dirtyFlags & 0x10201L) != 0) {

                if (Presenter != null) {
                    // read Presenter.line1
                    presenterGetLine1 = Presenter.getLine1();
                }

                boolean followPresenterLine1Null = presenterGetLine1 != null;
                // The branch bits set in this and similar blocks stay local to this pass. Of all
                // of them, only 0x100000 and 0x400000000 are tested again further down.
                if ((dirtyFlags & 0x10201L) != 0) {
                    if (followPresenterLine1Null) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }


                // read followPresenterLine1Null ? View.VISIBLE : View.GONE
                presenterGetLine1Visibility8 = (followPresenterLine1Null) ? View.VISIBLE : View.GONE;
            }
            // checked defaults to false without a presenter, and that single value later drives
            // both the checkbox and the radio.
            if ((dirtyFlags & 0x10009L) != 0) {

                if (Presenter != null) {
                    // read Presenter.checked
                    presenterGetChecked = Presenter.getChecked();
                }
            }
            // imageId is used only as the tag of the image view, separately from the drawable.
            if ((dirtyFlags & 0x10041L) != 0) {

                if (Presenter != null) {
                    // read Presenter.imageId
                    presenterGetImageId = Presenter.getImageId();
                }
            }
            if ((dirtyFlags & 0x14001L) != 0) {

                if (Presenter != null) {
                    // read Presenter.button2
                    presenterGetButton2 = Presenter.getButton2();
                }

                boolean followPresenterButton2Null = presenterGetButton2 != null;
                if ((dirtyFlags & 0x14001L) != 0) {
                    if (followPresenterButton2Null) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }


                // read followPresenterButton2Null ? View.VISIBLE : View.GONE
                presenterGetButton2Visibility8 = (followPresenterButton2Null) ? View.VISIBLE : View.GONE;
            }
            // A null progress value unboxes to 0, hides the bar as INVISIBLE so it keeps its
            // space, and is not indeterminate. A value of -1 keeps the bar VISIBLE and sets
            // 0x100000, which makes it indeterminate. A value of 40 gives a determinate bar at
            // progress 40.
            if ((dirtyFlags & 0x10003L) != 0) {

                if (Presenter != null) {
                    // read Presenter.progressBar
                    presenterGetProgressBar = Presenter.getProgressBar();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Presenter.progressBar)
                androidxDatabindingViewDataBindingSafeUnboxProgressBarInt0 = androidx.databinding.ViewDataBinding.safeUnbox(presenterGetProgressBar);


                // read Presenter.progressBar != null
                presenterGetProgressBarNotNull = presenterGetProgressBar != null;
                if ((dirtyFlags & 0x10003L) != 0) {
                    if (presenterGetProgressBarNotNull) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x80000000000L;
                    }
                }


                // read presenterGetProgressBarNotNull ? View.VISIBLE : View.INVISIBLE
                presenterGetProgressBarVisibility4 = (presenterGetProgressBarNotNull) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x10005L) != 0) {

                if (Presenter != null) {
                    // read Presenter.tag
                    presenterGetTag = Presenter.getTag();
                }
            }
            // A primitive flag: false (also the default without a presenter) makes the circle GONE
            // and true makes it VISIBLE.
            if ((dirtyFlags & 0x11001L) != 0) {

                if (Presenter != null) {
                    // read Presenter.progressCircle
                    presenterGetProgressCircle = Presenter.getProgressCircle();
                }
                if ((dirtyFlags & 0x11001L) != 0) {
                    if (presenterGetProgressCircle) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }


                // read presenterGetProgressCircle ? View.VISIBLE : View.GONE
                presenterGetProgressCircleVisibility8 = (presenterGetProgressCircle) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10801L) != 0) {

                if (Presenter != null) {
                    // read Presenter.indicator
                    presenterGetIndicator = Presenter.getIndicator();
                }

                boolean followPresenterIndicatorNull = presenterGetIndicator != null;
                if ((dirtyFlags & 0x10801L) != 0) {
                    if (followPresenterIndicatorNull) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }


                // read followPresenterIndicatorNull ? View.VISIBLE : View.GONE
                presenterGetIndicatorVisibility8 = (followPresenterIndicatorNull) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10021L) != 0) {

                if (Presenter != null) {
                    // read Presenter.image
                    presenterGetImage = Presenter.getImage();
                }

                boolean followPresenterImageNull = presenterGetImage != null;
                if ((dirtyFlags & 0x10021L) != 0) {
                    if (followPresenterImageNull) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }


                // read followPresenterImageNull ? View.VISIBLE : View.GONE
                presenterGetImageVisibility8 = (followPresenterImageNull) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10401L) != 0) {

                if (Presenter != null) {
                    // read Presenter.line2
                    presenterGetLine2 = Presenter.getLine2();
                }

                boolean followPresenterLine2Null = presenterGetLine2 != null;
                if ((dirtyFlags & 0x10401L) != 0) {
                    if (followPresenterLine2Null) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }


                // read followPresenterLine2Null ? View.VISIBLE : View.GONE
                presenterGetLine2Visibility8 = (followPresenterLine2Null) ? View.VISIBLE : View.GONE;
            }
            // multiSelect is a nullable Boolean with three outcomes. True shows the checkbox and
            // hides the radio, and false does the opposite. Null hides both, because 0x400000000
            // is then not set and both derived booleans stay false.
            if ((dirtyFlags & 0x10011L) != 0) {

                if (Presenter != null) {
                    // read Presenter.multiSelect
                    multiSelect = Presenter.getMultiSelect();
                }


                // read Presenter.multiSelect != null
                multiSelectNotNull = multiSelect != null;
                if ((dirtyFlags & 0x10011L) != 0) {
                    if (multiSelectNotNull) {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x18001L) != 0) {

                if (Presenter != null) {
                    // read Presenter.button3
                    presenterGetButton3 = Presenter.getButton3();
                }

                boolean followPresenterButton3Null = presenterGetButton3 != null;
                if ((dirtyFlags & 0x18001L) != 0) {
                    if (followPresenterButton3Null) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }


                // read followPresenterButton3Null ? View.VISIBLE : View.GONE
                presenterGetButton3Visibility8 = (followPresenterButton3Null) ? View.VISIBLE : View.GONE;
            }
            // The cached listener is pointed at the current presenter. With a null presenter the
            // local stays null, so all five clickable views lose their click listener.
            if ((dirtyFlags & 0x10001L) != 0) {

                if (Presenter != null) {
                    // read Presenter::onAction
                    if (mPresenterOnActionAndroidViewViewOnClickListener == null) {
                        mPresenterOnActionAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    presenterOnActionAndroidViewViewOnClickListener = mPresenterOnActionAndroidViewViewOnClickListener.setValue(Presenter);
                }
            }
            if ((dirtyFlags & 0x12001L) != 0) {

                if (Presenter != null) {
                    // read Presenter.button1
                    presenterGetButton1 = Presenter.getButton1();
                }

                boolean followPresenterButton1Null = presenterGetButton1 != null;
                if ((dirtyFlags & 0x12001L) != 0) {
                    if (followPresenterButton1Null) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }


                // read followPresenterButton1Null ? View.VISIBLE : View.GONE
                presenterGetButton1Visibility8 = (followPresenterButton1Null) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x10101L) != 0) {

                if (Presenter != null) {
                    // read Presenter.title
                    presenterGetTitle = Presenter.getTitle();
                }

                boolean followPresenterTitleNull = presenterGetTitle != null;
                if ((dirtyFlags & 0x10101L) != 0) {
                    if (followPresenterTitleNull) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }


                // read followPresenterTitleNull ? View.VISIBLE : View.GONE
                presenterGetTitleVisibility8 = (followPresenterTitleNull) ? View.VISIBLE : View.GONE;
            }
            // iconId is only stored as the icon view's tag, and its nullness decides the icon's
            // visibility; no image is loaded from it here.
            if ((dirtyFlags & 0x10081L) != 0) {

                if (Presenter != null) {
                    // read Presenter.iconId
                    presenterGetIconId = Presenter.getIconId();
                }

                boolean followPresenterIconIdNull = presenterGetIconId != null;
                if ((dirtyFlags & 0x10081L) != 0) {
                    if (followPresenterIconIdNull) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }


                // read followPresenterIconIdNull ? View.VISIBLE : View.GONE
                presenterGetIconIdVisibility8 = (followPresenterIconIdNull) ? View.VISIBLE : View.GONE;
            }
        }
        // Computed only when multiSelect was non-null. Without that guard, safeUnbox would turn a
        // null into false and the negation would wrongly give true.
        if ((dirtyFlags & 0x400000000L) != 0) {

            // read !androidx.databinding.ViewDataBinding.safeUnbox(multiSelect)
            multiSelectInv = !androidx.databinding.ViewDataBinding.safeUnbox(multiSelect);
        } else {

            // read false
            multiSelectInv = false;
        }
        // Only meaningful when the progress value was non-null; for example, -1 gives true and 0
        // gives false.
        if ((dirtyFlags & 0x100000L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(Presenter.progressBar) < 0
            progressBarNegative = androidxDatabindingViewDataBindingSafeUnboxProgressBarInt0 < 0;
        } else {

            // read false
            progressBarNegative = false;
        }
        // Checkbox visibility: a true multiSelect gives VISIBLE, while false or null gives GONE.
        if ((dirtyFlags & 0x10011L) != 0) {

            // read multiSelect != null ? multiSelect : false
            multiSelectBoolean = (multiSelectNotNull) ? multiSelect : false;
            if ((dirtyFlags & 0x10011L) != 0) {
                if (multiSelectBoolean) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }


            // read multiSelectBoolean ? View.VISIBLE : View.GONE
            multiSelectVisibility8 = (multiSelectBoolean) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x10003L) != 0) {

            // read Presenter.progressBar != null ? Presenter.progressBar < 0 : false
            progressBarIndeterminate = (presenterGetProgressBarNotNull) ? progressBarNegative : false;
        }
        // Radio visibility: true only for a non-null multiSelect that is false, so a null value
        // leaves the radio GONE.
        if ((dirtyFlags & 0x10011L) != 0) {

            // read multiSelect != null ? !multiSelect : false
            multiSelectInv = (multiSelectNotNull) ? multiSelectInv : false;
            if ((dirtyFlags & 0x10011L) != 0) {
                if (multiSelectInv) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }


            // read multiSelectInv ? View.VISIBLE : View.GONE
            multiSelectInv8 = (multiSelectInv) ? View.VISIBLE : View.GONE;
        }
        // All five clickable views share one listener, so the presenter's onAction receives the
        // clicked view and has to tell the views apart itself, for instance by id or by the tag
        // copied below.
        if ((dirtyFlags & 0x10001L) != 0) {

            this.button1.setOnClickListener(presenterOnActionAndroidViewViewOnClickListener);
            this.button2.setOnClickListener(presenterOnActionAndroidViewViewOnClickListener);
            this.button3.setOnClickListener(presenterOnActionAndroidViewViewOnClickListener);
            this.checkbox.setOnClickListener(presenterOnActionAndroidViewViewOnClickListener);
            this.radio.setOnClickListener(presenterOnActionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.button1,
                                                                                   presenterGetButton1);
            this.button1.setVisibility(presenterGetButton1Visibility8);
        }
        // The presenter's tag is copied onto every view that has a listener, and onto both
        // progress views, so code holding one of those views can read the tag back from it.
        if ((dirtyFlags & 0x10005L) != 0) {

            this.button1.setTag(presenterGetTag);

            this.button2.setTag(presenterGetTag);
            this.button3.setTag(presenterGetTag);
            this.checkbox.setTag(presenterGetTag);
            this.progressBar.setTag(presenterGetTag);
            this.progressCircle.setTag(presenterGetTag);
            this.radio.setTag(presenterGetTag);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.button2,
                                                                                   presenterGetButton2);
            this.button2.setVisibility(presenterGetButton2Visibility8);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.button3,
                                                                                   presenterGetButton3);
            this.button3.setVisibility(presenterGetButton3Visibility8);
        }
        // Both compound buttons get the same checked state; the multiSelect visibility rules then
        // show at most one of them.
        if ((dirtyFlags & 0x10009L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox,
                                                                                  presenterGetChecked);

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radio,
                                                                                  presenterGetChecked);
        }
        if ((dirtyFlags & 0x10011L) != 0) {

            this.checkbox.setVisibility(multiSelectVisibility8);

            this.radio.setVisibility(multiSelectInv8);
        }
        // The icon receives the iconId value as its tag, and its visibility follows whether that
        // value is null.
        if ((dirtyFlags & 0x10081L) != 0) {

            this.icon.setTag(presenterGetIconId);
            this.icon.setVisibility(presenterGetIconIdVisibility8);
        }
        if ((dirtyFlags & 0x10021L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image,
                                                                                   presenterGetImage);
            this.image.setVisibility(presenterGetImageVisibility8);
        }
        // A separate mask from the drawable block, so a change to imageId alone updates only the
        // tag and leaves the drawable as it is.
        if ((dirtyFlags & 0x10041L) != 0) {

            this.image.setTag(presenterGetImageId);
        }
        if ((dirtyFlags & 0x10801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indicator,
                                                                         presenterGetIndicator);
            this.indicator.setVisibility(presenterGetIndicatorVisibility8);
        }
        if ((dirtyFlags & 0x10201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.line1,
                                                                         presenterGetLine1);
            this.line1.setVisibility(presenterGetLine1Visibility8);
        }
        if ((dirtyFlags & 0x10401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.line2,
                                                                         presenterGetLine2);
            this.line2.setVisibility(presenterGetLine2Visibility8);
        }
        // The indeterminate state, progress value and visibility are always written together
        // because they share the 0x2 bit.
        if ((dirtyFlags & 0x10003L) != 0) {

            this.progressBar.setIndeterminate(progressBarIndeterminate);
            this.progressBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxProgressBarInt0);
            this.progressBar.setVisibility(presenterGetProgressBarVisibility4);
        }
        if ((dirtyFlags & 0x11001L) != 0) {

            this.progressCircle.setVisibility(presenterGetProgressCircleVisibility8);
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title,
                                                                         presenterGetTitle);
            this.title.setVisibility(presenterGetTitleVisibility8);
        }
    }

    /**
     * A single instance serves every clickable view of this binding, and rebinding only changes
     * the presenter it forwards to.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ItemPresenter value;

        /**
         * Returns null for a null presenter so the caller installs no listener; otherwise it
         * returns itself, ready to pass to setOnClickListener.
         */
        public OnClickListenerImpl setValue(ItemPresenter value) {
            this.value = value;
            return value == null
                    ? null
                    : this;
        }

        /**
         * Views hold this listener only after a non-null presenter was given to setValue, and the
         * binding never passes null to it afterwards.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAction(arg0);
        }
    }
}
