/*
 * Binds the manage_content_header layout to typed fields: a LinearLayout holding three buttons and
 * a used-space TextView. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each child by id
 * and builds the holder only when all four are found. The fields are final, so a binding keeps the
 * views of one inflation and is never repointed.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ManageContentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button profileDeleteAllButton;

  @NonNull
  public final Button profileLoadAllButton;

  @NonNull
  public final Button profileRemoveLearningProgress;

  @NonNull
  public final TextView usedSpace;

  private ManageContentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Button profileDeleteAllButton, @NonNull Button profileLoadAllButton,
      @NonNull Button profileRemoveLearningProgress, @NonNull TextView usedSpace) {
    this.rootView = rootView;
    this.profileDeleteAllButton = profileDeleteAllButton;
    this.profileLoadAllButton = profileLoadAllButton;
    this.profileRemoveLearningProgress = profileRemoveLearningProgress;
    this.usedSpace = usedSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is always left false here and done below, so a null parent with attachToParent
    // true fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.manage_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageContentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_delete_all_button;
      Button profileDeleteAllButton = ViewBindings.findChildViewById(rootView, id);
      if (profileDeleteAllButton == null) {
        break missingId;
      }

      id = R.id.profile_load_all_button;
      Button profileLoadAllButton = ViewBindings.findChildViewById(rootView, id);
      if (profileLoadAllButton == null) {
        break missingId;
      }

      id = R.id.profile_remove_learning_progress;
      Button profileRemoveLearningProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileRemoveLearningProgress == null) {
        break missingId;
      }

      id = R.id.used_space;
      TextView usedSpace = ViewBindings.findChildViewById(rootView, id);
      if (usedSpace == null) {
        break missingId;
      }

      return new ManageContentHeaderBinding((LinearLayout) rootView, profileDeleteAllButton,
          profileLoadAllButton, profileRemoveLearningProgress, usedSpace);
    }
    // Reached only after a break, with id holding the first lookup that returned null. For a
    // layout lacking used_space, the message ends in that view's full resource name, in the
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
