/*
 * Binds the profile_manage_content_view layout to typed fields. It is a ConstraintLayout row with
 * a chevron icon, description and file-size texts, a background view and a RoundedCornerImageView
 * thumbnail. Both inflate overloads finish in bind, which checks the five children in a fixed
 * order and constructs the holder only after all are found. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.view.RoundedCornerImageView;

public final class ProfileManageContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final View selectableBackground;

  @NonNull
  public final RoundedCornerImageView thumbnail;

  private ProfileManageContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevron, @NonNull TextView contentDescription, @NonNull TextView fileSize,
      @NonNull View selectableBackground, @NonNull RoundedCornerImageView thumbnail) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.contentDescription = contentDescription;
    this.fileSize = fileSize;
    this.selectableBackground = selectableBackground;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileManageContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileManageContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null and throws. With attach false
    // a null parent is allowed, and the root is returned unattached.
    View root = inflater.inflate(R.layout.profile_manage_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileManageContentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so whichever lookup breaks out leaves its own id
    // behind. With both fileSize and thumbnail absent, the error names fileSize, the earlier
    // check.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.content_description;
      TextView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.selectable_background;
      // Typed as plain View, so any view class under this id satisfies the lookup.
      View selectableBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectableBackground == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      RoundedCornerImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type fails with ClassCastException rather than the missing-view error.
      return new ProfileManageContentViewBinding((ConstraintLayout) rootView, chevron,
          contentDescription, fileSize, selectableBackground, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
