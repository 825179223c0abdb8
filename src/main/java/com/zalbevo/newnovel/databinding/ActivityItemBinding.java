/*
 * Binds the activity_item layout to typed fields for an AdView, a RecyclerView, a
 * SwipeRefreshLayout, a title TextView and a FrameLayout. inflate builds the tree, and bind checks
 * all five children in field order. bind returns the binding only if every child is found, and
 * otherwise throws with the first missing id.
 */
package com.zalbevo.newnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.zalbevo.newnovel.R;

public final class ActivityItemBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Found by its id from novel.lilithapsdev.R, like mRecyclerView and titleTv, while adView and
   * u3dBannerFL use com.zalbevo.newnovel.R.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout u3dBannerFL;

  private ActivityItemBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull RecyclerView mRecyclerView, @NonNull SwipeRefreshLayout srl,
      @NonNull TextView titleTv, @NonNull FrameLayout u3dBannerFL) {
    this.rootView = rootView;
    this.adView = adView;
    this.mRecyclerView = mRecyclerView;
    this.srl = srl;
    this.titleTv = titleTv;
    this.u3dBannerFL = u3dBannerFL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created without a parent and not attached.
   */
  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; with false the inflater only uses parent for the root's
    // layout params, and the explicit addView below does the attaching, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // Breaking out of this block with id still set is the only way to reach the throw below.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.u3dBannerFL;
      FrameLayout u3dBannerFL = ViewBindings.findChildViewById(rootView, id);
      if (u3dBannerFL == null) {
        break missingId;
      }

      // All five views were found; each field is set once here and never reassigned.
      return new ActivityItemBinding((LinearLayout) rootView, adView, mRecyclerView, srl, titleTv,
          u3dBannerFL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
