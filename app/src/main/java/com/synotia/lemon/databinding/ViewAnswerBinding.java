/*
 * Binds the answer row layout: inflate creates the view, and bind fetches the icon and text
 * children by ID, throwing if either is absent, then wraps them with the root.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ViewAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswerIcon;

  @NonNull
  public final TextView tvAnswerText;

  /**
   * This is the same LinearLayout as rootView; bind assigns both from the root it receives.
   */
  @NonNull
  public final LinearLayout viewAnswer;

  private ViewAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnswerIcon,
      @NonNull TextView tvAnswerText, @NonNull LinearLayout viewAnswer) {
    this.rootView = rootView;
    this.ivAnswerIcon = ivAnswerIcon;
    this.tvAnswerText = tvAnswerText;
    this.viewAnswer = viewAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_answer, parent, false);
    // A null parent with attachToParent true throws NullPointerException here, while inflation
    // itself accepts a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_answer_icon;
      ImageView ivAnswerIcon = ViewBindings.findChildViewById(rootView, id);
      // The icon is looked up before the text, so when both are missing only iv_answer_icon is
      // named in the exception.
      if (ivAnswerIcon == null) {
        break missingId;
      }

      id = R.id.tv_answer_text;
      TextView tvAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a LinearLayout.
      LinearLayout viewAnswer = (LinearLayout) rootView;

      return new ViewAnswerBinding((LinearLayout) rootView, ivAnswerIcon, tvAnswerText,
          viewAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
