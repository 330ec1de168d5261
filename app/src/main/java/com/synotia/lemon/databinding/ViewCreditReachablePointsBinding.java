/*
 * Binds the view_credit_reachable_points layout, whose LinearLayout root holds twelve required
 * children: text views, progress bars, buttons, an icon, nested linear layouts and spacers. A
 * caller gets an instance either through one of the inflate overloads or by passing an already
 * inflated root to bind. Both paths run the same ordered lookups. The instance holds nothing
 * beyond these final references, so it stays valid as long as the views themselves do.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ViewCreditReachablePointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectedPoints;

  @NonNull
  public final ProgressBar collectedPointsPlaceholder;

  /**
   * A nested LinearLayout found by id below the root; it is a separate view from rootView, which
   * is what getRoot returns.
   */
  @NonNull
  public final LinearLayout linLayRedeemablePointsExplanation;

  @NonNull
  public final TextView points;

  @NonNull
  public final Button pointsOverview;

  @NonNull
  public final ImageView reachablePointsIcon;

  @NonNull
  public final LinearLayout reachablePointsLayout;

  @NonNull
  public final Space reachablePointsLayoutSpace;

  @NonNull
  public final ProgressBar reachablePointsPlaceholder;

  @NonNull
  public final TextView reachablePointsText;

  @NonNull
  public final Button redeemPoints;

  @NonNull
  public final Space redeemPointsBottomSpacing;

  /**
   * Arguments are positional and many share a type: three TextViews, two ProgressBars, two
   * Buttons, two Spaces and two LinearLayouts besides the root. A swap between same-typed
   * arguments in the call from bind would compile and wire fields to the wrong views.
   */
  private ViewCreditReachablePointsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collectedPoints, @NonNull ProgressBar collectedPointsPlaceholder,
      @NonNull LinearLayout linLayRedeemablePointsExplanation, @NonNull TextView points,
      @NonNull Button pointsOverview, @NonNull ImageView reachablePointsIcon,
      @NonNull LinearLayout reachablePointsLayout, @NonNull Space reachablePointsLayoutSpace,
      @NonNull ProgressBar reachablePointsPlaceholder, @NonNull TextView reachablePointsText,
      @NonNull Button redeemPoints, @NonNull Space redeemPointsBottomSpacing) {
    this.rootView = rootView;
    this.collectedPoints = collectedPoints;
    this.collectedPointsPlaceholder = collectedPointsPlaceholder;
    this.linLayRedeemablePointsExplanation = linLayRedeemablePointsExplanation;
    this.points = points;
    this.pointsOverview = pointsOverview;
    this.reachablePointsIcon = reachablePointsIcon;
    this.reachablePointsLayout = reachablePointsLayout;
    this.reachablePointsLayoutSpace = reachablePointsLayoutSpace;
    this.reachablePointsPlaceholder = reachablePointsPlaceholder;
    this.reachablePointsText = reachablePointsText;
    this.redeemPoints = redeemPoints;
    this.redeemPointsBottomSpacing = redeemPointsBottomSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditReachablePointsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes yield no layout params at inflation time,
    // and the container it is later added to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditReachablePointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent generate the root's layout
    // params. An attachToParent of true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_credit_reachable_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditReachablePointsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups run in field order, and only the first absent id is reported even when several are
    // missing. Each view must also be of its declared type: the generic lookup's cast happens at
    // the assignment, so a mismatch throws ClassCastException.
    missingId: {
      id = R.id.collected_points;
      TextView collectedPoints = ViewBindings.findChildViewById(rootView, id);
      if (collectedPoints == null) {
        break missingId;
      }

      id = R.id.collected_points_placeholder;
      ProgressBar collectedPointsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (collectedPointsPlaceholder == null) {
        break missingId;
      }

      id = R.id.lin_lay_redeemable_points_explanation;
      LinearLayout linLayRedeemablePointsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (linLayRedeemablePointsExplanation == null) {
        break missingId;
      }

      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.points_overview;
      Button pointsOverview = ViewBindings.findChildViewById(rootView, id);
      if (pointsOverview == null) {
        break missingId;
      }

      id = R.id.reachable_points_icon;
      ImageView reachablePointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reachablePointsIcon == null) {
        break missingId;
      }

      id = R.id.reachable_points_layout;
      LinearLayout reachablePointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reachablePointsLayout == null) {
        break missingId;
      }

      id = R.id.reachable_points_layout_space;
      Space reachablePointsLayoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (reachablePointsLayoutSpace == null) {
        break missingId;
      }

      id = R.id.reachable_points_placeholder;
      ProgressBar reachablePointsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (reachablePointsPlaceholder == null) {
        break missingId;
      }

      id = R.id.reachable_points_text;
      TextView reachablePointsText = ViewBindings.findChildViewById(rootView, id);
      if (reachablePointsText == null) {
        break missingId;
      }

      id = R.id.redeem_points;
      Button redeemPoints = ViewBindings.findChildViewById(rootView, id);
      if (redeemPoints == null) {
        break missingId;
      }

      id = R.id.redeem_points_bottom_spacing;
      Space redeemPointsBottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (redeemPointsBottomSpacing == null) {
        break missingId;
      }

      // The root itself is cast here, so binding a root whose top view is not a LinearLayout
      // throws ClassCastException after all twelve children were found.
      return new ViewCreditReachablePointsBinding((LinearLayout) rootView, collectedPoints,
          collectedPointsPlaceholder, linLayRedeemablePointsExplanation, points, pointsOverview,
          reachablePointsIcon, reachablePointsLayout, reachablePointsLayoutSpace,
          reachablePointsPlaceholder, reachablePointsText, redeemPoints, redeemPointsBottomSpacing);
    }
    // Example: a layout lacking reachable_points_layout passes the first six lookups and breaks at
    // the seventh. The NullPointerException message then names it in the form
    // package:id/reachable_points_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
