/*
 * Finds the views of the fragment_notifications layout by id and keeps them in final fields: six
 * RecyclerViews, six title TextViews, six LinearLayout containers and the root LinearLayout.
 * inflate builds the layout and hands it to bind. bind looks each view up in a fixed order and
 * throws a NullPointerException naming the first id it cannot find, so a binding that is returned
 * has every field set. Screens read the fields directly after calling inflate or bind.
 */
package com.zalbevo.newnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.newnovel.R;

/**
 * Holds six sections of the fragment_notifications layout, each a container, a title and a list with the same
 * two-digit suffix.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is non-null once construction succeeds, because bind calls the constructor only
   * after every lookup has found its view.
   */
  @NonNull
  public final RecyclerView mRecyclerView01;

  @NonNull
  public final RecyclerView mRecyclerView02;

  @NonNull
  public final RecyclerView mRecyclerView03;

  @NonNull
  public final RecyclerView mRecyclerView04;

  @NonNull
  public final RecyclerView mRecyclerView05;

  @NonNull
  public final RecyclerView mRecyclerView06;

  @NonNull
  public final TextView tvTitle01;

  @NonNull
  public final TextView tvTitle02;

  @NonNull
  public final TextView tvTitle03;

  @NonNull
  public final TextView tvTitle04;

  @NonNull
  public final TextView tvTitle05;

  @NonNull
  public final TextView tvTitle06;

  @NonNull
  public final LinearLayout type01LL;

  @NonNull
  public final LinearLayout type02LL;

  @NonNull
  public final LinearLayout type03LL;

  @NonNull
  public final LinearLayout type04LL;

  @NonNull
  public final LinearLayout type05LL;

  @NonNull
  public final LinearLayout type06LL;

  /**
   * Private, so bind is the only way in, and bind passes views only after checking that each one
   * is present.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView01, @NonNull RecyclerView mRecyclerView02,
      @NonNull RecyclerView mRecyclerView03, @NonNull RecyclerView mRecyclerView04,
      @NonNull RecyclerView mRecyclerView05, @NonNull RecyclerView mRecyclerView06,
      @NonNull TextView tvTitle01, @NonNull TextView tvTitle02, @NonNull TextView tvTitle03,
      @NonNull TextView tvTitle04, @NonNull TextView tvTitle05, @NonNull TextView tvTitle06,
      @NonNull LinearLayout type01LL, @NonNull LinearLayout type02LL,
      @NonNull LinearLayout type03LL, @NonNull LinearLayout type04LL,
      @NonNull LinearLayout type05LL, @NonNull LinearLayout type06LL) {
    // The fields hold the very view objects bind found, assigned in parameter order.
    this.rootView = rootView;
    this.mRecyclerView01 = mRecyclerView01;
    this.mRecyclerView02 = mRecyclerView02;
    this.mRecyclerView03 = mRecyclerView03;
    this.mRecyclerView04 = mRecyclerView04;
    this.mRecyclerView05 = mRecyclerView05;
    this.mRecyclerView06 = mRecyclerView06;
    this.tvTitle01 = tvTitle01;
    this.tvTitle02 = tvTitle02;
    this.tvTitle03 = tvTitle03;
    this.tvTitle04 = tvTitle04;
    this.tvTitle05 = tvTitle05;
    this.tvTitle06 = tvTitle06;
    this.type01LL = type01LL;
    this.type02LL = type02LL;
    this.type03LL = type03LL;
    this.type04LL = type04LL;
    this.type05LL = type05LL;
    this.type06LL = type06LL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no ViewGroup to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root itself afterwards. parent supplies the
    // layout params and, when attaching, serves as the container. Passing attachToParent true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first view that
    // was not found, and the lookups after it are not attempted.
    missingId: {
      // The six list ids are read from novel.lilithapsdev.R; the title and container ids come from
      // this package's R.
      id = novel.lilithapsdev.R.id.mRecyclerView01;
      // Returns null when no view with this id is found under rootView.
      RecyclerView mRecyclerView01 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView01 == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.mRecyclerView02;
      RecyclerView mRecyclerView02 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView02 == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.mRecyclerView03;
      RecyclerView mRecyclerView03 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView03 == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.mRecyclerView04;
      RecyclerView mRecyclerView04 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView04 == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.mRecyclerView05;
      RecyclerView mRecyclerView05 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView05 == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.mRecyclerView06;
      RecyclerView mRecyclerView06 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView06 == null) {
        break missingId;
      }

      id = R.id.tvTitle01;
      TextView tvTitle01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle01 == null) {
        break missingId;
      }

      id = R.id.tvTitle02;
      TextView tvTitle02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle02 == null) {
        break missingId;
      }

      id = R.id.tvTitle03;
      TextView tvTitle03 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle03 == null) {
        break missingId;
      }

      id = R.id.tvTitle04;
      TextView tvTitle04 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle04 == null) {
        break missingId;
      }

      id = R.id.tvTitle05;
      TextView tvTitle05 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle05 == null) {
        break missingId;
      }

      id = R.id.tvTitle06;
      TextView tvTitle06 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle06 == null) {
        break missingId;
      }

      // Containers are checked after lists and titles, so a layout that lacks both mRecyclerView02
      // and type01LL reports only mRecyclerView02.
      id = R.id.type01LL;
      LinearLayout type01LL = ViewBindings.findChildViewById(rootView, id);
      if (type01LL == null) {
        break missingId;
      }

      id = R.id.type02LL;
      LinearLayout type02LL = ViewBindings.findChildViewById(rootView, id);
      if (type02LL == null) {
        break missingId;
      }

      id = R.id.type03LL;
      LinearLayout type03LL = ViewBindings.findChildViewById(rootView, id);
      if (type03LL == null) {
        break missingId;
      }

      id = R.id.type04LL;
      LinearLayout type04LL = ViewBindings.findChildViewById(rootView, id);
      if (type04LL == null) {
        break missingId;
      }

      id = R.id.type05LL;
      LinearLayout type05LL = ViewBindings.findChildViewById(rootView, id);
      if (type05LL == null) {
        break missingId;
      }

      id = R.id.type06LL;
      LinearLayout type06LL = ViewBindings.findChildViewById(rootView, id);
      if (type06LL == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the fragment_notifications root is a
      // LinearLayout.
      return new FragmentNotificationsBinding((LinearLayout) rootView, mRecyclerView01, mRecyclerView02,
          mRecyclerView03, mRecyclerView04, mRecyclerView05, mRecyclerView06, tvTitle01, tvTitle02,
          tvTitle03, tvTitle04, tvTitle05, tvTitle06, type01LL, type02LL, type03LL, type04LL,
          type05LL, type06LL);
    }
    // getResourceName gives the package:type/entry form of the id, for example a name ending in
    // id/tvTitle03. It throws Resources.NotFoundException itself if id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time instead of leaving a null field for later code
    // to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
