/*
 * Gives typed access to an inflated item_local_book row: author and title TextViews, a
 * SimpleDraweeView and a nested LinearLayout, all under a LinearLayout root. The inflate overloads
 * create the view tree and pass it to bind. bind checks the four children in declared order and
 * either constructs the binding or throws a NullPointerException naming the first missing one.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalbevo.newnovel.R;

public final class ItemLocalBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorTv;

  /**
   * A child LinearLayout, distinct from the root, that bind requires just like the text and image
   * views.
   */
  @NonNull
  public final LinearLayout moreLL;

  @NonNull
  public final SimpleDraweeView pic;

  @NonNull
  public final TextView titleTv;

  private ItemLocalBookBinding(@NonNull LinearLayout rootView, @NonNull TextView authorTv,
      @NonNull LinearLayout moreLL, @NonNull SimpleDraweeView pic, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.moreLL = moreLL;
    this.pic = pic;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_book, parent, false);
    // When attachToParent is true, the parent must be non-null. Adding happens here, after
    // inflation, so the binding still wraps the row root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = novel.lilithapsdev.R.id.authorTv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.moreLL;
      LinearLayout moreLL = ViewBindings.findChildViewById(rootView, id);
      if (moreLL == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.pic;
      SimpleDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemLocalBookBinding((LinearLayout) rootView, authorTv, moreLL, pic, titleTv);
    }
    // Example: if authorTv is found but moreLL is absent, id still holds the moreLL id here, so
    // the message names it, and pic and titleTv are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
