/*
 * Binds the view_holder_points_booking_entry layout: a LinearLayout root with four required
 * TextViews, whose ids end in date, subtitle, title and title_points. inflate turns the layout
 * resource into views and passes the root to bind. bind resolves the four by id and only then
 * constructs the binding.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ViewHolderPointsBookingEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvViewHolderPointsBookingEntryDate;

  @NonNull
  public final TextView tvViewHolderPointsBookingEntrySubtitle;

  @NonNull
  public final TextView tvViewHolderPointsBookingEntryTitle;

  @NonNull
  public final TextView tvViewHolderPointsBookingEntryTitlePoints;

  /**
   * All four parameters are TextViews, so the compiler cannot catch a reordering. The order date,
   * subtitle, title, title points must stay the same here and in the call from bind.
   */
  private ViewHolderPointsBookingEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvViewHolderPointsBookingEntryDate,
      @NonNull TextView tvViewHolderPointsBookingEntrySubtitle,
      @NonNull TextView tvViewHolderPointsBookingEntryTitle,
      @NonNull TextView tvViewHolderPointsBookingEntryTitlePoints) {
    this.rootView = rootView;
    this.tvViewHolderPointsBookingEntryDate = tvViewHolderPointsBookingEntryDate;
    this.tvViewHolderPointsBookingEntrySubtitle = tvViewHolderPointsBookingEntrySubtitle;
    this.tvViewHolderPointsBookingEntryTitle = tvViewHolderPointsBookingEntryTitle;
    this.tvViewHolderPointsBookingEntryTitlePoints = tvViewHolderPointsBookingEntryTitlePoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderPointsBookingEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes produce no layout params until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderPointsBookingEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. An
    // attachToParent of true adds the root through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_points_booking_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderPointsBookingEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Every child is a TextView, so a view with one of these ids but of another type fails at the
    // assignment with ClassCastException, not with the missing-view error.
    missingId: {
      id = R.id.tv_view_holder_points_booking_entry_date;
      TextView tvViewHolderPointsBookingEntryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHolderPointsBookingEntryDate == null) {
        break missingId;
      }

      id = R.id.tv_view_holder_points_booking_entry_subtitle;
      TextView tvViewHolderPointsBookingEntrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHolderPointsBookingEntrySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_view_holder_points_booking_entry_title;
      TextView tvViewHolderPointsBookingEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHolderPointsBookingEntryTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_holder_points_booking_entry_title_points;
      TextView tvViewHolderPointsBookingEntryTitlePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvViewHolderPointsBookingEntryTitlePoints == null) {
        break missingId;
      }

      return new ViewHolderPointsBookingEntryBinding((LinearLayout) rootView,
          tvViewHolderPointsBookingEntryDate, tvViewHolderPointsBookingEntrySubtitle,
          tvViewHolderPointsBookingEntryTitle, tvViewHolderPointsBookingEntryTitlePoints);
    }
    // Example: if only tv_view_holder_points_booking_entry_title_points is absent, the first three
    // lookups succeed and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
