/*
 * Wraps the activity_wbt layout: inflate builds the view tree from the layout, bind looks up five
 * required children by id, and getRoot returns the outer LinearLayout. Both inflate overloads end
 * in bind, so every instance has passed the same checks. Callers read the final view fields
 * directly; nothing reassigns them after construction.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ActivityWbtBinding implements ViewBinding {
  /**
   * Outer view of the layout, kept private and exposed through getRoot with its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout webOverlayView;

  @NonNull
  public final WebView webView;

  private ActivityWbtBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutRoot,
      @NonNull ProgressBar progressIndicator, @NonNull Toolbar toolbar,
      @NonNull FrameLayout webOverlayView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
    this.webOverlayView = webOverlayView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attaching is left
    // to the addView below. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_wbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWbtBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in a fixed order, and the first missing view ends the block, so only that one is
    // reported. For example, with layout_root and progress_indicator present but toolbar absent,
    // id is left at R.id.toolbar.
    missingId: {
      id = R.id.layout_root;
      RelativeLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_overlay_view;
      FrameLayout webOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (webOverlayView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout; otherwise a ClassCastException is
      // thrown instead of a binding.
      return new ActivityWbtBinding((LinearLayout) rootView, layoutRoot, progressIndicator, toolbar,
          webOverlayView, webView);
    }
    // Turns the numeric id into its resource name, such as one ending in id/toolbar, so the
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
