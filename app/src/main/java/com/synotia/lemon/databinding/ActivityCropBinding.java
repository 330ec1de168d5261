/*
 * Gives typed access to the crop screen's views from the activity_crop layout. inflate turns the
 * layout into a view tree and hands it to bind, which looks up the crop image view and the OK
 * button by id and fails at once if either is absent. Callers use getRoot as the content view and
 * the two public fields after that.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adamstyrc.cookiecutter.CookieCutterImageView;
import com.synotia.lemon.R;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CookieCutterImageView actCropImage;

  @NonNull
  public final Button actCropOkBtn;

  private ActivityCropBinding(@NonNull RelativeLayout rootView,
      @NonNull CookieCutterImageView actCropImage, @NonNull Button actCropOkBtn) {
    this.rootView = rootView;
    this.actCropImage = actCropImage;
    this.actCropOkBtn = actCropOkBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, then added by hand; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view, checked in the order image, then button.
    missingId: {
      id = R.id.actCropImage;
      CookieCutterImageView actCropImage = ViewBindings.findChildViewById(rootView, id);
      if (actCropImage == null) {
        break missingId;
      }

      id = R.id.actCropOkBtn;
      Button actCropOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (actCropOkBtn == null) {
        break missingId;
      }

      return new ActivityCropBinding((RelativeLayout) rootView, actCropImage, actCropOkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
