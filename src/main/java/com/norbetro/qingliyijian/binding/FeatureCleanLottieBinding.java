/*
 * Binds the feature_clean_lottie layout, exposing its app name and cache size texts and its Lottie
 * animation view. bind looks them up in that order and stops at the first missing one, throwing
 * NullPointerException with its resource name, so a returned binding always holds all three.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.wangwangcleanmaster.wangcaifastclean.R;

public final class FeatureCleanLottieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Private; bind is the only caller, and it passes views it has already checked.
   */
  private FeatureCleanLottieBinding(@NonNull LinearLayout rootView, @NonNull TextView appName, @NonNull TextView cacheSize, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.appName = appName;
    this.cacheSize = cacheSize;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureCleanLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureCleanLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since parent.addView runs on it.
    View root = inflater.inflate(R.layout.feature_clean_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureCleanLottieBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cache_size;
      TextView cacheSize = rootView.findViewById(id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      // The view type comes from the com.airbnb.lottie library, so the layout must declare that
      // class under this id for the assignment to succeed.
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root cast needs a LinearLayout.
      return new FeatureCleanLottieBinding((LinearLayout) rootView, appName, cacheSize, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
