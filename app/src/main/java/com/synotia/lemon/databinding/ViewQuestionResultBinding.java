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

/**
 * A view binding for view_question_result.xml.
 */
public final class ViewQuestionResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it as a LinearLayout, so the layout's top element
   * must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQuestionResultIcon;

  @NonNull
  public final TextView tvQuestionResultNumber;

  private ViewQuestionResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQuestionResultIcon, @NonNull TextView tvQuestionResultNumber) {
    this.rootView = rootView;
    this.ivQuestionResultIcon = ivQuestionResultIcon;
    this.tvQuestionResultNumber = tvQuestionResultNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource without a parent.
   *
   * @param inflater The layout inflater.
   * @return The binding for the newly-inflated view.
   */
  @NonNull
  public static ViewQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource.
   * <p>If {@code attachToParent} is set to true, the view will be immediately attached to the
   * parent.
   *
   * @param inflater The layout inflater.
   * @param parent The parent used for the layout parameters and, if requested, attaching.
   * @param attachToParent Whether to attach the view to the parent.
   * @return The binding for the newly-inflated view.
   */
  @NonNull
  public static ViewQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately so that the
    // returned view is the layout's own root, not the parent, which bind then casts.
    View root = inflater.inflate(R.layout.view_question_result, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the views of an already inflated hierarchy.
   *
   * @param rootView The root of the inflated hierarchy.
   * @return The binding object.
   * @throws NullPointerException If a required view is missing.
   */
  @NonNull
  public static ViewQuestionResultBinding bind(@NonNull View rootView) {
      // Holds the id of the current lookup. After a break it names the first required view that
      // was missing, and later views are never searched.
      int id;
missingId: {
      id = R.id.iv_question_result_icon;
      ImageView ivQuestionResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionResultIcon == null) {
        break missingId;
      }

      id = R.id.tv_question_result_number;
      TextView tvQuestionResultNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionResultNumber == null) {
        break missingId;
      }

      return new ViewQuestionResultBinding((LinearLayout) rootView, ivQuestionResultIcon,
          tvQuestionResultNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
