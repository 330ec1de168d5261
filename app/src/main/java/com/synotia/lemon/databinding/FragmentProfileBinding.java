/*
 * Binds the fragment_profile layout, a FrameLayout root with sixteen views looked up by id. These
 * are text fields, buttons, the profile image and its button, and several layout groups. The
 * inflate methods build the view tree and pass its root to bind. bind checks every view in turn
 * and stops at the first missing one with a NullPointerException naming it. The root is exposed
 * twice, through getRoot and through the public field root, and both hold the same object.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.view.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout accountBalanceGroup;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout flCreditView;

  @NonNull
  public final Button legalButton;

  @NonNull
  public final TextView lemonCopyrightText;

  @NonNull
  public final TextView mailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button profileChangePassword;

  @NonNull
  public final Button profileDeleteButton;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageButton profileImageBtn;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final Button profileLogout;

  @NonNull
  public final Button profileManageContent;

  @NonNull
  public final Button profileSupportButton;

  /**
   * Set from the root view itself in bind, not from a lookup, so root and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * The constructor takes eighteen positional parameters, several of the same type: six Buttons,
   * four TextViews and four FrameLayouts. bind must keep this order, because swapping two Buttons
   * would still compile and wire the wrong view.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout accountBalanceGroup, @NonNull TextView appVersion,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout flCreditView,
      @NonNull Button legalButton, @NonNull TextView lemonCopyrightText, @NonNull TextView mailText,
      @NonNull TextView nameText, @NonNull Button profileChangePassword,
      @NonNull Button profileDeleteButton, @NonNull CircleImageView profileImage,
      @NonNull ImageButton profileImageBtn, @NonNull LinearLayout profileLayout,
      @NonNull Button profileLogout, @NonNull Button profileManageContent,
      @NonNull Button profileSupportButton, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.accountBalanceGroup = accountBalanceGroup;
    this.appVersion = appVersion;
    this.contentFrame = contentFrame;
    this.flCreditView = flCreditView;
    this.legalButton = legalButton;
    this.lemonCopyrightText = lemonCopyrightText;
    this.mailText = mailText;
    this.nameText = nameText;
    this.profileChangePassword = profileChangePassword;
    this.profileDeleteButton = profileDeleteButton;
    this.profileImage = profileImage;
    this.profileImageBtn = profileImageBtn;
    this.profileLayout = profileLayout;
    this.profileLogout = profileLogout;
    this.profileManageContent = profileManageContent;
    this.profileSupportButton = profileSupportButton;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // This form takes no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each of the sixteen lookups below first stores its id, then breaks out on null, so the code
    // after the block knows which id failed. The lookups run in alphabetical order of id. With
    // mail_text and profile_logout both absent, the exception names mail_text, and only after that
    // view is added to the layout does profile_logout show up.
    missingId: {
      id = R.id.account_balance_group;
      LinearLayout accountBalanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceGroup == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.fl_credit_view;
      FrameLayout flCreditView = ViewBindings.findChildViewById(rootView, id);
      if (flCreditView == null) {
        break missingId;
      }

      id = R.id.legal_button;
      Button legalButton = ViewBindings.findChildViewById(rootView, id);
      if (legalButton == null) {
        break missingId;
      }

      id = R.id.lemon_copyright_text;
      TextView lemonCopyrightText = ViewBindings.findChildViewById(rootView, id);
      if (lemonCopyrightText == null) {
        break missingId;
      }

      id = R.id.mail_text;
      TextView mailText = ViewBindings.findChildViewById(rootView, id);
      if (mailText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.profile_change_password;
      Button profileChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (profileChangePassword == null) {
        break missingId;
      }

      id = R.id.profile_delete_button;
      Button profileDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (profileDeleteButton == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The lookup only checks that a view with this id exists. A view of another class under this
      // id fails at this assignment with a ClassCastException.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_btn;
      ImageButton profileImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileImageBtn == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profile_logout;
      Button profileLogout = ViewBindings.findChildViewById(rootView, id);
      if (profileLogout == null) {
        break missingId;
      }

      id = R.id.profile_manage_content;
      Button profileManageContent = ViewBindings.findChildViewById(rootView, id);
      if (profileManageContent == null) {
        break missingId;
      }

      id = R.id.profile_support_button;
      Button profileSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSupportButton == null) {
        break missingId;
      }

      // The root is not looked up; the view passed in is reused. This cast, like the one below,
      // requires the layout's root to be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentProfileBinding((FrameLayout) rootView, accountBalanceGroup, appVersion,
          contentFrame, flCreditView, legalButton, lemonCopyrightText, mailText, nameText,
          profileChangePassword, profileDeleteButton, profileImage, profileImageBtn, profileLayout,
          profileLogout, profileManageContent, profileSupportButton, root);
    }
    // Reached only after a break. getResourceName turns the stored int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
