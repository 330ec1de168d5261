/*
 * Holds typed references to the views of the fragment_profile_manage_content layout, whose root is
 * a FrameLayout. Both inflate methods inflate that layout and end in bind, and callers can also
 * pass an already inflated view to bind directly. bind looks up each view by id below the root.
 * Only the RecyclerView is required, so a missing one stops binding with an exception. The header
 * include, the three buttons and the used-space text stay null when absent.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentProfileManageContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as the public field root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when no content_header_include view exists; otherwise it wraps that view in its own
   * ManageContentHeaderBinding.
   */
  @Nullable
  public final ManageContentHeaderBinding contentHeaderInclude;

  @Nullable
  public final Button profileDeleteAllButton;

  @Nullable
  public final Button profileLoadAllButton;

  @Nullable
  public final Button profileRemoveLearningProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout root;

  @Nullable
  public final TextView usedSpace;

  private FragmentProfileManageContentBinding(@NonNull FrameLayout rootView,
      @Nullable ManageContentHeaderBinding contentHeaderInclude,
      @Nullable Button profileDeleteAllButton, @Nullable Button profileLoadAllButton,
      @Nullable Button profileRemoveLearningProgress, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout root, @Nullable TextView usedSpace) {
    this.rootView = rootView;
    this.contentHeaderInclude = contentHeaderInclude;
    this.profileDeleteAllButton = profileDeleteAllButton;
    this.profileLoadAllButton = profileLoadAllButton;
    this.profileRemoveLearningProgress = profileRemoveLearningProgress;
    this.recyclerView = recyclerView;
    this.root = root;
    this.usedSpace = usedSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileManageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileManageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params suited to it;
    // attachToRoot is false, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_profile_manage_content, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileManageContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      View contentHeaderInclude;
      id = R.id.content_header_include;
      contentHeaderInclude = ViewBindings.findChildViewById(rootView, id);
      // The include is bound only when its view is found, so a missing include gives a null field
      // rather than an exception.
      ManageContentHeaderBinding binding_contentHeaderInclude = contentHeaderInclude != null
          ? ManageContentHeaderBinding.bind(contentHeaderInclude) : null;

      id = R.id.profile_delete_all_button;
      Button profileDeleteAllButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.profile_load_all_button;
      Button profileLoadAllButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.profile_remove_learning_progress;
      Button profileRemoveLearningProgress = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      // recyclerView is the one required view here; if it is absent, id still holds
      // R.id.recyclerView when the block is left, so the exception names it.
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.used_space;
      TextView usedSpace = ViewBindings.findChildViewById(rootView, id);

      return new FragmentProfileManageContentBinding((FrameLayout) rootView,
          binding_contentHeaderInclude, profileDeleteAllButton, profileLoadAllButton,
          profileRemoveLearningProgress, recyclerView, root, usedSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
