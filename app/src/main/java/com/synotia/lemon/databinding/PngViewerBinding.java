/*
 * Binds the png_viewer layout, a RelativeLayout holding an ImageView and a ProgressBar, to typed
 * fields. Inflation through either overload ends in bind, which requires both views. The returned
 * holder's root can be added to a container by the caller or by the inflate overload.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class PngViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pngView;

  @NonNull
  public final ProgressBar progress;

  private PngViewerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pngView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.pngView = pngView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PngViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so a later addView by the caller applies default layout params instead of
    // ones built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PngViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.png_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PngViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block exits early at the first absent view. If pngView is found but progress is not, id
    // still holds R.id.progress when the exception message is built.
    missingId: {
      id = R.id.pngView;
      ImageView pngView = ViewBindings.findChildViewById(rootView, id);
      if (pngView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new PngViewerBinding((RelativeLayout) rootView, pngView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
