/*
 * Binds the asset card layout, whose CardView root holds a RelativeLayout, three ImageViews, a
 * second CardView, a progress bar and two TextViews. inflate produces the root, and bind resolves
 * each of the eight children by ID in a fixed order. Every child is required, so the first absent
 * view aborts with an exception naming it and no partial binding is returned.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.generic.ProgressBar;

public final class ViewAssetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout backgroundColor;

  @NonNull
  public final ImageView ivAssetBackground;

  @NonNull
  public final ImageView ivAssetContentType;

  @NonNull
  public final ImageView ivAssetStatus;

  @NonNull
  public final CardView mandatoryIcon;

  /**
   * This is the app's own ProgressBar class from its generic package, not
   * android.widget.ProgressBar, so the view at pb_asset must be of that class.
   */
  @NonNull
  public final ProgressBar pbAsset;

  @NonNull
  public final TextView tvAssetSubtitle;

  @NonNull
  public final TextView tvAssetTitle;

  private ViewAssetBinding(@NonNull CardView rootView, @NonNull RelativeLayout backgroundColor,
      @NonNull ImageView ivAssetBackground, @NonNull ImageView ivAssetContentType,
      @NonNull ImageView ivAssetStatus, @NonNull CardView mandatoryIcon,
      @NonNull ProgressBar pbAsset, @NonNull TextView tvAssetSubtitle,
      @NonNull TextView tvAssetTitle) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.ivAssetBackground = ivAssetBackground;
    this.ivAssetContentType = ivAssetContentType;
    this.ivAssetStatus = ivAssetStatus;
    this.mandatoryIcon = mandatoryIcon;
    this.pbAsset = pbAsset;
    this.tvAssetSubtitle = tvAssetSubtitle;
    this.tvAssetTitle = tvAssetTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false keeps parent's layout params without
    // attaching the view. Attachment happens only through the explicit addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so after a break it identifies the view
    // that was not found.
    missingId: {
      id = R.id.background_color;
      RelativeLayout backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.iv_asset_background;
      ImageView ivAssetBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetBackground == null) {
        break missingId;
      }

      id = R.id.iv_asset_content_type;
      ImageView ivAssetContentType = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetContentType == null) {
        break missingId;
      }

      id = R.id.iv_asset_status;
      ImageView ivAssetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetStatus == null) {
        break missingId;
      }

      id = R.id.mandatory_icon;
      CardView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.pb_asset;
      // findChildViewById returns the type of the receiving variable through an unchecked generic
      // cast. A view of another class at this ID therefore fails with ClassCastException at the
      // assignment, not with the missing-view message.
      ProgressBar pbAsset = ViewBindings.findChildViewById(rootView, id);
      if (pbAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset_subtitle;
      TextView tvAssetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_asset_title;
      TextView tvAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root cast requires bind to
      // receive a CardView.
      return new ViewAssetBinding((CardView) rootView, backgroundColor, ivAssetBackground,
          ivAssetContentType, ivAssetStatus, mandatoryIcon, pbAsset, tvAssetSubtitle,
          tvAssetTitle);
    }
    // Example: if iv_asset_status is absent, the three earlier lookups pass and id still equals
    // R.id.iv_asset_status at the break. The thrown message then ends with the entry name
    // iv_asset_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
