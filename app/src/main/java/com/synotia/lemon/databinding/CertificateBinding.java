/*
 * Ties the certificate layout to a RelativeLayout root with a name text view and four numbered
 * line text views. bind checks line1 through line4 and then the name, and builds the binding only
 * once all five are found; inflate creates the tree and passes it to bind.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

/**
 * Each public field is final and set once in the private constructor, so instances can only come
 * from inflate or bind.
 */
public final class CertificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView certificateLine1;

  @NonNull
  public final TextView certificateLine2;

  @NonNull
  public final TextView certificateLine3;

  @NonNull
  public final TextView certificateLine4;

  @NonNull
  public final TextView certificateName;

  /**
   * Parameters are stored in the order bind passes them. The four line views share one type, so
   * swapping two arguments would still compile and silently mix up the fields.
   */
  private CertificateBinding(@NonNull RelativeLayout rootView, @NonNull TextView certificateLine1,
      @NonNull TextView certificateLine2, @NonNull TextView certificateLine3,
      @NonNull TextView certificateLine4, @NonNull TextView certificateName) {
    this.rootView = rootView;
    this.certificateLine1 = certificateLine1;
    this.certificateLine2 = certificateLine2;
    this.certificateLine3 = certificateLine3;
    this.certificateLine4 = certificateLine4;
    this.certificateName = certificateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller places getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If certificate_line1 is absent, the block ends at once with id still set to it, and the
    // later four lookups never run.
    missingId: {
      id = R.id.certificate_line1;
      TextView certificateLine1 = ViewBindings.findChildViewById(rootView, id);
      if (certificateLine1 == null) {
        break missingId;
      }

      id = R.id.certificate_line2;
      TextView certificateLine2 = ViewBindings.findChildViewById(rootView, id);
      if (certificateLine2 == null) {
        break missingId;
      }

      id = R.id.certificate_line3;
      TextView certificateLine3 = ViewBindings.findChildViewById(rootView, id);
      if (certificateLine3 == null) {
        break missingId;
      }

      id = R.id.certificate_line4;
      TextView certificateLine4 = ViewBindings.findChildViewById(rootView, id);
      if (certificateLine4 == null) {
        break missingId;
      }

      id = R.id.certificate_name;
      TextView certificateName = ViewBindings.findChildViewById(rootView, id);
      if (certificateName == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; bind given a view of another type throws
      // ClassCastException after all lookups succeed.
      return new CertificateBinding((RelativeLayout) rootView, certificateLine1, certificateLine2,
          certificateLine3, certificateLine4, certificateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
