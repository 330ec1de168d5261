/*
 * Binds the full-screen picture layout, activity_fullscreen, to typed fields: the picture, a
 * toolbar and its share button, and the root frame itself, exposed as container. Both inflate
 * overloads go through bind, so every binding passes the same three id checks.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ActivityFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actFullScreenPicture;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarShare;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ActivityFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actFullScreenPicture, @NonNull FrameLayout container,
      @NonNull Toolbar toolbar, @NonNull ImageButton toolbarShare) {
    this.rootView = rootView;
    this.actFullScreenPicture = actFullScreenPicture;
    this.container = container;
    this.toolbar = toolbar;
    this.toolbarShare = toolbarShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used only for layout parameters, and is
    // attached by addView only when asked.
    View root = inflater.inflate(R.layout.activity_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actFullScreenPicture;
      ImageView actFullScreenPicture = ViewBindings.findChildViewById(rootView, id);
      if (actFullScreenPicture == null) {
        break missingId;
      }

      // container is the root view cast, not a lookup, so it needs no id check and is the same
      // object getRoot returns.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarShare;
      ImageButton toolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShare == null) {
        break missingId;
      }

      return new ActivityFullscreenBinding((FrameLayout) rootView, actFullScreenPicture, container,
          toolbar, toolbarShare);
    }
    // getResourceName yields the full package:type/name form of the id stored before the failing
    // lookup; a missing share button, for example, is reported only after the picture and toolbar
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
