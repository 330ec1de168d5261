/*
 * Binds the main screen layout, activity_lemon: a bottom navigation bar, a frame named dialogRoot,
 * a navigation container, and an included toolbar with its own binding. bind checks four ids in
 * order. For the include, it finds the included view and wraps it with ToolbarBinding.bind, so the
 * toolbar's views are reached through that nested binding.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.synotia.lemon.R;

public final class ActivityLemonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final FrameLayout navigationContainer;

  /**
   * root and rootView hold the same ConstraintLayout; root is the public handle, while getRoot
   * returns the private one.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  private ActivityLemonBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout dialogRoot,
      @NonNull FrameLayout navigationContainer, @NonNull ConstraintLayout root,
      @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.dialogRoot = dialogRoot;
    this.navigationContainer = navigationContainer;
    this.root = root;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout attributes aren't turned into layout parameters until
   * the view is added somewhere.
   */
  @NonNull
  public static ActivityLemonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLemonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lemon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLemonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failing lookup ends the block; ids are checked as bottom_navigation, dialogRoot,
      // navigation_container, then toolbar_include.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      FrameLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.navigation_container;
      FrameLayout navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar_include;
      // The include is looked up as a plain View by the include's id, then bound as a nested
      // ToolbarBinding.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      // The same rootView is passed twice: once as the private root and once as the public root
      // field.
      return new ActivityLemonBinding((ConstraintLayout) rootView, bottomNavigation, dialogRoot,
          navigationContainer, root, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
