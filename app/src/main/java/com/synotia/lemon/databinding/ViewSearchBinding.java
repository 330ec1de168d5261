package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

/**
 * A view binding for view_search.xml.
 */
public final class ViewSearchBinding implements ViewBinding {
  /**
   * Same object as the public root field. Both hold the inflated RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnViewSearchCancel;

  @NonNull
  public final EditText etViewSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Exposes the top RelativeLayout under its id-derived name. bind fills it from the same cast as
   * rootView.
   */
  @NonNull
  public final RelativeLayout root;

  private ViewSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnViewSearchCancel, @NonNull EditText etViewSearch,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.btnViewSearchCancel = btnViewSearchCancel;
    this.etViewSearch = etViewSearch;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource without a parent.
   *
   * @param inflater The layout inflater.
   * @return The binding for the newly-inflated view.
   */
  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout's own root, not the parent. The
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    // Requires a non-null parent, or addView throws NullPointerException.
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
  public static ViewSearchBinding bind(@NonNull View rootView) {
      // Tracks the id being looked up. A break leaves it on the first missing view, and the
      // exception reports that name.
      int id;
missingId: {
      id = R.id.btn_view_search_cancel;
      Button btnViewSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnViewSearchCancel == null) {
        break missingId;
      }

      id = R.id.et_view_search;
      EditText etViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (etViewSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs only once all three children are found. A missing child is therefore
      // reported before a wrong root type can raise ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;
      return new ViewSearchBinding((RelativeLayout) rootView, btnViewSearchCancel, etViewSearch,
          recyclerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
