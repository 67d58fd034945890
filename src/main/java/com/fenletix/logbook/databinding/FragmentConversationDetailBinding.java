/*
 * Declares the typed view holder for the conversation detail layout: four image buttons, the
 * message editor, the actions row, the root ConstraintLayout, the message list and a bindable
 * ConversationPresenter. The static inflate and bind methods create the binding or attach it to
 * existing views. FragmentConversationDetailBindingImpl supplies setPresenter, the rebinding and
 * the routing of clicks to the presenter. Callers get an instance here and then pass a presenter
 * to setPresenter.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.ConversationPresenter;

public abstract class FragmentConversationDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton buttonAdd;

  @NonNull
  public final AppCompatImageButton buttonSend;

  @NonNull
  public final AppCompatImageButton buttonSendLocation;

  @NonNull
  public final AppCompatImageButton buttonSendPoi;

  @NonNull
  public final ValidatedEditText editMessage;

  @NonNull
  public final LinearLayout layoutActions;

  /**
   * Holds the view in binding slot 0, which is the layout's root.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  /**
   * Found through its platform id rather than a binding tag, so the subclass never clears its tag.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Null until setPresenter runs; while it is null, button clicks in the subclass do nothing.
   */
  @Bindable
  protected ConversationPresenter mPresenter;

  protected FragmentConversationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton buttonAdd, AppCompatImageButton buttonSend,
      AppCompatImageButton buttonSendLocation, AppCompatImageButton buttonSendPoi,
      ValidatedEditText editMessage, LinearLayout layoutActions, ConstraintLayout linearLayout4,
      RecyclerView list) {
    // The layout has no included parts, so nothing is registered as contained here.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
    this.buttonSend = buttonSend;
    this.buttonSendLocation = buttonSendLocation;
    this.buttonSendPoi = buttonSendPoi;
    this.editMessage = editMessage;
    this.layoutActions = layoutActions;
    this.linearLayout4 = linearLayout4;
    this.list = list;
  }

  public abstract void setPresenter(@Nullable ConversationPresenter presenter);

  @Nullable
  public ConversationPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationDetailBinding>inflateInternal(inflater, R.layout.fragment_conversation_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller must attach getRoot() itself.
    return ViewDataBinding.<FragmentConversationDetailBinding>inflateInternal(inflater, R.layout.fragment_conversation_detail, null, false, component);
  }

  public static FragmentConversationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from R.layout.fragment_conversation_detail, and the result is returned as
    // this abstract type.
    return (FragmentConversationDetailBinding)bind(component, view, R.layout.fragment_conversation_detail);
  }
}
