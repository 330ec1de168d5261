/*
 * Binds the view_holder_points_booking_category layout: a LinearLayout root holding an ImageView,
 * a nested LinearLayout, a RecyclerView and two TextViews. inflate produces the tree and bind
 * resolves each child by id, so the returned instance carries a nested list view alongside its
 * text and image views. bind only finds the RecyclerView; it sets no adapter or layout manager on
 * it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ViewHolderPointsBookingCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewHolderPointsBookingCategoryArrow;

  @NonNull
  public final LinearLayout llViewHolderPointsBookingCategory;

  /**
   * Resolved as it is from the layout. Any adapter it needs must be attached by the caller, since
   * bind attaches none.
   */
  @NonNull
  public final RecyclerView rvViewHolderPointsBookingCategoryItems;

  @NonNull
  public final TextView tvViewHolderPointsBookingCategoryPoints;

  @NonNull
  public final TextView tvViewHolderPointsBookingCategoryTitle;

  /**
   * The two TextView parameters, points then title, are adjacent and positional, so their order
   * must match the call in bind exactly.
   */
  private ViewHolderPointsBookingCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivViewHolderPointsBookingCategoryArrow,
      @NonNull LinearLayout llViewHolderPointsBookingCategory,
      @NonNull RecyclerView rvViewHolderPointsBookingCategoryItems,
      @NonNull TextView tvViewHolderPointsBookingCategoryPoints,
      @NonNull TextView tvViewHolderPointsBookingCategoryTitle) {
    this.rootView = rootView;
    this.ivViewHolderPointsBookingCategoryArrow = ivViewHolderPointsBookingCategoryArrow;
    this.llViewHolderPointsBookingCategory = llViewHolderPointsBookingCategory;
    this.rvViewHolderPointsBookingCategoryItems = rvViewHolderPointsBookingCategoryItems;
    this.tvViewHolderPointsBookingCategoryPoints = tvViewHolderPointsBookingCategoryPoints;
    this.tvViewHolderPointsBookingCategoryTitle = tvViewHolderPointsBookingCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPointsBookingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPointsBookingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When inflating RecyclerView items, attachToParent must stay false, since RecyclerView
    // attaches item views itself. The parent is still passed so the root gets matching layout
    // params.
    View root = inflater.inflate(R.layout.view_holder_points_booking_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPointsBookingCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The five lookups run in field order. The first absent id ends the search, so later ids are
    // neither checked nor reported.
    missingId: {
      id = R.id.iv_view_holder_points_booking_category_arrow;
      ImageView ivViewHolderPointsBookingCategoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivViewHolderPointsBookingCategoryArrow == null) {
        break missingId;
      }

      id = R.id.ll_view_holder_points_booking_category;
      LinearLayout llViewHolderPointsBookingCategory = ViewBindings.findChildViewById(rootView, id);
      if (llViewHolderPointsBookingCategory == null) {
        break missingId;
      }

      id = R.id.rv_view_holder_points_booking_category_items;
      RecyclerView rvViewHolderPointsBookingCategoryItems = ViewBindings.findChildViewById(rootView, id);
      if (rvViewHolderPointsBookingCategoryItems == null) {
        break missingId;
      }

      id = R.id.tv_view_holder_points_booking_category_points;
      TextView tvViewHolderPointsBookingCategoryPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHolderPointsBookingCategoryPoints == null) {
        break missingId;
      }

      id = R.id.tv_view_holder_points_booking_category_title;
      TextView tvViewHolderPointsBookingCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHolderPointsBookingCategoryTitle == null) {
        break missingId;
      }

      // Example of the cast: a layout whose top view is another ViewGroup would pass all five
      // lookups and then throw ClassCastException here.
      return new ViewHolderPointsBookingCategoryBinding((LinearLayout) rootView,
          ivViewHolderPointsBookingCategoryArrow, llViewHolderPointsBookingCategory,
          rvViewHolderPointsBookingCategoryItems, tvViewHolderPointsBookingCategoryPoints,
          tvViewHolderPointsBookingCategoryTitle);
    }
    // getResourceName turns the int id back into a package:id/name string, which makes the message
    // readable. For example, it ends in id/rv_view_holder_points_booking_category_items when the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
