/*
 * Binds the landscape start-line layout to a FragmentStartlinePresenter as
 * FragmentStartlineBindingImpl does, except that the start icon is not bound. The four buttons
 * turn error or success by which Startline parts are set, they share one listener that forwards to
 * presenter.action, and the nmea text colour follows nmeaAvailable. Presenter changes set bits in
 * mDirtyFlags under the lock; executeBindings takes and clears them, recomputes only what those
 * bits cover, and then runs the compass and data includes.
 */
package com.fenletix.logbook.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.model.LatLng;
import com.fenletix.logbook.R;
import com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter;
import com.fenletix.logbook.feature.startingline.Startline;

public class FragmentStartlineBindingLandImpl extends FragmentStartlineBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Created on the first bind with a non-null presenter and then reused, holding whichever
   * presenter was set last.
   */
  private OnClickListenerImpl mPresenterActionAndroidViewViewOnClickListener;
  /**
   * Bits: 0x1 compass, 0x2 presenter replaced, 0x4 data, 0x8 startline, 0x10 nmeaAvailable, 0x20
   * full invalidation. There is no startIcon bit, so this layout and its masks differ from
   * FragmentStartlineBindingImpl's.
   */
  private long mDirtyFlags = -1L;

  static {
    // Slots 6 and 7 of the 8-slot bindings array receive the compass and start-line data includes
    // under the root at index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[]{"part_compass_modern", "part_startline_data"},
        new int[]{6, 7},
        new int[]{R.layout.part_compass_modern, R.layout.part_startline_data});
    sViewsWithIds = null;
  }

  public FragmentStartlineBindingLandImpl(DataBindingComponent bindingComponent, View root) {
    // With sViewsWithIds null, every bound view comes from the tagged slots 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentStartlineBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 local fields: 0 compass, 1 presenter, 2 data, matching the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
        , (PartCompassModernBinding) bindings[6]
        , (PartStartlineDataBinding) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
    );
    // Tags are cleared once the views are held in fields, and setRootTag then ties the root to
    // this binding.
    this.actionSetStartlineMasurement.setTag(null);
    this.actionSetStartlinePointA.setTag(null);
    this.actionSetStartlinePointB.setTag(null);
    this.actionSetStartlineStart.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nmea.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment drops any other pending bits; 0x20 is included in every mask tested in
      // executeBindings.
      mDirtyFlags = 0x20L;
    }
    // Each include tracks its own dirty bits, so each needs its own invalidation.
    compass.invalidateAll();
    data.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (compass.hasPendingBindings()) {
      return true;
    }
    if (data.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts only id 73. A value of the wrong type fails the cast.
    boolean variableSet = true;
    // 73: presenter
    if (73 == variableId) {
      setPresenter((FragmentStartlinePresenter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(FragmentStartlinePresenter Presenter) {
    // Slot 1 observes the new presenter, so its property changes arrive at onFieldChange case 1.
    updateRegistration(1, Presenter);
    this.mPresenter = Presenter;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passing the owner to both includes keeps their observation tied to the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    compass.setLifecycleOwner(lifecycleOwner);
    data.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeCompass((PartCompassModernBinding) object, fieldId);
      case 1:
        return onChangePresenter((FragmentStartlinePresenter) object, fieldId);
      case 2:
        return onChangeData((PartStartlineDataBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeCompass(PartCompassModernBinding Compass, int fieldId) {
    // Bit 0x1 is in no mask below; it only keeps hasPendingBindings true until the next pass.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePresenter(FragmentStartlinePresenter Presenter, int fieldId) {
    // Maps presenter properties: whole object 0x2, startline 0x8, nmeaAvailable 0x10. Any other
    // property, startIcon included, returns false and causes no rebind here.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 89) {
      // startline
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 61) {
      // nmeaAvailable
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeData(PartStartlineDataBinding Data, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot-and-clear under the lock keeps changes made during the pass for the next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FragmentStartlinePresenter presenter = mPresenter;
    boolean measurementIncomplete = true;
    boolean startlineSogMissing = false;
    Drawable measurementBackground = null;
    Startline startline;
    boolean startlineCogMissing;
    Drawable startBackground;
    Drawable pointABackground;
    Drawable pointBBackground;
    int nmeaTextColor;
    OnClickListenerImpl presenterActionListener;

    // 0x3a is 0x20|0x10|0x8|0x2, covering invalidation, a presenter swap, startline and
    // nmeaAvailable.
    if ((dirtyFlags & 0x3aL) != 0) {
      // 0x2a is 0x20|0x8|0x2, so an nmeaAvailable-only change does not reread the start line.
      if ((dirtyFlags & 0x2aL) != 0) {
        // read presenter.startline
        startline = presenter != null ? presenter.getStartline() : null;
        Long startlineTimestamp = null;
        Double startlineCog = null;
        LatLng startlinePointA = null;
        LatLng startlinePointB = null;
        // A null presenter or startline leaves all parts null, which gives button_error on all
        // three buttons.
        if (startline != null) {
          startlineTimestamp = startline.getTimestamp();
          startlineCog = startline.getCog();
          startlinePointA = startline.getPointA();
          startlinePointB = startline.getPointB();
        }
        boolean startlineTimestampMissing = startlineTimestamp == null;
        startlineCogMissing = startlineCog == null;
        boolean startlinePointAMissing = startlinePointA == null;
        boolean startlinePointBMissing = startlinePointB == null;
        if ((dirtyFlags & 0x2aL) != 0) {
          if (startlineTimestampMissing) {
            dirtyFlags |= 0x20000L;
          } else {
            dirtyFlags |= 0x10000L;
          }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
          // Bit 0x400 marks a present cog in the local flags and gates the sog read further down.
          if (startlineCogMissing) {
            dirtyFlags |= 0x800L;
          } else {
            dirtyFlags |= 0x400L;
          }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
          if (startlinePointAMissing) {
            dirtyFlags |= 0x80L;
          } else {
            dirtyFlags |= 0x40L;
          }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
          if (startlinePointBMissing) {
            dirtyFlags |= 0x8000L;
          } else {
            dirtyFlags |= 0x4000L;
          }
        }
        // A null timestamp, point A or point B gives button_error on the start, point A or point B
        // button respectively.
        startBackground = AppCompatResources.getDrawable(this.actionSetStartlineStart.getContext(),
            startlineTimestampMissing ? R.drawable.button_error : R.drawable.button_success);
        pointABackground = AppCompatResources.getDrawable(this.actionSetStartlinePointA.getContext(),
            startlinePointAMissing ? R.drawable.button_error : R.drawable.button_success);
        pointBBackground = AppCompatResources.getDrawable(this.actionSetStartlinePointB.getContext(),
            startlinePointBMissing ? R.drawable.button_error : R.drawable.button_success);
      } else {
        // These values are never applied, since the setBackground calls need the same 0x2a bits.
        startBackground = null;
        pointABackground = null;
        pointBBackground = null;
        startline = null;
        startlineCogMissing = false;
      }

      // 0x32 is 0x20|0x10|0x2. A null presenter is treated as no NMEA and gets the error colour.
      if ((dirtyFlags & 0x32L) != 0) {
        // read presenter.nmeaAvailable
        boolean PresenternmeaAvailable = presenter != null && presenter.getNmeaAvailable();
        if ((dirtyFlags & 0x32L) != 0) {
          if (PresenternmeaAvailable) {
            dirtyFlags |= 0x200L;
          } else {
            dirtyFlags |= 0x100L;
          }
        }
        nmeaTextColor = PresenternmeaAvailable ? getColorFromResource(this.nmea, R.color.success)
            : getColorFromResource(this.nmea, R.color.error);
      } else {
        nmeaTextColor = 0;
      }

      // 0x22 is 0x20|0x2: only a presenter swap or invalidation changes the listener. A null
      // presenter leaves it null, which removes click handling from the buttons.
      if ((dirtyFlags & 0x22L) != 0 && presenter != null) {
        OnClickListenerImpl listener = mPresenterActionAndroidViewViewOnClickListener;
        if (listener == null) {
          listener = new OnClickListenerImpl();
          mPresenterActionAndroidViewViewOnClickListener = listener;
        }
        presenterActionListener = listener.setValue(presenter);
      } else {
        presenterActionListener = null;
      }
    } else {
      presenterActionListener = null;
      startBackground = null;
      pointABackground = null;
      pointBBackground = null;
      startline = null;
      nmeaTextColor = 0;
      startlineCogMissing = false;
    }

    // sog is only read when cog is present
    if ((dirtyFlags & 0x400L) != 0 && (startline == null || startline.getSog() == null)) {
      startlineSogMissing = true;
    }
    // Trace: if cog is null, measurementIncomplete keeps its initial true. If cog is set, it
    // becomes startlineSogMissing, so sog 4.2 yields button_success.
    if ((dirtyFlags & 0x2aL) != 0) {
      // measurement is incomplete without cog or sog
      if (!startlineCogMissing) {
        measurementIncomplete = startlineSogMissing;
      }
      if ((dirtyFlags & 0x2aL) != 0) {
        if (measurementIncomplete) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
      measurementBackground = AppCompatResources.getDrawable(this.actionSetStartlineMasurement.getContext(),
          measurementIncomplete ? R.drawable.button_error : R.drawable.button_success);
    }

    // All four backgrounds are applied under the same mask that computed them.
    if ((dirtyFlags & 0x2aL) != 0) {
      ViewBindingAdapter.setBackground(this.actionSetStartlineMasurement, measurementBackground);
      ViewBindingAdapter.setBackground(this.actionSetStartlinePointA, pointABackground);
      ViewBindingAdapter.setBackground(this.actionSetStartlinePointB, pointBBackground);
      ViewBindingAdapter.setBackground(this.actionSetStartlineStart, startBackground);
    }
    // One shared listener serves all four buttons; presenter.action gets the clicked view.
    if ((dirtyFlags & 0x22L) != 0) {
      this.actionSetStartlineMasurement.setOnClickListener(presenterActionListener);
      this.actionSetStartlinePointA.setOnClickListener(presenterActionListener);
      this.actionSetStartlinePointB.setOnClickListener(presenterActionListener);
      this.actionSetStartlineStart.setOnClickListener(presenterActionListener);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // read presenter.nmeaAvailable ? @color/success : @color/error
      this.nmea.setTextColor(nmeaTextColor);
    }
    // Both includes run on every pass, independent of this binding's bits.
    executeBindingsOn(compass);
    executeBindingsOn(data);
  }

  /**
   * Holds the current presenter for clicks. setValue yields null for a null presenter, so no
   * listener is attached then.
   */
  public static class OnClickListenerImpl implements View.OnClickListener {
    private FragmentStartlinePresenter value;

    public OnClickListenerImpl setValue(FragmentStartlinePresenter value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      // value is non-null here, because setValue is called only with a non-null presenter.
      value.action(view);
    }
  }
}
