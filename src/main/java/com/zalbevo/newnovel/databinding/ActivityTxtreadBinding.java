/*
 * Binds the activity_txtread layout, a ConstraintLayout root holding one required TextView:
 * inflate builds the tree, and bind finds contentTv under the root or throws with its resource
 * name.
 */
package com.zalbevo.newnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.newnovel.R;

public final class ActivityTxtreadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view; bind returns a binding only when this lookup succeeds.
   */
  @NonNull
  public final TextView contentTv;

  private ActivityTxtreadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since addView is called on it after
   * inflating unattached.
   */
  @NonNull
  public static ActivityTxtreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_txtread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtreadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    missingId: {
      // The only child id comes from novel.lilithapsdev.R, not the com.zalbevo.newnovel.R used for the
      // layout.
      id = novel.lilithapsdev.R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityTxtreadBinding((ConstraintLayout) rootView, contentTv);
    }
    // With a single lookup, reaching this line always means contentTv was missing, so the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
