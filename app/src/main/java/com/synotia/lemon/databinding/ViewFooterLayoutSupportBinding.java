/*
 * Binds the view_footer_layout_support layout, a LinearLayout root around a single Button, and
 * gives callers that button as a typed field once bind has found it by id.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ViewFooterLayoutSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button footerLayoutSupportButton;

  private ViewFooterLayoutSupportBinding(@NonNull LinearLayout rootView,
      @NonNull Button footerLayoutSupportButton) {
    this.rootView = rootView;
    this.footerLayoutSupportButton = footerLayoutSupportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterLayoutSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterLayoutSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent can still shape the root's layout params. Adding it is
    // left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_footer_layout_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterLayoutSupportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // With only one child there is one failure case: if footerLayoutSupportButton is absent, id
    // still holds its id and the message names it.
    missingId: {
      id = R.id.footerLayoutSupportButton;
      Button footerLayoutSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (footerLayoutSupportButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewFooterLayoutSupportBinding((LinearLayout) rootView, footerLayoutSupportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
