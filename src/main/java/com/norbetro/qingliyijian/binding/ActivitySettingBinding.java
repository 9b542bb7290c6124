/*
 * Binds the activity_setting layout, whose root must be a LinearLayout. Inflating goes through
 * bind, which checks about, close, privacy, result_title, setting_toolbar, terms and yj in that
 * order. It throws for the first id absent, and only a complete set reaches the private
 * constructor. The yj view is stored under the name yjEntry.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wangwangcleanmaster.wangcaifastclean.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout terms;

  @NonNull
  public final LinearLayout yjEntry;

  /**
   * Called only from bind, after every lookup has returned a view, so all fields are non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull ImageView close, @NonNull LinearLayout privacy, @NonNull TextView resultTitle,
      @NonNull ConstraintLayout settingToolbar, @NonNull LinearLayout terms,
      @NonNull LinearLayout yj) {
    this.rootView = rootView;
    this.about = about;
    this.close = close;
    this.privacy = privacy;
    this.terms = terms;
    this.yjEntry = yj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the LinearLayout root that bind casts rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.about;
      LinearLayout about = rootView.findViewById(id);
      if (about == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      // Like every lookup here, this one is required: a layout without result_title makes bind
      // throw before terms and yj are checked.
      id = R.id.result_title;
      TextView resultTitle = rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      ConstraintLayout settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.yj;
      LinearLayout yj = rootView.findViewById(id);
      if (yj == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast throws ClassCastException unless the bound view is a
      // LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, about, close, privacy, resultTitle,
          settingToolbar, terms, yj);
    }
    // Names the id whose lookup failed; for a missing yj the message ends in id/yj.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
