/*
 * Binds the legal_activity layout: a LinearLayout root holding a FragmentContainerView and an
 * included toolbar. bind finds the container first, then the root view of the include, which it
 * hands to ToolbarBinding.bind. Either missing id ends in a NullPointerException naming it.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class LegalActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView legalFragment;

  /**
   * A nested holder built by ToolbarBinding.bind, not a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  private LegalActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView legalFragment, @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.legalFragment = legalFragment;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; the addView below does so when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.legal_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.legal_fragment;
      FragmentContainerView legalFragment = ViewBindings.findChildViewById(rootView, id);
      if (legalFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Looked up as a plain View because this id belongs to the include. Its own views are bound
      // only by the ToolbarBinding.bind call below, after this view is known to exist.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      return new LegalActivityBinding((LinearLayout) rootView, legalFragment, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
