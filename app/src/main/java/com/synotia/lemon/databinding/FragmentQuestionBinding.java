/*
 * Holds typed references to the views of the fragment_question layout, whose root is a
 * LinearLayout. Both inflate methods inflate that layout and pass the result to bind. bind looks
 * up each view by id below the root in a fixed order and returns the binding only when every
 * required view is found. The lookup order decides which id the exception names, because the first
 * required view found missing stops binding. Three views, layoutBottomDynamic, ll and scrollView,
 * are optional and stay null when absent.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.generic.ProgressBar;

public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so a root of another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuestionExplanation;

  @NonNull
  public final Button btnQuestionNext;

  @NonNull
  public final ImageView ivQuestionImage;

  /**
   * Null when the inflated layout has no view with this id, as with ll and scrollView, so callers
   * must check before use.
   */
  @Nullable
  public final LinearLayout layoutBottomDynamic;

  @Nullable
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llQuestionContent;

  /**
   * Uses the app's own ProgressBar class from the generic package, unlike timerProgressBar.
   * timerProgressBar is the platform widget and is written with its full name because the simple
   * name ProgressBar already refers to the app class in this file.
   */
  @NonNull
  public final ProgressBar pbQuestion;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final ConstraintLayout remainingTimeContainer;

  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final android.widget.ProgressBar timerProgressBar;

  @NonNull
  public final TextView tvQuestionMultiHint;

  @NonNull
  public final TextView tvQuestionProgress;

  @NonNull
  public final TextView tvQuestionTitle;

  private FragmentQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQuestionExplanation, @NonNull Button btnQuestionNext,
      @NonNull ImageView ivQuestionImage, @Nullable LinearLayout layoutBottomDynamic,
      @Nullable LinearLayout ll, @NonNull LinearLayout llQuestionContent,
      @NonNull ProgressBar pbQuestion, @NonNull TextView remainingTime,
      @NonNull ConstraintLayout remainingTimeContainer, @Nullable NestedScrollView scrollView,
      @NonNull android.widget.ProgressBar timerProgressBar, @NonNull TextView tvQuestionMultiHint,
      @NonNull TextView tvQuestionProgress, @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.btnQuestionExplanation = btnQuestionExplanation;
    this.btnQuestionNext = btnQuestionNext;
    this.ivQuestionImage = ivQuestionImage;
    this.layoutBottomDynamic = layoutBottomDynamic;
    this.ll = ll;
    this.llQuestionContent = llQuestionContent;
    this.pbQuestion = pbQuestion;
    this.remainingTime = remainingTime;
    this.remainingTimeContainer = remainingTimeContainer;
    this.scrollView = scrollView;
    this.timerProgressBar = timerProgressBar;
    this.tvQuestionMultiHint = tvQuestionMultiHint;
    this.tvQuestionProgress = tvQuestionProgress;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the view is added to parent
    // afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup breaks out of this block on null; only when all pass does the method
    // return from inside it, so code after the block runs only for a missing view.
    missingId: {
      id = R.id.btn_question_explanation;
      // findChildViewById is generic, so the assignment casts the found view to Button; a view
      // with this id of another class throws ClassCastException rather than returning null.
      Button btnQuestionExplanation = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionExplanation == null) {
        break missingId;
      }

      id = R.id.btn_question_next;
      Button btnQuestionNext = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestionNext == null) {
        break missingId;
      }

      id = R.id.iv_question_image;
      ImageView ivQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_dynamic;
      // No null check: this view, like ll and scrollView, may be absent.
      LinearLayout layoutBottomDynamic = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_question_content;
      LinearLayout llQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionContent == null) {
        break missingId;
      }

      id = R.id.pb_question;
      // Resolved as the app's ProgressBar, so a view with this id must be of that class.
      ProgressBar pbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (pbQuestion == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.remainingTimeContainer;
      ConstraintLayout remainingTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.timerProgressBar;
      android.widget.ProgressBar timerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (timerProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_question_multi_hint;
      TextView tvQuestionMultiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionMultiHint == null) {
        break missingId;
      }

      id = R.id.tv_question_progress;
      TextView tvQuestionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionProgress == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      return new FragmentQuestionBinding((LinearLayout) rootView, btnQuestionExplanation,
          btnQuestionNext, ivQuestionImage, layoutBottomDynamic, ll, llQuestionContent, pbQuestion,
          remainingTime, remainingTimeContainer, scrollView, timerProgressBar, tvQuestionMultiHint,
          tvQuestionProgress, tvQuestionTitle);
    }
    // id holds the last id tried, which is the missing one. For example, if tv_question_title is
    // absent, every earlier check passed and the message ends with its full resource name, in the
    // form package:id/tv_question_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
