package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

/**
 * A view binding for view_seminar_overview.xml.
 */
public final class ViewSeminarOverviewBinding implements ViewBinding {
  /**
   * The layout's top element must be a LinearLayout, because bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBooked;

  @NonNull
  public final Button buttonFinished;

  @NonNull
  public final Button buttonNoted;

  private ViewSeminarOverviewBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBooked,
      @NonNull Button buttonFinished, @NonNull Button buttonNoted) {
    this.rootView = rootView;
    this.buttonBooked = buttonBooked;
    this.buttonFinished = buttonFinished;
    this.buttonNoted = buttonNoted;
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
  public static ViewSeminarOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters. The
    // caller attaches and sizes the view.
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
  public static ViewSeminarOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the inflated LinearLayout. Attaching to
    // parent happens below when asked.
    View root = inflater.inflate(R.layout.view_seminar_overview, parent, false);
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
  public static ViewSeminarOverviewBinding bind(@NonNull View rootView) {
      // Set before each lookup so that, on a break, it names the first missing button for the
      // exception message.
      int id;
missingId: {
      id = R.id.button_booked;
      Button buttonBooked = ViewBindings.findChildViewById(rootView, id);
      if (buttonBooked == null) {
        break missingId;
      }

      id = R.id.button_finished;
      Button buttonFinished = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinished == null) {
        break missingId;
      }

      id = R.id.button_noted;
      Button buttonNoted = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoted == null) {
        break missingId;
      }

      // Reached only when all three buttons exist. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewSeminarOverviewBinding((LinearLayout) rootView, buttonBooked, buttonFinished,
          buttonNoted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
