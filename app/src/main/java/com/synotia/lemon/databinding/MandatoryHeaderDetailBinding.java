/*
 * Binds the mandatory_header_detail layout's title TextView and CardView icon, inflating the
 * layout straight into a caller's container. The inflated views are added to parent, and parent is
 * then passed to bind. The binding's root is therefore that container rather than a view of its
 * own, which is why the root is typed as View.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class MandatoryHeaderDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final CardView mandatoryIcon;

  private MandatoryHeaderDetailBinding(@NonNull View rootView, @NonNull TextView contentTitle,
      @NonNull CardView mandatoryIcon) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.mandatoryIcon = mandatoryIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MandatoryHeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop callers that ignore it from passing null, so this check fails
    // early with the parameter name instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mandatory_header_detail, parent);
    // Lookups run against parent, so the two ids must be unique within the whole container, not
    // just within this layout.
    return bind(parent);
  }

  @NonNull
  public static MandatoryHeaderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.mandatory_icon;
      CardView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      return new MandatoryHeaderDetailBinding(rootView, contentTitle, mandatoryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
