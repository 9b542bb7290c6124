/*
 * Binds the sub_activity_feedback layout, rooted in a ConstraintLayout, with two EditText fields,
 * a ProgressBar and the close and feedback_deal views. inflate builds the tree and passes it to
 * bind, which checks close, feedback_content, feedback_deal, feedback_progress_bar,
 * feedback_title, hint, phone and result_title in that order. The first id not found ends the scan
 * with a NullPointerException naming it. Otherwise the private constructor stores the views, so a
 * returned binding always has every field set.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wangwangcleanmaster.wangcaifastclean.R;

public final class SubActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Typed EditText, so a layout that puts a plain TextView under feedback_content makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText feedbackContent;

  @NonNull
  public final TextView feedbackDeal;

  @NonNull
  public final ProgressBar feedbackProgressBar;

  @NonNull
  public final EditText phone;

  /**
   * Only bind calls this, after every argument was checked for null.
   */
  private SubActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull EditText feedbackContent, @NonNull TextView feedbackDeal,
      @NonNull ProgressBar feedbackProgressBar, @NonNull ConstraintLayout feedbackTitle,
      @NonNull TextView hint, @NonNull EditText phone, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.close = close;
    this.feedbackContent = feedbackContent;
    this.feedbackDeal = feedbackDeal;
    this.feedbackProgressBar = feedbackProgressBar;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the ConstraintLayout root itself, which bind casts.
    View root = inflater.inflate(R.layout.sub_activity_feedback, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.feedback_content;
      EditText feedbackContent = rootView.findViewById(id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_deal;
      TextView feedbackDeal = rootView.findViewById(id);
      if (feedbackDeal == null) {
        break missingId;
      }

      id = R.id.feedback_progress_bar;
      ProgressBar feedbackProgressBar = rootView.findViewById(id);
      if (feedbackProgressBar == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      ConstraintLayout feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }

      // Required like the rest: a layout without hint makes bind throw here, before phone and
      // result_title are checked.
      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast needs the bound view to be a ConstraintLayout.
      return new SubActivityFeedbackBinding((ConstraintLayout) rootView, close, feedbackContent,
          feedbackDeal, feedbackProgressBar, feedbackTitle, hint, phone, resultTitle);
    }
    // For a missing phone the message ends in id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
