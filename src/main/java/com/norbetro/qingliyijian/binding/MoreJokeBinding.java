/*
 * Binds the more_joke layout: the text that shows an entry, plus the copy and next buttons, all
 * required. bind checks content, copy and next in that order and throws NullPointerException
 * naming the first absent id. MoreJokeActivityTest clicks the two buttons and reads the text
 * through this binding.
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

import com.wangwangcleanmaster.wangcaifastclean.R;

public final class MoreJokeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView nextButton;

  /**
   * Private, so it is reached only through bind once all three views are found.
   */
  private MoreJokeBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText, @NonNull TextView copyButton, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.copyButton = copyButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreJokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreJokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, so it is attached once, below, and only
    // when asked.
    View root = inflater.inflate(R.layout.more_joke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreJokeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      // If content_text is missing, id still holds its value when the break lands, so the message
      // names content_text.
      id = R.id.content_text;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // A root that isn't a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new MoreJokeBinding((LinearLayout) rootView, contentText, copyButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
