/*
 * Binds the widgets of the fragment_credit_overview layout into final fields after inflation.
 * inflate creates the tree and calls bind, which looks up each id in order. Every view except
 * flFragmentCreditOverview is required, and bind throws a NullPointerException naming the first
 * required view it cannot find.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentCreditOverviewBinding implements ViewBinding {
  /**
   * Shares its object with the public root field; both refer to the FrameLayout passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only optional view here: it is looked up without a check, so it is null when the tree
   * lacks it.
   */
  @Nullable
  public final ConstraintLayout flFragmentCreditOverview;

  @NonNull
  public final LinearLayout linLayPointDetail;

  @NonNull
  public final ProgressBar pbFragmentCreditOverview;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvFragmentCreditOverviewContent;

  @NonNull
  public final TextView tvFragmentCreditOverviewError;

  @NonNull
  public final TextView tvFragmentCreditOverviewPoints;

  private FragmentCreditOverviewBinding(@NonNull FrameLayout rootView,
      @Nullable ConstraintLayout flFragmentCreditOverview,
      @NonNull LinearLayout linLayPointDetail, @NonNull ProgressBar pbFragmentCreditOverview,
      @NonNull FrameLayout root, @NonNull RecyclerView rvFragmentCreditOverviewContent,
      @NonNull TextView tvFragmentCreditOverviewError,
      @NonNull TextView tvFragmentCreditOverviewPoints) {
    this.rootView = rootView;
    this.flFragmentCreditOverview = flFragmentCreditOverview;
    this.linLayPointDetail = linLayPointDetail;
    this.pbFragmentCreditOverview = pbFragmentCreditOverview;
    this.root = root;
    this.rvFragmentCreditOverviewContent = rvFragmentCreditOverviewContent;
    this.tvFragmentCreditOverviewError = tvFragmentCreditOverviewError;
    this.tvFragmentCreditOverviewPoints = tvFragmentCreditOverviewPoints;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching, if requested, is done by the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditOverviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_fragment_credit_overview;
      // No null check follows, matching the nullable field.
      ConstraintLayout flFragmentCreditOverview = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lin_lay_point_detail;
      LinearLayout linLayPointDetail = ViewBindings.findChildViewById(rootView, id);
      if (linLayPointDetail == null) {
        break missingId;
      }

      id = R.id.pb_fragment_credit_overview;
      ProgressBar pbFragmentCreditOverview = ViewBindings.findChildViewById(rootView, id);
      if (pbFragmentCreditOverview == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a FrameLayout; this happens only after the
      // two lookups above have succeeded, since a missing one breaks out first.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rv_fragment_credit_overview_content;
      RecyclerView rvFragmentCreditOverviewContent = ViewBindings.findChildViewById(rootView, id);
      if (rvFragmentCreditOverviewContent == null) {
        break missingId;
      }

      id = R.id.tv_fragment_credit_overview_error;
      TextView tvFragmentCreditOverviewError = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCreditOverviewError == null) {
        break missingId;
      }

      id = R.id.tv_fragment_credit_overview_points;
      TextView tvFragmentCreditOverviewPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCreditOverviewPoints == null) {
        break missingId;
      }

      return new FragmentCreditOverviewBinding((FrameLayout) rootView, flFragmentCreditOverview,
          linLayPointDetail, pbFragmentCreditOverview, root, rvFragmentCreditOverviewContent,
          tvFragmentCreditOverviewError, tvFragmentCreditOverviewPoints);
    }
    // id is the last required id tried; for example, if lin_lay_point_detail is absent, nothing
    // after it is looked up and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
