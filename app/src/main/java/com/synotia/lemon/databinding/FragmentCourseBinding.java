/*
 * Gives typed, final references to the widgets of the fragment_course layout, built once per
 * inflated view tree. The two inflate overloads create the tree and delegate to bind. bind
 * resolves each child by id in a fixed order, then either constructs the binding or throws an
 * exception naming the first absent required view. infoScrollView and scrollView are looked up
 * without a check and may be null, so code using them must test them first; every other public
 * field is non-null after a successful bind.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentCourseBinding implements ViewBinding {
  /**
   * Same object as the public root field; kept private and returned through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView assetGrid;

  @NonNull
  public final Button certifyButton;

  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final LinearLayout courseButtonContainer;

  @NonNull
  public final FrameLayout courseOverlay;

  @Nullable
  public final ScrollView infoScrollView;

  @NonNull
  public final Button loadAllButton;

  @NonNull
  public final CardView mandatoryIcon;

  /**
   * Declared as a Button, so the view with this id in the layout must be a Button, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button pointsTextView;

  @NonNull
  public final Button requestApprovalButton;

  @NonNull
  public final TextView requestApprovalText;

  @NonNull
  public final CardView requestApprovalView;

  @NonNull
  public final FrameLayout root;

  /**
   * A NestedScrollView, unlike infoScrollView, which is a platform ScrollView; both are optional
   * and may be null.
   */
  @Nullable
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subheaderTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button trainButton;

  private FragmentCourseBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView assetGrid,
      @NonNull Button certifyButton, @NonNull TextView contentDescription,
      @NonNull LinearLayout courseButtonContainer, @NonNull FrameLayout courseOverlay,
      @Nullable ScrollView infoScrollView, @NonNull Button loadAllButton,
      @NonNull CardView mandatoryIcon, @NonNull Button pointsTextView,
      @NonNull Button requestApprovalButton, @NonNull TextView requestApprovalText,
      @NonNull CardView requestApprovalView, @NonNull FrameLayout root,
      @Nullable NestedScrollView scrollView, @NonNull TextView subheaderTextView,
      @NonNull TextView titleTextView, @NonNull Button trainButton) {
    this.rootView = rootView;
    this.assetGrid = assetGrid;
    this.certifyButton = certifyButton;
    this.contentDescription = contentDescription;
    this.courseButtonContainer = courseButtonContainer;
    this.courseOverlay = courseOverlay;
    this.infoScrollView = infoScrollView;
    this.loadAllButton = loadAllButton;
    this.mandatoryIcon = mandatoryIcon;
    this.pointsTextView = pointsTextView;
    this.requestApprovalButton = requestApprovalButton;
    this.requestApprovalText = requestApprovalText;
    this.requestApprovalView = requestApprovalView;
    this.root = root;
    this.scrollView = scrollView;
    this.subheaderTextView = subheaderTextView;
    this.titleTextView = titleTextView;
    this.trainButton = trainButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached; parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // id tracks the lookup in progress, so the code after the block can report which required
      // view was missing.
      id = R.id.asset_grid;
      RecyclerView assetGrid = ViewBindings.findChildViewById(rootView, id);
      if (assetGrid == null) {
        break missingId;
      }

      id = R.id.certify_button;
      Button certifyButton = ViewBindings.findChildViewById(rootView, id);
      if (certifyButton == null) {
        break missingId;
      }

      id = R.id.contentDescription;
      TextView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.course_button_container;
      LinearLayout courseButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseButtonContainer == null) {
        break missingId;
      }

      id = R.id.course_overlay;
      FrameLayout courseOverlay = ViewBindings.findChildViewById(rootView, id);
      if (courseOverlay == null) {
        break missingId;
      }

      // No null check follows, so a missing infoScrollView leaves the field null instead of
      // failing bind.
      id = R.id.infoScrollView;
      ScrollView infoScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loadAllButton;
      Button loadAllButton = ViewBindings.findChildViewById(rootView, id);
      if (loadAllButton == null) {
        break missingId;
      }

      id = R.id.mandatory_icon;
      CardView mandatoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIcon == null) {
        break missingId;
      }

      id = R.id.pointsTextView;
      Button pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.request_approval_button;
      Button requestApprovalButton = ViewBindings.findChildViewById(rootView, id);
      if (requestApprovalButton == null) {
        break missingId;
      }

      id = R.id.request_approval_text;
      TextView requestApprovalText = ViewBindings.findChildViewById(rootView, id);
      if (requestApprovalText == null) {
        break missingId;
      }

      id = R.id.request_approval_view;
      CardView requestApprovalView = ViewBindings.findChildViewById(rootView, id);
      if (requestApprovalView == null) {
        break missingId;
      }

      // Cast rather than looked up; this throws ClassCastException if rootView is not a
      // FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.subheaderTextView;
      TextView subheaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheaderTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.train_button;
      Button trainButton = ViewBindings.findChildViewById(rootView, id);
      if (trainButton == null) {
        break missingId;
      }

      // All required checks have passed here; the first constructor argument and root are the same
      // view.
      return new FragmentCourseBinding((FrameLayout) rootView, assetGrid, certifyButton,
          contentDescription, courseButtonContainer, courseOverlay, infoScrollView, loadAllButton,
          mandatoryIcon, pointsTextView, requestApprovalButton, requestApprovalText,
          requestApprovalView, root, scrollView, subheaderTextView, titleTextView, trainButton);
    }
    // Only reached through a break, when id holds the first missing required view in lookup order;
    // for example, R.id.asset_grid if the grid is absent, since that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
