/*
 * Binds the views of an inflated item_list_book_home row: intro and title TextViews and a
 * SimpleDraweeView under a LinearLayout root. Callers either go through one of the two inflate
 * overloads or pass an existing root to bind. bind fetches the three children in turn and fails
 * fast on the first one missing.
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

public final class ItemListBookHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introTv;

  @NonNull
  public final SimpleDraweeView pic;

  @NonNull
  public final TextView titleTv;

  private ItemListBookHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView introTv,
      @NonNull SimpleDraweeView pic, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.introTv = introTv;
    this.pic = pic;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBookHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it while attachToRoot stays false, so
    // the returned view is the row root that bind expects.
    View root = inflater.inflate(R.layout.item_list_book_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBookHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = novel.lilithapsdev.R.id.introTv;
      TextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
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

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemListBookHomeBinding((LinearLayout) rootView, introTv, pic, titleTv);
    }
    // getResourceName turns the numeric id left by the last lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
