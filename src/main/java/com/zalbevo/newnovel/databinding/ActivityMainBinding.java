/*
 * Binds the activity_main layout, whose root is a ConstraintLayout, to typed fields for an ad
 * LinearLayout, an AdView, a bottom navigation bar and a FrameLayout. inflate creates the tree and
 * passes it to bind, which looks up four children by id in order and throws naming the first one
 * missing. The fifth field, container, is the root itself.
 */
package com.zalbevo.newnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalbevo.newnovel.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adLL;

  @NonNull
  public final AdView adView;

  /**
   * Same object as rootView; both refer to the layout's top ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The field name differs from its layout id, R.id.nav_view.
   */
  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final FrameLayout u3dBannerFL;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLL,
      @NonNull AdView adView, @NonNull ConstraintLayout container,
      @NonNull BottomNavigationView navView, @NonNull FrameLayout u3dBannerFL) {
    this.rootView = rootView;
    this.adLL = adLL;
    this.adView = adView;
    this.container = container;
    this.navView = navView;
    this.u3dBannerFL = u3dBannerFL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id looked up here comes from com.zalbevo.newnovel.R.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    missingId: {
      id = R.id.adLL;
      LinearLayout adLL = ViewBindings.findChildViewById(rootView, id);
      if (adLL == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only views below rootView,
      // so it is cast directly; a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.u3dBannerFL;
      FrameLayout u3dBannerFL = ViewBindings.findChildViewById(rootView, id);
      if (u3dBannerFL == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, adLL, adView, container, navView,
          u3dBannerFL);
    }
    // For example, if adLL and adView are found but the nav_view lookup returns null, id holds
    // R.id.nav_view and that resource's name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
