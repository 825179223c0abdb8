/*
 * Binds the dialog_ctl layout: a LinearLayout root holding two TextViews, delTv and lookDetailTv.
 * inflate builds the tree and passes it to bind. bind looks each child up by id in that order and
 * constructs the binding only when both are found; otherwise it throws with the resource name of
 * the first id not found.
 */
package com.zalbevo.newnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.newnovel.R;

public final class DialogCtlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final TextView lookDetailTv;

  private DialogCtlBinding(@NonNull LinearLayout rootView, @NonNull TextView delTv,
      @NonNull TextView lookDetailTv) {
    this.rootView = rootView;
    this.delTv = delTv;
    this.lookDetailTv = lookDetailTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCtlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ctl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCtlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed.
    // For example, with delTv present and lookDetailTv absent, the message names lookDetailTv's
    // id.
    missingId: {
      id = R.id.delTv;
      TextView delTv = ViewBindings.findChildViewById(rootView, id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.lookDetailTv;
      TextView lookDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (lookDetailTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogCtlBinding((LinearLayout) rootView, delTv, lookDetailTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
