/*
 * Binds the activity_book layout to typed view fields. inflate builds the view tree and hands it
 * to bind, which looks up each required child by id in a fixed order. bind returns a binding
 * holding all of them, or throws naming the first id it could not find. Callers use getRoot() as
 * the content view and reach children through the public final fields, which are set once and
 * never reassigned.
 */
package com.zalbevo.newnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalbevo.newnovel.R;
import com.zalbevo.newnovel.ad.TemplateView;

public final class ActivityBookBinding implements ViewBinding {
  /**
   * Top of the tree, typed as LinearLayout because bind casts the passed view to that type; a root
   * of another type fails the cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addShujiaLL;

  @NonNull
  public final TextView addShujiaTv;

  @NonNull
  public final TextView allconutTv;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final LinearLayout chapterLL;

  @NonNull
  public final TextView introTv;

  @NonNull
  public final ImageView ivShujiaTv;

  @NonNull
  public final SimpleDraweeView pic;

  @NonNull
  public final TextView readTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TemplateView templateView;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityBookBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addShujiaLL,
      @NonNull TextView addShujiaTv, @NonNull TextView allconutTv, @NonNull TextView authorTv,
      @NonNull LinearLayout chapterLL, @NonNull TextView introTv, @NonNull ImageView ivShujiaTv,
      @NonNull SimpleDraweeView pic, @NonNull TextView readTv, @NonNull TextView statusTv,
      @NonNull TemplateView templateView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addShujiaLL = addShujiaLL;
    this.addShujiaTv = addShujiaTv;
    this.allconutTv = allconutTv;
    this.authorTv = authorTv;
    this.chapterLL = chapterLL;
    this.introTv = introTv;
    this.ivShujiaTv = ivShujiaTv;
    this.pic = pic;
    this.readTv = readTv;
    this.statusTv = statusTv;
    this.templateView = templateView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps attachment under this method's control, while
    // a non-null parent still supplies layout params for the inflated root.
    View root = inflater.inflate(R.layout.activity_book, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views under rootView, not rootView itself, so the root is never one
   * of the returned children.
   */
  @NonNull
  public static ActivityBookBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, so a
    // single error path serves every lookup.
    missingId: {
      id = R.id.addShujiaLL;
      LinearLayout addShujiaLL = ViewBindings.findChildViewById(rootView, id);
      if (addShujiaLL == null) {
        break missingId;
      }

      // Some ids come from novel.lilithapsdev.R and others from com.zalbevo.newnovel.R; each lookup
      // must use the class the layout's id was generated into, or the search returns null.
      id = novel.lilithapsdev.R.id.addShujiaTv;
      TextView addShujiaTv = ViewBindings.findChildViewById(rootView, id);
      if (addShujiaTv == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.allconutTv;
      TextView allconutTv = ViewBindings.findChildViewById(rootView, id);
      if (allconutTv == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.authorTv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.chapterLL;
      LinearLayout chapterLL = ViewBindings.findChildViewById(rootView, id);
      if (chapterLL == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.introTv;
      TextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
        break missingId;
      }

      id = R.id.ivShujiaTv;
      ImageView ivShujiaTv = ViewBindings.findChildViewById(rootView, id);
      if (ivShujiaTv == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.pic;
      SimpleDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.readTv;
      TextView readTv = ViewBindings.findChildViewById(rootView, id);
      if (readTv == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.templateView;
      TemplateView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityBookBinding((LinearLayout) rootView, addShujiaLL, addShujiaTv, allconutTv,
          authorTv, chapterLL, introTv, ivShujiaTv, pic, readTv, statusTv, templateView, titleTv);
    }
    // Lookups run in field order, so only the first missing view is reported; for example, if
    // addShujiaLL is found but addShujiaTv is not, id still holds the addShujiaTv id and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
