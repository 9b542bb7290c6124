/*
 * Wraps the view tree of the activity_main layout so callers reach its widgets through typed final
 * fields instead of repeated lookups. Both inflate overloads inflate the layout and end in bind,
 * and a caller can also pass an existing tree straight to bind. bind looks up every expected id in
 * a fixed order, stops at the first one absent and throws naming that id. Only when all are found
 * does it call the private constructor, so an instance never exists half filled. The object keeps
 * no state beyond these view references, each set once.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wangwangcleanmaster.wangcaifastclean.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the tree handed out by getRoot; it is the same object bind was given, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cacheScanDesc;

  @NonNull
  public final ConstraintLayout cacheSizeContainer;

  @NonNull
  public final TextView cacheSizeTv;

  @NonNull
  public final LinearLayout featureCleanBattery;

  @NonNull
  public final LinearLayout featureCleanCpuCool;

  @NonNull
  public final LinearLayout featureCleanOneClickAcceleration;

  @NonNull
  public final LinearLayout featureCleanRestClean;

  @NonNull
  public final TextView featureCleanRestCleanTv;

  @NonNull
  public final LinearLayout featureCleanWallpaper;

  @NonNull
  public final LinearLayout featureCleanWindow;

  @NonNull
  public final LinearLayout featureQrCode;

  @NonNull
  public final LinearLayout featureQrSao;

  @NonNull
  public final LinearLayout featureRollLau;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final LinearLayout jsEntry;

  @NonNull
  public final LinearLayout qlEntry;

  @NonNull
  public final LinearLayout qrcode;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final LinearLayout sjjsEntry;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LottieAnimationView topLottie;

  @NonNull
  public final LinearLayout xhEntry;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the fields therefore always hold views. The views stay part of the tree under rootView, and
   * only references are copied here.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView cacheHint,
      @NonNull TextView cacheScanDesc,
      @NonNull ConstraintLayout cacheSizeContainer, @NonNull TextView cacheSizeTv,
      @NonNull TextView cleanRl,
      @NonNull LinearLayout featureCleanBattery,
      @NonNull LinearLayout featureCleanCpuCool,
      @NonNull LinearLayout featureCleanOneClickAcceleration,
      @NonNull LinearLayout featureCleanRestClean,
      @NonNull TextView featureCleanRestCleanTv,
      @NonNull LinearLayout featureCleanWallpaper,
      @NonNull LinearLayout featureCleanWindow,
      @NonNull LinearLayout featureQrCode, @NonNull LinearLayout featureQrSao,
      @NonNull LinearLayout featureRollLau,
      @NonNull RecyclerView itemRv, @NonNull LinearLayout js, @NonNull LinearLayout menu,
      @NonNull LinearLayout ql,
      @NonNull LinearLayout qrcode, @NonNull ImageView setting,
      @NonNull LinearLayout sjjs,
      @NonNull TextView tip, @NonNull RelativeLayout toolbar,
      @NonNull LottieAnimationView topLottie,
      @NonNull LinearLayout xh) {
    this.rootView = rootView;
    this.cacheScanDesc = cacheScanDesc;
    this.cacheSizeContainer = cacheSizeContainer;
    this.cacheSizeTv = cacheSizeTv;
    this.featureCleanBattery = featureCleanBattery;
    this.featureCleanCpuCool = featureCleanCpuCool;
    this.featureCleanOneClickAcceleration = featureCleanOneClickAcceleration;
    this.featureCleanRestClean = featureCleanRestClean;
    this.featureCleanRestCleanTv = featureCleanRestCleanTv;
    this.featureCleanWallpaper = featureCleanWallpaper;
    this.featureCleanWindow = featureCleanWindow;
    this.featureQrCode = featureQrCode;
    this.featureQrSao = featureQrSao;
    this.featureRollLau = featureRollLau;
    this.itemRv = itemRv;
    // The js, ql, sjjs and xh lookups are stored under names with an Entry suffix, so readers of
    // the binding use jsEntry, qlEntry, sjjsEntry and xhEntry.
    this.jsEntry = js;
    this.qlEntry = ql;
    this.qrcode = qrcode;
    this.setting = setting;
    this.sjjsEntry = sjjs;
    this.tip = tip;
    this.topLottie = topLottie;
    this.xhEntry = xh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Always the same view; unless inflate attached it, the caller decides where it goes in the
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout root itself, which bind needs for its cast,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is absent the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids below, since findViewById searches the view
   * and its descendants. The view itself must also be a RelativeLayout, or the cast before the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    // Leaving this block through break means a lookup failed; its end is never reached normally,
    // because its last statement returns.
    missingId: {
      id = R.id.cache_hint;
      TextView cacheHint = rootView.findViewById(id);
      if (cacheHint == null) {
        break missingId;
      }

      id = R.id.cache_scan_desc;
      TextView cacheScanDesc = rootView.findViewById(id);
      if (cacheScanDesc == null) {
        break missingId;
      }

      id = R.id.cache_size_container;
      ConstraintLayout cacheSizeContainer = rootView.findViewById(id);
      if (cacheSizeContainer == null) {
        break missingId;
      }

      id = R.id.cache_size_tv;
      TextView cacheSizeTv = rootView.findViewById(id);
      if (cacheSizeTv == null) {
        break missingId;
      }

      id = R.id.clean_rl;
      TextView cleanRl = rootView.findViewById(id);
      if (cleanRl == null) {
        break missingId;
      }

      id = R.id.feature_clean_battery;
      LinearLayout featureCleanBattery = rootView.findViewById(id);
      if (featureCleanBattery == null) {
        break missingId;
      }

      id = R.id.feature_clean_cpu_cool;
      LinearLayout featureCleanCpuCool = rootView.findViewById(id);
      if (featureCleanCpuCool == null) {
        break missingId;
      }

      id = R.id.feature_clean_one_click_acceleration;
      LinearLayout featureCleanOneClickAcceleration = rootView.findViewById(id);
      if (featureCleanOneClickAcceleration == null) {
        break missingId;
      }

      id = R.id.feature_clean_rest_clean;
      LinearLayout featureCleanRestClean = rootView.findViewById(id);
      if (featureCleanRestClean == null) {
        break missingId;
      }

      id = R.id.feature_clean_rest_clean_tv;
      TextView featureCleanRestCleanTv = rootView.findViewById(id);
      if (featureCleanRestCleanTv == null) {
        break missingId;
      }

      id = R.id.feature_clean_wallpaper;
      LinearLayout featureCleanWallpaper = rootView.findViewById(id);
      if (featureCleanWallpaper == null) {
        break missingId;
      }

      id = R.id.feature_clean_window;
      LinearLayout featureCleanWindow = rootView.findViewById(id);
      if (featureCleanWindow == null) {
        break missingId;
      }

      id = R.id.feature_qr_code;
      LinearLayout featureQrCode = rootView.findViewById(id);
      if (featureQrCode == null) {
        break missingId;
      }

      id = R.id.feature_qr_sao;
      LinearLayout featureQrSao = rootView.findViewById(id);
      if (featureQrSao == null) {
        break missingId;
      }

      id = R.id.feature_roll_lau;
      LinearLayout featureRollLau = rootView.findViewById(id);
      if (featureRollLau == null) {
        break missingId;
      }

      id = R.id.item_rv;
      RecyclerView itemRv = rootView.findViewById(id);
      if (itemRv == null) {
        break missingId;
      }

      id = R.id.js;
      LinearLayout js = rootView.findViewById(id);
      if (js == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.ql;
      LinearLayout ql = rootView.findViewById(id);
      if (ql == null) {
        break missingId;
      }

      id = R.id.qrcode;
      LinearLayout qrcode = rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.sjjs;
      LinearLayout sjjs = rootView.findViewById(id);
      if (sjjs == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      // Lookups stop at the first absent view, so only that id is reported and later ones go
      // unchecked. If tip and top_lottie were both missing, the message would name tip only.
      if (tip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_lottie;
      LottieAnimationView topLottie = rootView.findViewById(id);
      if (topLottie == null) {
        break missingId;
      }

      id = R.id.xh;
      LinearLayout xh = rootView.findViewById(id);
      if (xh == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeeded; the views are passed in the constructor's
      // parameter order.
      return new ActivityMainBinding((RelativeLayout) rootView, cacheHint, cacheScanDesc,
          cacheSizeContainer, cacheSizeTv, cleanRl, featureCleanBattery, featureCleanCpuCool,
          featureCleanOneClickAcceleration, featureCleanRestClean, featureCleanRestCleanTv,
          featureCleanWallpaper, featureCleanWindow, featureQrCode, featureQrSao, featureRollLau,
          itemRv, js, menu, ql, qrcode, setting, sjjs, tip, toolbar, topLottie, xh);
    }
    // Reached only through break, while id still holds the value whose lookup failed.
    // getResourceName turns it into the full package:type/entry name, so for a missing tip the
    // message ends in id/tip.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the NonNull contract of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
