/*
 * Binds the activity_read layout, a reading screen with a PageView, an AppBarLayout, a Toolbar, a
 * DrawerLayout, a ListView, a SeekBar, several TextViews, an AdView and a FrameLayout, to typed
 * fields. inflate produces the view tree and calls bind, which looks up sixteen children in field
 * order. bind returns a binding only when every child is present, and otherwise throws with the
 * first missing id. The fields are final and set once, so a binding stays tied to the tree it was
 * built from.
 */
package com.zalbevo.newnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalbevo.newnovel.R;
import com.zalbevo.newnovel.tools.PageView;

public final class ActivityReadBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the given view to LinearLayout, so the DrawerLayout is a
   * descendant of it rather than the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppBarLayout readAblTopMenu;

  /**
   * findChildViewById matches by id at any depth below the root, so views nested in containers
   * such as this one are found by the same search.
   */
  @NonNull
  public final DrawerLayout readDlSlide;

  /**
   * Holds a ListView; findChildViewById is generic, so a view of another type under this id fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ListView readIvCategory;

  @NonNull
  public final LinearLayout readLlBottomMenu;

  /**
   * PageView from the app's tools package; this binding only exposes it and sets nothing on it.
   */
  @NonNull
  public final PageView readPvPage;

  /**
   * The binding sets no range or listener on this SeekBar; that is left to whoever uses the
   * binding.
   */
  @NonNull
  public final SeekBar readSbChapterProgress;

  @NonNull
  public final TextView readTvCategory;

  @NonNull
  public final TextView readTvNextChapter;

  @NonNull
  public final TextView readTvNightMode;

  @NonNull
  public final TextView readTvPageTip;

  @NonNull
  public final TextView readTvPreChapter;

  @NonNull
  public final TextView readTvSetting;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout u3dBannerFL;

  /**
   * Called only from bind, with all sixteen views already null-checked.
   */
  private ActivityReadBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView ivBack, @NonNull AppBarLayout readAblTopMenu,
      @NonNull DrawerLayout readDlSlide, @NonNull ListView readIvCategory,
      @NonNull LinearLayout readLlBottomMenu, @NonNull PageView readPvPage,
      @NonNull SeekBar readSbChapterProgress, @NonNull TextView readTvCategory,
      @NonNull TextView readTvNextChapter, @NonNull TextView readTvNightMode,
      @NonNull TextView readTvPageTip, @NonNull TextView readTvPreChapter,
      @NonNull TextView readTvSetting, @NonNull Toolbar toolbar,
      @NonNull FrameLayout u3dBannerFL) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivBack = ivBack;
    this.readAblTopMenu = readAblTopMenu;
    this.readDlSlide = readDlSlide;
    this.readIvCategory = readIvCategory;
    this.readLlBottomMenu = readLlBottomMenu;
    this.readPvPage = readPvPage;
    this.readSbChapterProgress = readSbChapterProgress;
    this.readTvCategory = readTvCategory;
    this.readTvNextChapter = readTvNextChapter;
    this.readTvNightMode = readTvNightMode;
    this.readTvPageTip = readTvPageTip;
    this.readTvPreChapter = readTvPreChapter;
    this.readTvSetting = readTvSetting;
    this.toolbar = toolbar;
    this.u3dBannerFL = u3dBannerFL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; layout params from a container are not applied to the root.
   */
  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so attachment happens only through the addView call below, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found for the error message.
    int id;
    // A break from any lookup jumps past the return to the error path after this block.
    missingId: {
      // All ids in this layout come from com.zalbevo.newnovel.R, unlike some other bindings here that
      // use novel.lilithapsdev.R.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.read_abl_top_menu;
      AppBarLayout readAblTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (readAblTopMenu == null) {
        break missingId;
      }

      id = R.id.read_dl_slide;
      DrawerLayout readDlSlide = ViewBindings.findChildViewById(rootView, id);
      if (readDlSlide == null) {
        break missingId;
      }

      id = R.id.read_iv_category;
      ListView readIvCategory = ViewBindings.findChildViewById(rootView, id);
      if (readIvCategory == null) {
        break missingId;
      }

      id = R.id.read_ll_bottom_menu;
      LinearLayout readLlBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (readLlBottomMenu == null) {
        break missingId;
      }

      id = R.id.read_pv_page;
      PageView readPvPage = ViewBindings.findChildViewById(rootView, id);
      if (readPvPage == null) {
        break missingId;
      }

      id = R.id.read_sb_chapter_progress;
      SeekBar readSbChapterProgress = ViewBindings.findChildViewById(rootView, id);
      if (readSbChapterProgress == null) {
        break missingId;
      }

      id = R.id.read_tv_category;
      TextView readTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (readTvCategory == null) {
        break missingId;
      }

      id = R.id.read_tv_next_chapter;
      TextView readTvNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (readTvNextChapter == null) {
        break missingId;
      }

      id = R.id.read_tv_night_mode;
      TextView readTvNightMode = ViewBindings.findChildViewById(rootView, id);
      if (readTvNightMode == null) {
        break missingId;
      }

      id = R.id.read_tv_page_tip;
      TextView readTvPageTip = ViewBindings.findChildViewById(rootView, id);
      if (readTvPageTip == null) {
        break missingId;
      }

      id = R.id.read_tv_pre_chapter;
      TextView readTvPreChapter = ViewBindings.findChildViewById(rootView, id);
      if (readTvPreChapter == null) {
        break missingId;
      }

      id = R.id.read_tv_setting;
      TextView readTvSetting = ViewBindings.findChildViewById(rootView, id);
      if (readTvSetting == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.u3dBannerFL;
      FrameLayout u3dBannerFL = ViewBindings.findChildViewById(rootView, id);
      if (u3dBannerFL == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the field order; swapping two
      // TextView arguments would compile and silently bind the wrong views.
      return new ActivityReadBinding((LinearLayout) rootView, adView, ivBack, readAblTopMenu,
          readDlSlide, readIvCategory, readLlBottomMenu, readPvPage, readSbChapterProgress,
          readTvCategory, readTvNextChapter, readTvNightMode, readTvPageTip, readTvPreChapter,
          readTvSetting, toolbar, u3dBannerFL);
    }
    // Only the first missing view is named; for example, with adView and iv_back present but
    // read_abl_top_menu absent, id is R.id.read_abl_top_menu and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, with the resolved resource name appended
    // to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
