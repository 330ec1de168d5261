/*
 * Holds the views of the fragment_certificate_overview layout: a FrameLayout root, two header and
 * list pairs, and an included overlay exposed as its own nested PublicUserOverlayBinding rather
 * than as a raw view. inflate hands the tree to bind. bind finds each child by ID in a fixed
 * order, binds the included overlay as soon as its container is found, and throws naming the first
 * ID it cannot find.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentCertificateOverviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView invalidHeader;

  @NonNull
  public final RecyclerView invalidRecyclerView;

  /**
   * Nested holder for the included overlay; the overlay's child views are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final PublicUserOverlayBinding publicUserOverlayInclude;

  @NonNull
  public final TextView successfulHeader;

  @NonNull
  public final RecyclerView successfulRecyclerView;

  private FragmentCertificateOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView invalidHeader, @NonNull RecyclerView invalidRecyclerView,
      @NonNull PublicUserOverlayBinding publicUserOverlayInclude,
      @NonNull TextView successfulHeader, @NonNull RecyclerView successfulRecyclerView) {
    this.rootView = rootView;
    this.invalidHeader = invalidHeader;
    this.invalidRecyclerView = invalidRecyclerView;
    this.publicUserOverlayInclude = publicUserOverlayInclude;
    this.successfulHeader = successfulHeader;
    this.successfulRecyclerView = successfulRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertificateOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificateOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; if attachToParent is true, the view is added to parent by hand, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_certificate_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificateOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invalidHeader;
      TextView invalidHeader = ViewBindings.findChildViewById(rootView, id);
      if (invalidHeader == null) {
        break missingId;
      }

      id = R.id.invalidRecyclerView;
      RecyclerView invalidRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (invalidRecyclerView == null) {
        break missingId;
      }

      id = R.id.public_user_overlay_include;
      // The include is first looked up as a plain View, so a missing include is reported by the
      // public_user_overlay_include name.
      View publicUserOverlayInclude = ViewBindings.findChildViewById(rootView, id);
      if (publicUserOverlayInclude == null) {
        break missingId;
      }
      // Any exception from PublicUserOverlayBinding.bind propagates straight out of this method,
      // bypassing the missing-view message below. It is raised before successfulHeader and
      // successfulRecyclerView are checked.
      PublicUserOverlayBinding binding_publicUserOverlayInclude = PublicUserOverlayBinding.bind(publicUserOverlayInclude);

      id = R.id.successfulHeader;
      TextView successfulHeader = ViewBindings.findChildViewById(rootView, id);
      if (successfulHeader == null) {
        break missingId;
      }

      id = R.id.successfulRecyclerView;
      RecyclerView successfulRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (successfulRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level view is not a FrameLayout.
      return new FragmentCertificateOverviewBinding((FrameLayout) rootView, invalidHeader,
          invalidRecyclerView, binding_publicUserOverlayInclude, successfulHeader,
          successfulRecyclerView);
    }
    // id still holds the ID that failed, resolved here to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
