/*
 * Binds the change-password form: three EditTexts for the old password and for the new one typed
 * twice, plus a rules button. bind finds each view by ID and builds a binding only when all four
 * exist. The two inflate overloads only create the root and pass it to bind.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ViewChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * newPassword1 and newPassword2 are held as separate fields, and nothing here compares their
   * contents.
   */
  @NonNull
  public final EditText newPassword1;

  @NonNull
  public final EditText newPassword2;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final Button passwordRules;

  private ViewChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText newPassword1, @NonNull EditText newPassword2, @NonNull EditText oldPassword,
      @NonNull Button passwordRules) {
    this.rootView = rootView;
    this.newPassword1 = newPassword1;
    this.newPassword2 = newPassword2;
    this.oldPassword = oldPassword;
    this.passwordRules = passwordRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params unless attachToParent is true; in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.view_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run new_password1, new_password2, old_password, password_rules. If
      // new_password2 and password_rules are both absent, the exception names only new_password2.
      id = R.id.new_password1;
      EditText newPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (newPassword1 == null) {
        break missingId;
      }

      id = R.id.new_password2;
      EditText newPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (newPassword2 == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password_rules;
      Button passwordRules = ViewBindings.findChildViewById(rootView, id);
      if (passwordRules == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // all four children were found.
      return new ViewChangePasswordBinding((LinearLayout) rootView, newPassword1, newPassword2,
          oldPassword, passwordRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
