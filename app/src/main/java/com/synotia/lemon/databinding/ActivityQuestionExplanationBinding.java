/*
 * Binds the question explanation layout, activity_question_explanation, giving typed access to a
 * WebView, a progress bar and a close button under a RelativeLayout root; inflate delegates to
 * bind, which requires all three views.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ActivityQuestionExplanationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webView;

  /**
   * Each field is final and set once here, so a binding never changes which views it refers to.
   */
  private ActivityQuestionExplanationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton close, @NonNull ProgressBar progress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout parameters are dropped; use the three-argument
    // overload when the parent type matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionExplanationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched in the order close, progress, webView; findChildViewById returns null when the id
      // isn't found, which triggers the break.
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityQuestionExplanationBinding((RelativeLayout) rootView, close, progress,
          webView);
    }
    // The message joins a fixed prefix with the resource name; an absent WebView, for example, is
    // reported with a full name ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
