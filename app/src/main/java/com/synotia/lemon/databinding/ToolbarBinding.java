/*
 * Holds typed references to the views of the toolbar layout so callers avoid repeated ID lookups.
 * Either inflate overload creates the layout and hands the root to bind. bind looks up each child
 * by ID and builds one immutable instance; it can also be called on a root inflated elsewhere.
 * Nullable views may be absent and are stored as null, while any absent required view makes bind
 * throw before an instance exists.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.view.CircleImageView;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CircleImageView ivToolbarUserProfile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * toolbarAlpha, toolbarBackText and toolbarUserName are looked up without a null check, so
   * callers must test them before use.
   */
  @Nullable
  public final View toolbarAlpha;

  @NonNull
  public final RelativeLayout toolbarBack;

  @Nullable
  public final TextView toolbarBackText;

  @NonNull
  public final ImageView toolbarIcon;

  @NonNull
  public final RelativeLayout toolbarSearch;

  @NonNull
  public final RelativeLayout toolbarShare;

  @NonNull
  public final ProgressBar toolbarSpinner;

  @NonNull
  public final LinearLayout toolbarUser;

  @Nullable
  public final TextView toolbarUserName;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull CircleImageView ivToolbarUserProfile,
      @NonNull Toolbar toolbar, @Nullable View toolbarAlpha, @NonNull RelativeLayout toolbarBack,
      @Nullable TextView toolbarBackText, @NonNull ImageView toolbarIcon,
      @NonNull RelativeLayout toolbarSearch, @NonNull RelativeLayout toolbarShare,
      @NonNull ProgressBar toolbarSpinner, @NonNull LinearLayout toolbarUser,
      @Nullable TextView toolbarUserName) {
    this.rootView = rootView;
    this.ivToolbarUserProfile = ivToolbarUserProfile;
    this.toolbar = toolbar;
    this.toolbarAlpha = toolbarAlpha;
    this.toolbarBack = toolbarBack;
    this.toolbarBackText = toolbarBackText;
    this.toolbarIcon = toolbarIcon;
    this.toolbarSearch = toolbarSearch;
    this.toolbarShare = toolbarShare;
    this.toolbarSpinner = toolbarSpinner;
    this.toolbarUser = toolbarUser;
    this.toolbarUserName = toolbarUserName;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand lets parent supply layout params during
    // inflation, while attachment depends only on attachToParent. Parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its ID in id. A break out of this labeled block therefore
    // leaves id naming the first missing view, and the code after the block turns it into the
    // error message.
    missingId: {
      id = R.id.iv_toolbar_user_profile;
      CircleImageView ivToolbarUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarUserProfile == null) {
        break missingId;
      }

      // The root itself is the toolbar, so this cast throws ClassCastException if bind receives a
      // view of another class. The cast runs only after the profile image lookup has succeeded,
      // and rootView and toolbar end up as the same object.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarAlpha;
      // There is no null check, so a missing toolbarAlpha leaves the field null. The next lookup
      // overwrites id, so this ID is never the one reported.
      View toolbarAlpha = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbarBack;
      RelativeLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarBackText;
      TextView toolbarBackText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbarIcon;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.toolbarSearch;
      RelativeLayout toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbarShare;
      RelativeLayout toolbarShare = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShare == null) {
        break missingId;
      }

      id = R.id.toolbarSpinner;
      ProgressBar toolbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpinner == null) {
        break missingId;
      }

      id = R.id.toolbarUser;
      LinearLayout toolbarUser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUser == null) {
        break missingId;
      }

      id = R.id.toolbarUserName;
      TextView toolbarUserName = ViewBindings.findChildViewById(rootView, id);

      return new ToolbarBinding((Toolbar) rootView, ivToolbarUserProfile, toolbar, toolbarAlpha,
          toolbarBack, toolbarBackText, toolbarIcon, toolbarSearch, toolbarShare, toolbarSpinner,
          toolbarUser, toolbarUserName);
    }
    // getResourceName gives the package:type/entry form, so a missing toolbarBack yields "Missing
    // required view with ID: " followed by a name ending in ":id/toolbarBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
