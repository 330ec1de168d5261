/*
 * Gives typed access to the view_credit_default layout, which is a LinearLayout root holding one
 * TextView and one Button. Both inflate overloads lead into bind. bind looks the two children up
 * by id and only then builds an instance, so a binding it returns has no null field.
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

public final class ViewCreditDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountBalanceText;

  @NonNull
  public final Button profileRedeemPoints;

  private ViewCreditDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountBalanceText, @NonNull Button profileRedeemPoints) {
    this.rootView = rootView;
    this.accountBalanceText = accountBalanceText;
    this.profileRedeemPoints = profileRedeemPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params for the root are generated from it.
    // Attaching is handled separately: when attachToParent is true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.view_credit_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditDefaultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.account_balance_text;
      TextView accountBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceText == null) {
        break missingId;
      }

      id = R.id.profile_redeem_points;
      Button profileRedeemPoints = ViewBindings.findChildViewById(rootView, id);
      if (profileRedeemPoints == null) {
        break missingId;
      }

      return new ViewCreditDefaultBinding((LinearLayout) rootView, accountBalanceText,
          profileRedeemPoints);
    }
    // Example: if account_balance_text exists but profile_redeem_points does not, id still holds
    // the second id here, so the message ends with a name of the form
    // package:id/profile_redeem_points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
