/*
 * Binds the activity_privacy layout, whose root must be a FrameLayout. The inflate overloads
 * create the tree and hand it to bind, which finds tv_confirm, tv_des, tv_des_first and
 * tv_dis_agree in that order. It throws naming the first one absent, so callers never see a partly
 * filled binding.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.wangwangcleanmaster.wangcaifastclean.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Typed AppCompatTextView, so the view under tv_des must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvDesFirst;

  @NonNull
  public final TextView tvDisAgree;

  private ActivityPrivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvConfirm,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvDesFirst,
      @NonNull TextView tvDisAgree) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvDesFirst = tvDesFirst;
    this.tvDisAgree = tvDisAgree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the FrameLayout root itself, which bind casts.
    // Attaching happens right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_first;
      AppCompatTextView tvDesFirst = rootView.findViewById(id);
      if (tvDesFirst == null) {
        break missingId;
      }

      id = R.id.tv_dis_agree;
      TextView tvDisAgree = rootView.findViewById(id);
      if (tvDisAgree == null) {
        break missingId;
      }

      // All four views were found; the cast requires the bound view to be a FrameLayout.
      return new ActivityPrivacyBinding((FrameLayout) rootView, tvConfirm, tvDes, tvDesFirst,
          tvDisAgree);
    }
    // Uses whichever id was assigned last, so a missing tv_des_first gives a name ending in
    // id/tv_des_first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
