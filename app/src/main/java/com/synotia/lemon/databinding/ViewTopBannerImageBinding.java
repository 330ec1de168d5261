package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

/**
 * A view binding for view_top_banner_image.xml.
 */
public final class ViewTopBannerImageBinding implements ViewBinding {
  /**
   * Root element of the layout. getRoot returns it as a ConstraintLayout, which bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final ImageView imageView;

  private ViewTopBannerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull TextView content,
      @NonNull LinearLayout contentBox, @NonNull TextView contentTitle,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.content = content;
    this.contentBox = contentBox;
    this.contentTitle = contentTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource without a parent.
   *
   * @param inflater The layout inflater.
   * @return The binding for the newly-inflated view.
   */
  @NonNull
  public static ViewTopBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout parameters until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource.
   * <p>If {@code attachToParent} is set to true, the view will be immediately attached to the
   * parent.
   *
   * @param inflater The layout inflater.
   * @param parent The parent used for the layout parameters and, if requested, attaching.
   * @param attachToParent Whether to attach the view to the parent.
   * @return The binding for the newly-inflated view.
   */
  @NonNull
  public static ViewTopBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the return value the inflated ConstraintLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_top_banner_image, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the views of an already inflated hierarchy.
   *
   * @param rootView The root of the inflated hierarchy.
   * @return The binding object.
   * @throws NullPointerException If a required view is missing.
   */
  @NonNull
  public static ViewTopBannerImageBinding bind(@NonNull View rootView) {
      // Holds the id of the current lookup. The first missing view breaks out, and later ids such
      // as imageView are not searched.
      int id;
missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentBox;
      LinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only with all five views present. A root other than ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new ViewTopBannerImageBinding((ConstraintLayout) rootView, bannerLayout, content,
          contentBox, contentTitle, imageView);
    }
    // Turns the numeric id into its resource name so that the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
