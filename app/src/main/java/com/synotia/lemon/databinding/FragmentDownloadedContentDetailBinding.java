/*
 * Holds final references to the views of the fragment_downloaded_content_detail layout, including
 * a nested binding for an included header. inflate builds the tree and hands it to bind. bind
 * requires every listed view, wraps the included header through ManageContentHeaderBinding.bind,
 * and throws a NullPointerException naming the first required id it cannot find.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.view.ContentSpecTableView;

public final class FragmentDownloadedContentDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button contentDetailDeleteButton;

  /**
   * A nested binding object rather than a View; the header's own views are reached through it.
   */
  @NonNull
  public final ManageContentHeaderBinding contentHeaderInclude;

  @NonNull
  public final ContentSpecTableView contentSpecs;

  @NonNull
  public final ImageView contentThumbnail;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout specsLinLayContainer;

  private FragmentDownloadedContentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull Button contentDetailDeleteButton,
      @NonNull ManageContentHeaderBinding contentHeaderInclude,
      @NonNull ContentSpecTableView contentSpecs, @NonNull ImageView contentThumbnail,
      @NonNull TextView contentTitle, @NonNull FrameLayout root,
      @NonNull LinearLayout specsLinLayContainer) {
    this.rootView = rootView;
    this.contentDetailDeleteButton = contentDetailDeleteButton;
    this.contentHeaderInclude = contentHeaderInclude;
    this.contentSpecs = contentSpecs;
    this.contentThumbnail = contentThumbnail;
    this.contentTitle = contentTitle;
    this.root = root;
    this.specsLinLayContainer = specsLinLayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedContentDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedContentDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached; parent, if given, supplies layout params, and with
    // attachToParent true it must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_downloaded_content_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedContentDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.content_detail_delete_button;
      Button contentDetailDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (contentDetailDeleteButton == null) {
        break missingId;
      }

      id = R.id.content_header_include;
      // Found as a plain View, then handed to ManageContentHeaderBinding.bind, whose result is
      // stored in contentHeaderInclude.
      View contentHeaderInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentHeaderInclude == null) {
        break missingId;
      }
      // Runs only after the include was found; if this call throws, the exception leaves bind
      // before the remaining lookups run.
      ManageContentHeaderBinding binding_contentHeaderInclude = ManageContentHeaderBinding.bind(contentHeaderInclude);

      id = R.id.content_specs;
      ContentSpecTableView contentSpecs = ViewBindings.findChildViewById(rootView, id);
      if (contentSpecs == null) {
        break missingId;
      }

      id = R.id.content_thumbnail;
      ImageView contentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (contentThumbnail == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // Cast rather than looked up; this throws ClassCastException if rootView is not a
      // FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.specs_lin_lay_container;
      LinearLayout specsLinLayContainer = ViewBindings.findChildViewById(rootView, id);
      if (specsLinLayContainer == null) {
        break missingId;
      }

      // The nested binding, not the raw include view, is what the constructor stores.
      return new FragmentDownloadedContentDetailBinding((FrameLayout) rootView,
          contentDetailDeleteButton, binding_contentHeaderInclude, contentSpecs, contentThumbnail,
          contentTitle, root, specsLinLayContainer);
    }
    // Reached only through a break; for example, when the include is missing, id is
    // R.id.content_header_include and the nested bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
