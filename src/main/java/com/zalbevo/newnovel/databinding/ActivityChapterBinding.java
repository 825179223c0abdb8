/*
 * Binds the activity_chapter layout to typed fields for a RecyclerView, sort controls, two title
 * texts, an AdView and a FrameLayout. inflate creates the tree and calls bind, which checks seven
 * children by id in field order and throws for the first that is absent. As in the book binding,
 * ids are read from both com.zalbevo.newnovel.R and novel.lilithapsdev.R.
 */
package com.zalbevo.newnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.zalbevo.newnovel.R;

public final class ActivityChapterBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the passed view to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Google Mobile Ads banner view found under the root; this binding only holds it and does not
   * load an ad.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout u3dBannerFL;

  @NonNull
  public final TextView updateTitleTv;

  /**
   * Only bind calls this, after every child has been found.
   */
  private ActivityChapterBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull RecyclerView mRecyclerView, @NonNull ImageView sortIv, @NonNull TextView sortTv,
      @NonNull TextView titleTv, @NonNull FrameLayout u3dBannerFL,
      @NonNull TextView updateTitleTv) {
    this.rootView = rootView;
    this.adView = adView;
    this.mRecyclerView = mRecyclerView;
    this.sortIv = sortIv;
    this.sortTv = sortTv;
    this.titleTv = titleTv;
    this.u3dBannerFL = u3dBannerFL;
    this.updateTitleTv = updateTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with addView
   * after inflating with attachment turned off.
   */
  @NonNull
  public static ActivityChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChapterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // Any break below lands on the getResourceName call and throw after this block.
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

      id = R.id.sortIv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.sortTv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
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

      id = novel.lilithapsdev.R.id.updateTitleTv;
      TextView updateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTitleTv == null) {
        break missingId;
      }

      // Reached once all seven lookups succeed; the root cast to LinearLayout throws
      // ClassCastException if the layout's root is another type.
      return new ActivityChapterBinding((LinearLayout) rootView, adView, mRecyclerView, sortIv,
          sortTv, titleTv, u3dBannerFL, updateTitleTv);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
