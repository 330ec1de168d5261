/*
 * Binds a LinearLayout-rooted layout holding a Space and two buttons, dialog_privacy and
 * dialog_tac. inflate builds the tree, adds it to the parent only when asked, and returns bind's
 * result. bind finds the three children in order and throws NullPointerException naming the first
 * missing id.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ItemDefaultLoginLegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Space is bound just like the buttons, so its absence also makes bind fail.
   */
  @NonNull
  public final Space dialogButtonSpace;

  @NonNull
  public final Button dialogPrivacy;

  @NonNull
  public final Button dialogTac;

  private ItemDefaultLoginLegalBinding(@NonNull LinearLayout rootView,
      @NonNull Space dialogButtonSpace, @NonNull Button dialogPrivacy, @NonNull Button dialogTac) {
    this.rootView = rootView;
    this.dialogButtonSpace = dialogButtonSpace;
    this.dialogPrivacy = dialogPrivacy;
    this.dialogTac = dialogTac;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultLoginLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultLoginLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_default_login_legal, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultLoginLegalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so on a break it holds the id that failed. For example,
    // with dialog_privacy absent the message ends in id/dialog_privacy and dialog_tac is never
    // checked.
    missingId: {
      id = R.id.dialogButtonSpace;
      Space dialogButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonSpace == null) {
        break missingId;
      }

      id = R.id.dialog_privacy;
      Button dialogPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacy == null) {
        break missingId;
      }

      id = R.id.dialog_tac;
      Button dialogTac = ViewBindings.findChildViewById(rootView, id);
      if (dialogTac == null) {
        break missingId;
      }

      return new ItemDefaultLoginLegalBinding((LinearLayout) rootView, dialogButtonSpace,
          dialogPrivacy, dialogTac);
    }
    // Resolving the name can itself throw Resources.NotFoundException if id is not a defined
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
