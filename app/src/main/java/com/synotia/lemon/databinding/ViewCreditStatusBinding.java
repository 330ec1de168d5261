/*
 * Binds the view_credit_status layout: a LinearLayout root with seven required children, one of
 * them the app's own StepProgressBar view. inflate creates the view tree from the layout resource
 * and hands it to bind, and bind can also take a root inflated elsewhere. Every child is located
 * by id before the private constructor runs, so a returned binding has all fields set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.view.StepProgressBar;

public final class ViewCreditStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreditStatusPointsOverview;

  /**
   * Typed as the app's StepProgressBar, so the layout element with this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final StepProgressBar spbCreditStatusProgress;

  @NonNull
  public final TextView tvCreditStatusPoints;

  @NonNull
  public final TextView tvCreditStatusRemainingPoints;

  @NonNull
  public final TextView tvCreditStatusStatus;

  @NonNull
  public final ImageView viewCreditStatusBackground;

  @NonNull
  public final LinearLayout viewCreditStatusLayout;

  /**
   * Three TextView parameters sit next to each other: points, remaining points and status. Their
   * order here must match the call in bind, because the compiler cannot catch a swap.
   */
  private ViewCreditStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreditStatusPointsOverview,
      @NonNull StepProgressBar spbCreditStatusProgress, @NonNull TextView tvCreditStatusPoints,
      @NonNull TextView tvCreditStatusRemainingPoints, @NonNull TextView tvCreditStatusStatus,
      @NonNull ImageView viewCreditStatusBackground, @NonNull LinearLayout viewCreditStatusLayout) {
    this.rootView = rootView;
    this.btnCreditStatusPointsOverview = btnCreditStatusPointsOverview;
    this.spbCreditStatusProgress = spbCreditStatusProgress;
    this.tvCreditStatusPoints = tvCreditStatusPoints;
    this.tvCreditStatusRemainingPoints = tvCreditStatusRemainingPoints;
    this.tvCreditStatusStatus = tvCreditStatusStatus;
    this.viewCreditStatusBackground = viewCreditStatusBackground;
    this.viewCreditStatusLayout = viewCreditStatusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_credit_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The lookup order decides which id is reported. If both tv_credit_status_status and
    // view_credit_status_layout are missing, only tv_credit_status_status appears in the message,
    // because the block is left at the first failure.
    missingId: {
      id = R.id.btn_credit_status_points_overview;
      Button btnCreditStatusPointsOverview = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditStatusPointsOverview == null) {
        break missingId;
      }

      id = R.id.spb_credit_status_progress;
      StepProgressBar spbCreditStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (spbCreditStatusProgress == null) {
        break missingId;
      }

      id = R.id.tv_credit_status_points;
      TextView tvCreditStatusPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditStatusPoints == null) {
        break missingId;
      }

      id = R.id.tv_credit_status_remaining_points;
      TextView tvCreditStatusRemainingPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditStatusRemainingPoints == null) {
        break missingId;
      }

      id = R.id.tv_credit_status_status;
      TextView tvCreditStatusStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditStatusStatus == null) {
        break missingId;
      }

      id = R.id.view_credit_status_background;
      ImageView viewCreditStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewCreditStatusBackground == null) {
        break missingId;
      }

      id = R.id.view_credit_status_layout;
      LinearLayout viewCreditStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewCreditStatusLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all seven children were found, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ViewCreditStatusBinding((LinearLayout) rootView, btnCreditStatusPointsOverview,
          spbCreditStatusProgress, tvCreditStatusPoints, tvCreditStatusRemainingPoints,
          tvCreditStatusStatus, viewCreditStatusBackground, viewCreditStatusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
