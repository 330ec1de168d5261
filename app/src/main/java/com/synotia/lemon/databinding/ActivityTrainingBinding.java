/*
 * Binds the training screen layout, activity_training: a frame named dialogRoot, an included
 * toolbar wrapped in its own ToolbarBinding, and a FragmentContainerView named
 * trainingNavContainer. bind resolves them in that order and constructs the binding only once all
 * three are present.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ActivityTrainingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogRoot;

  /**
   * Holds a nested binding rather than a view, so the toolbar's children are read through its
   * fields.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final FragmentContainerView trainingNavContainer;

  private ActivityTrainingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogRoot,
      @NonNull ToolbarBinding layoutToolbar, @NonNull FragmentContainerView trainingNavContainer) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.layoutToolbar = layoutToolbar;
    this.trainingNavContainer = trainingNavContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so a true flag needs a non-null parent
    // or addView fails.
    View root = inflater.inflate(R.layout.activity_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogRoot;
      FrameLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // The include's root is fetched as a plain View, then handed to ToolbarBinding.bind to map
      // its children.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.training_nav_container;
      FragmentContainerView trainingNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (trainingNavContainer == null) {
        break missingId;
      }

      // The constructor receives the wrapped ToolbarBinding, not the raw include view.
      return new ActivityTrainingBinding((FrameLayout) rootView, dialogRoot, binding_layoutToolbar,
          trainingNavContainer);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
