/*
 * Binds the activity_feature_clean_result layout, whose root must be a LinearLayout. Both inflate
 * overloads inflate that layout and pass it to bind. bind requires joke, result_content,
 * result_title, scrollview and setting_toolbar, in that order, and throws naming the first absent
 * id. Only after all are found is the instance built, exposing joke, resultContent and resultTitle
 * as final fields.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.wangwangcleanmaster.wangcaifastclean.R;

public final class FeatureCleanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView joke;

  @NonNull
  public final TextView resultContent;

  @NonNull
  public final TextView resultTitle;

  private FeatureCleanResultBinding(@NonNull LinearLayout rootView, @NonNull TextView joke,
      @NonNull TextView resultContent, @NonNull TextView resultTitle,
      @NonNull NestedScrollView scrollview, @NonNull FrameLayout settingToolbar) {
    this.rootView = rootView;
    this.joke = joke;
    this.resultContent = resultContent;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is activity_feature_clean_result. attachToRoot false keeps the returned view
    // the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.activity_feature_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureCleanResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.joke;
      TextView joke = rootView.findViewById(id);
      if (joke == null) {
        break missingId;
      }

      id = R.id.result_content;
      TextView resultContent = rootView.findViewById(id);
      if (resultContent == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      // Looked up as a FrameLayout, so this layout's setting_toolbar must be a FrameLayout or
      // subclass. ActivitySettingBinding reads an id of the same name as a ConstraintLayout, but
      // from a different layout.
      FrameLayout settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      // Reached only when all five views exist and the root is a LinearLayout.
      return new FeatureCleanResultBinding((LinearLayout) rootView, joke, resultContent,
          resultTitle, scrollview, settingToolbar);
    }
    // For a missing scrollview the message ends in id/scrollview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
