/*
 * Binds the login layout, activity_login, to typed fields: the mail and password inputs, the
 * login, legal and password-forgotten buttons, and a frame named dialogRoot. inflate builds the
 * view tree and delegates to bind. bind checks six ids in a fixed order and either returns a
 * complete binding or throws, naming the first absent id; there is no partial result.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final Button legalButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button passwordForgottenButton;

  @NonNull
  public final EditText userMail;

  /**
   * Private; bind is its only caller, and only after every lookup succeeded.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogRoot,
      @NonNull Button legalButton, @NonNull Button loginButton, @NonNull EditText password,
      @NonNull Button passwordForgottenButton, @NonNull EditText userMail) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.legalButton = legalButton;
    this.loginButton = loginButton;
    this.password = password;
    this.passwordForgottenButton = passwordForgottenButton;
    this.userMail = userMail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens in the next
    // step, so the returned root is the same view either way.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces six nested ifs: any null lookup breaks out to the throw below,
    // skipping the constructor.
    missingId: {
      id = R.id.dialogRoot;
      FrameLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.legal_button;
      Button legalButton = ViewBindings.findChildViewById(rootView, id);
      if (legalButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_forgotten_button;
      Button passwordForgottenButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordForgottenButton == null) {
        break missingId;
      }

      // user_mail is checked last, so if both inputs were missing, the error would name password,
      // which is looked up earlier.
      id = R.id.user_mail;
      EditText userMail = ViewBindings.findChildViewById(rootView, id);
      if (userMail == null) {
        break missingId;
      }

      return new ActivityLoginBinding((FrameLayout) rootView, dialogRoot, legalButton, loginButton,
          password, passwordForgottenButton, userMail);
    }
    // getResourceName throws Resources.NotFoundException for an id with no name; ids from R
    // resolve to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
