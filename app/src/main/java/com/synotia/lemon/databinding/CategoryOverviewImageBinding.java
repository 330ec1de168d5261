/*
 * Binds the category_overview_image layout, whose root is a CertificateLayout, to a
 * CertificateImageView and four ImageView signs. bind finds each child under the root and fails
 * with the resource name of the first one that is absent. Otherwise it hands all five, plus the
 * cast root, to the private constructor. The inflate overloads only add layout creation and
 * optional attaching in front of bind.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.certificate.view.CertificateImageView;
import com.synotia.lemon.certificate.view.CertificateLayout;

public final class CategoryOverviewImageBinding implements ViewBinding {
  /**
   * Typed as CertificateLayout, so getRoot returns that type without a cast by the caller.
   */
  @NonNull
  private final CertificateLayout rootView;

  @NonNull
  public final CertificateImageView certificateThumb;

  @NonNull
  public final ImageView noPassageSign;

  @NonNull
  public final ImageView notSyncedSign;

  @NonNull
  public final ImageView notUploadedSign;

  @NonNull
  public final ImageView warningSign;

  private CategoryOverviewImageBinding(@NonNull CertificateLayout rootView,
      @NonNull CertificateImageView certificateThumb, @NonNull ImageView noPassageSign,
      @NonNull ImageView notSyncedSign, @NonNull ImageView notUploadedSign,
      @NonNull ImageView warningSign) {
    this.rootView = rootView;
    this.certificateThumb = certificateThumb;
    this.noPassageSign = noPassageSign;
    this.notSyncedSign = notSyncedSign;
    this.notUploadedSign = notUploadedSign;
    this.warningSign = warningSign;
  }

  @Override
  @NonNull
  public CertificateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryOverviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryOverviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_overview_image, parent, false);
    // Attaching uses a plain addView after inflation, so the root becomes the last child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryOverviewImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.certificateThumb;
      // The lookup returns the view as the declared type. A view with this id but an unrelated
      // class fails here with a ClassCastException rather than being reported as missing.
      CertificateImageView certificateThumb = ViewBindings.findChildViewById(rootView, id);
      if (certificateThumb == null) {
        break missingId;
      }

      id = R.id.noPassageSign;
      ImageView noPassageSign = ViewBindings.findChildViewById(rootView, id);
      if (noPassageSign == null) {
        break missingId;
      }

      id = R.id.notSyncedSign;
      ImageView notSyncedSign = ViewBindings.findChildViewById(rootView, id);
      if (notSyncedSign == null) {
        break missingId;
      }

      id = R.id.notUploadedSign;
      ImageView notUploadedSign = ViewBindings.findChildViewById(rootView, id);
      if (notUploadedSign == null) {
        break missingId;
      }

      id = R.id.warningSign;
      ImageView warningSign = ViewBindings.findChildViewById(rootView, id);
      if (warningSign == null) {
        break missingId;
      }

      // Reaching this line means all five lookups found a view, so every public field is non-null,
      // as its annotation says.
      return new CategoryOverviewImageBinding((CertificateLayout) rootView, certificateThumb,
          noPassageSign, notSyncedSign, notUploadedSign, warningSign);
    }
    // Five ids are checked in total. Whichever ended the block is turned into its name here, for
    // example R.id.notSyncedSign when only the first two views are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
