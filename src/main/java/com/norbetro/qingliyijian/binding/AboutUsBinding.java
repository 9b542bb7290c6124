/*
 * Binds the about_us layout. inflate creates its LinearLayout root, and bind pulls out the close
 * button, which must exist, and the version text, which may be absent. A missing close button
 * throws NullPointerException naming its resource id.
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

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  /**
   * Null when the layout has no R.id.version_text, so callers must check it before use.
   */
  @Nullable
  public final TextView versionText;

  private AboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @Nullable TextView versionText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent's layout params still apply, then added by
    // hand. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // Its id is not stored in id, because a missing version text gives null rather than an
      // error.
      TextView versionText = rootView.findViewById(R.id.version_text);

      return new AboutUsBinding((LinearLayout) rootView, closeButton, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
