/*
 * Binds the splash layout to typed fields. Both inflate methods build the view tree from the
 * splash layout and pass it to bind. bind finds the image and video children by id and builds the
 * binding, or throws with the name of the first id it cannot find. The root has to be a
 * FrameLayout, because bind casts it.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final VideoView splashVideo;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView splashImage,
      @NonNull VideoView splashVideo) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.splashVideo = splashVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params; the view is added
    // below only when asked. A null parent with attachToParent true would throw.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still set to the missing view's
    // id, so one error path serves both views.
    missingId: {
      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_video;
      VideoView splashVideo = ViewBindings.findChildViewById(rootView, id);
      if (splashVideo == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, splashImage, splashVideo);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
