/*
 * Holds typed references to the views of the inflated search_fragment layout under its
 * LinearLayout root: an EditText, three ImageViews, a TextView, a nested LinearLayout and two
 * RecyclerViews. Either inflate overload builds the tree and hands it to bind. bind resolves the
 * eight children one by one in a fixed order and stops at the first missing one, throwing with
 * that id's resource name. A binding that is returned therefore has all nine fields set and
 * non-null.
 */
package com.zalbevo.newnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbevo.newnovel.R;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView IvSearch;

  @NonNull
  public final ImageView delInput;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final ImageView tvClearAllhistory;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private SearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView IvSearch,
      @NonNull ImageView delInput, @NonNull TextView emptyTv, @NonNull EditText etSearch,
      @NonNull LinearLayout llHistory, @NonNull RecyclerView resultRecyclerView,
      @NonNull RecyclerView tagRecyclerView, @NonNull ImageView tvClearAllhistory) {
    this.rootView = rootView;
    this.IvSearch = IvSearch;
    this.delInput = delInput;
    this.emptyTv = emptyTv;
    this.etSearch = etSearch;
    this.llHistory = llHistory;
    this.resultRecyclerView = resultRecyclerView;
    this.tagRecyclerView = tagRecyclerView;
    this.tvClearAllhistory = tvClearAllhistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the LinearLayout root itself and the parent only
    // supplies layout params. Attaching, when asked for, happens in the next step and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each result is assigned to a typed local. A child whose id matches but whose class differs
    // therefore throws ClassCastException rather than taking the missing-id path.
    missingId: {
      id = novel.lilithapsdev.R.id.Iv_search;
      ImageView IvSearch = ViewBindings.findChildViewById(rootView, id);
      if (IvSearch == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.delInput;
      ImageView delInput = ViewBindings.findChildViewById(rootView, id);
      if (delInput == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.resultRecyclerView;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = novel.lilithapsdev.R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      // Example: if the first seven lookups succeed and this one returns null, id holds this last
      // id when the break lands, so the message names it. Had etSearch been missing, the later
      // four would never have been searched.
      id = novel.lilithapsdev.R.id.tvClearAllhistory;
      ImageView tvClearAllhistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAllhistory == null) {
        break missingId;
      }

      return new SearchFragmentBinding((LinearLayout) rootView, IvSearch, delInput, emptyTv,
          etSearch, llHistory, resultRecyclerView, tagRecyclerView, tvClearAllhistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
