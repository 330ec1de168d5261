/*
 * Wraps the public_user_overlay layout, whose root FrameLayout is the only view the binding
 * exposes. Unlike bindings that search for children, bind needs no id lookup, so it cannot fail
 * for a missing view; it checks only for null and for the root type.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.synotia.lemon.R;

public final class PublicUserOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout publicUserOverlay;

  private PublicUserOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout publicUserOverlay) {
    this.rootView = rootView;
    this.publicUserOverlay = publicUserOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicUserOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicUserOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_user_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicUserOverlayBinding bind(@NonNull View rootView) {
    // Guards against a null root from callers ignoring the annotation, naming the parameter in the
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The overlay field and the root are the same object; this cast throws ClassCastException if
    // the root is not a FrameLayout.
    FrameLayout publicUserOverlay = (FrameLayout) rootView;

    return new PublicUserOverlayBinding((FrameLayout) rootView, publicUserOverlay);
  }
}
