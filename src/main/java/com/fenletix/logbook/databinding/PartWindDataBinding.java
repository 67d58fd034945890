/*
 * Declares the views of the part_wind_data layout and the PartWindDataPresenter they display. The
 * views are apparent and true wind speed and direction text views with their labels and units,
 * four GraphViews, and the ConstraintLayouts around them. A subclass supplies setPresenter and
 * hands every view to the constructor. Callers get an instance through the static inflate and bind
 * methods, each of which ends in ViewDataBinding's inflateInternal or bind for this one layout.
 */
package com.fenletix.logbook.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class PartWindDataBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView awdGraph;
    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView awsGraph;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAw;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAwd;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAws;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTw;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTwd;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTws;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAwd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAwdLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAws;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAwsLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAwsUnits;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTwd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTwdLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTws;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTwsLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTwsUnits;
    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView twdGraph;
    @NonNull
    public final com.fenletix.android.commons.widgets.GraphView twsGraph;
    @Nullable
    @Bindable
    protected com.fenletix.logbook.presenters.PartWindDataPresenter mPresenter;

    /**
     * _localFieldCount tells ViewDataBinding how many observed objects the subclass tracks. Views
     * must be passed in this parameter order, which is alphabetical by field name and not by
     * position in the layout.
     */
    protected PartWindDataBinding(@NonNull java.lang.Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
            , com.fenletix.android.commons.widgets.GraphView awdGraph
            , com.fenletix.android.commons.widgets.GraphView awsGraph
            , androidx.constraintlayout.widget.ConstraintLayout layoutAw
            , androidx.constraintlayout.widget.ConstraintLayout layoutAwd
            , androidx.constraintlayout.widget.ConstraintLayout layoutAws
            , androidx.constraintlayout.widget.ConstraintLayout layoutTw
            , androidx.constraintlayout.widget.ConstraintLayout layoutTwd
            , androidx.constraintlayout.widget.ConstraintLayout layoutTws
            , androidx.appcompat.widget.AppCompatTextView textAwd
            , androidx.appcompat.widget.AppCompatTextView textAwdLabel
            , androidx.appcompat.widget.AppCompatTextView textAws
            , androidx.appcompat.widget.AppCompatTextView textAwsLabel
            , androidx.appcompat.widget.AppCompatTextView textAwsUnits
            , androidx.appcompat.widget.AppCompatTextView textTwd
            , androidx.appcompat.widget.AppCompatTextView textTwdLabel
            , androidx.appcompat.widget.AppCompatTextView textTws
            , androidx.appcompat.widget.AppCompatTextView textTwsLabel
            , androidx.appcompat.widget.AppCompatTextView textTwsUnits
            , com.fenletix.android.commons.widgets.GraphView twdGraph
            , com.fenletix.android.commons.widgets.GraphView twsGraph
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awdGraph = awdGraph;
        this.awsGraph = awsGraph;
        this.layoutAw = layoutAw;
        this.layoutAwd = layoutAwd;
        this.layoutAws = layoutAws;
        this.layoutTw = layoutTw;
        this.layoutTwd = layoutTwd;
        this.layoutTws = layoutTws;
        this.textAwd = textAwd;
        this.textAwdLabel = textAwdLabel;
        this.textAws = textAws;
        this.textAwsLabel = textAwsLabel;
        this.textAwsUnits = textAwsUnits;
        this.textTwd = textTwd;
        this.textTwdLabel = textTwdLabel;
        this.textTws = textTws;
        this.textTwsLabel = textTwsLabel;
        this.textTwsUnits = textTwsUnits;
        this.twdGraph = twdGraph;
        this.twsGraph = twsGraph;
    }

    /**
     * The implementation shown stores the presenter, starts observing it, marks the binding dirty
     * and requests a rebind.
     */
    public abstract void setPresenter(@Nullable com.fenletix.logbook.presenters.PartWindDataPresenter Presenter);

    @Nullable
    public com.fenletix.logbook.presenters.PartWindDataPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Uses whatever default binding component DataBindingUtil holds, which is null when none has
     * been set.
     */
    @NonNull
    public static PartWindDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartWindDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // Inflates part_wind_data under root; with attachToRoot true the new view is added to
        // root. The cast holds because this layout's binding is a PartWindDataBinding.
        return (PartWindDataBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fenletix.logbook.R.layout.part_wind_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PartWindDataBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartWindDataBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        return (PartWindDataBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fenletix.logbook.R.layout.part_wind_data, null, false, bindingComponent);
    }

    @NonNull
    public static PartWindDataBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from part_wind_data: returns the binding already attached to
        // that view or creates one for the layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartWindDataBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        return (PartWindDataBinding) bind(bindingComponent, view, com.fenletix.logbook.R.layout.part_wind_data);
    }
}
