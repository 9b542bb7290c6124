/*
 * Binds the qr_scan layout: a FrameLayout holding the album and back texts, the flashlight image
 * and the ZXingView camera scanner. bind checks them in that order and throws NullPointerException
 * naming the first missing id, so a returned binding holds all four. inflate parses the layout and
 * hands its root to bind.
 */
package com.norbetro.qingliyijian.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.wangwangcleanmaster.wangcaifastclean.R;

public final class QrScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView featureQrScanAlbum;

  @NonNull
  public final TextView featureQrScanBack;

  @NonNull
  public final ImageView featureQrScanFlashlight;

  /**
   * The scanner view comes from the cn.bingoogolapple ZXing library, so the layout must use that
   * class under this id.
   */
  @NonNull
  public final ZXingView featureQrScanZxingview;

  /**
   * Private, so every instance comes from bind with four checked views.
   */
  private QrScanBinding(@NonNull FrameLayout rootView, @NonNull TextView featureQrScanAlbum, @NonNull TextView featureQrScanBack, @NonNull ImageView featureQrScanFlashlight, @NonNull ZXingView featureQrScanZxingview) {
    this.rootView = rootView;
    this.featureQrScanAlbum = featureQrScanAlbum;
    this.featureQrScanBack = featureQrScanBack;
    this.featureQrScanFlashlight = featureQrScanFlashlight;
    this.featureQrScanZxingview = featureQrScanZxingview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but never attached by the inflater; attaching
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrScanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.feature_qr_scan_album;
      TextView featureQrScanAlbum = rootView.findViewById(id);
      if (featureQrScanAlbum == null) {
        break missingId;
      }

      id = R.id.feature_qr_scan_back;
      TextView featureQrScanBack = rootView.findViewById(id);
      if (featureQrScanBack == null) {
        break missingId;
      }

      // The flashlight is an ImageView, unlike the two TextView controls before it, so the layout
      // must match that type here.
      id = R.id.feature_qr_scan_flashlight;
      ImageView featureQrScanFlashlight = rootView.findViewById(id);
      if (featureQrScanFlashlight == null) {
        break missingId;
      }

      id = R.id.feature_qr_scan_zxingview;
      ZXingView featureQrScanZxingview = rootView.findViewById(id);
      if (featureQrScanZxingview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type throws
      // ClassCastException.
      return new QrScanBinding((FrameLayout) rootView, featureQrScanAlbum, featureQrScanBack, featureQrScanFlashlight, featureQrScanZxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
