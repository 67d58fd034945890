/*
 * Gives typed access to the message and timestamp text views of the item_message_poi layout and
 * provides the factory methods for it. All inflate paths reach inflateInternal with
 * R.layout.item_message_poi, and the bind paths attach a binding to an existing root view.
 * Overloads without a component use DataBindingUtil.getDefaultComponent, and the overloads marked
 * deprecated let callers pass one explicitly.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public abstract class ItemMessagePoiBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textMessage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTimestamp;

    /**
     * Stores the views that the subclass has cast from its view array and hands the observed-field
     * count to ViewDataBinding; both fields are final and set only here.
     */
    protected ItemMessagePoiBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView textMessage,
        androidx.appcompat.widget.AppCompatTextView textTimestamp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textMessage = textMessage;
        this.textTimestamp = textTimestamp;
    }
    @NonNull
    public static ItemMessagePoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMessagePoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only helps size the inflated view; with true, the view
        // becomes a child of root.
        return ViewDataBinding.<ItemMessagePoiBinding>inflateInternal(inflater, R.layout.item_message_poi, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMessagePoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMessagePoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the layout parameters come from the layout alone and the
        // caller places the view.
        return ViewDataBinding.<ItemMessagePoiBinding>inflateInternal(inflater, R.layout.item_message_poi, null, false, component);
    }
    @NonNull
    public static ItemMessagePoiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMessagePoiBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of an item_message_poi layout and narrows the returned binding to
        // this class.
        return (ItemMessagePoiBinding)bind(component, view, R.layout.item_message_poi);
    }
}
