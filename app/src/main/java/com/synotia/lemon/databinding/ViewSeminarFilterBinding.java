package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

/**
 * A view binding for view_seminar_filter.xml.
 */
public final class ViewSeminarFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when no view with the spacer id is found under the root, so callers must check it before
   * use.
   */
  @Nullable
  public final View spacer;

  @NonNull
  public final Spinner spinnerDate;

  @NonNull
  public final Spinner spinnerLocation;

  private ViewSeminarFilterBinding(@NonNull View rootView, @Nullable View spacer,
      @NonNull Spinner spinnerDate, @NonNull Spinner spinnerLocation) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.spinnerDate = spinnerDate;
    this.spinnerLocation = spinnerLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate the merge layout directly into the specified parent and bind its views.
   *
   * @param inflater The layout inflater.
   * @param parent The parent that receives the inflated views.
   * @return The binding object.
   */
  @NonNull
  public static ViewSeminarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time. This fails with a named exception before
    // inflating a merge layout, which needs a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Children are added to parent directly, so parent itself becomes the binding root.
    inflater.inflate(R.layout.view_seminar_filter, parent);
    return bind(parent);
  }

  /**
   * Bind the views of an already inflated hierarchy.
   *
   * @param rootView The root of the inflated hierarchy.
   * @return The binding object.
   * @throws NullPointerException If a required view is missing.
   */
  @NonNull
  public static ViewSeminarFilterBinding bind(@NonNull View rootView) {
      // The spacer is optional, so a missing one is not an error.
      View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
      // Only the two spinners are required. The spacer lookup above sits outside this block and
      // can never trigger the exception.
      int id;
missingId: {
      id = R.id.spinner_date;
      Spinner spinnerDate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDate == null) {
        break missingId;
      }

      id = R.id.spinner_location;
      Spinner spinnerLocation = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLocation == null) {
        break missingId;
      }

      return new ViewSeminarFilterBinding(rootView, spacer, spinnerDate, spinnerLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
