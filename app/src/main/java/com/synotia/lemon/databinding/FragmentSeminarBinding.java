/*
 * Holds typed references to the views of the fragment_seminar layout, whose root is a FrameLayout.
 * Both inflate methods inflate that layout and hand it to bind. bind finds each of six views by id
 * below the root, in the order header, action layout, background image, description, grid,
 * subtitle, title. All of them are required, and the first one not found ends binding with an
 * exception naming its id, so no partly filled binding is returned.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentSeminarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The same object as rootView, cast to FrameLayout in bind; both fields point at the layout
   * root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout seminarActionLayout;

  @NonNull
  public final ImageView seminarBackgroundImage;

  @NonNull
  public final TextView seminarDescription;

  @NonNull
  public final RecyclerView seminarGrid;

  @NonNull
  public final TextView seminarSubtitle;

  @NonNull
  public final TextView seminarTitle;

  private FragmentSeminarBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull FrameLayout root,
      @NonNull FrameLayout seminarActionLayout, @NonNull ImageView seminarBackgroundImage,
      @NonNull TextView seminarDescription, @NonNull RecyclerView seminarGrid,
      @NonNull TextView seminarSubtitle, @NonNull TextView seminarTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.root = root;
    this.seminarActionLayout = seminarActionLayout;
    this.seminarBackgroundImage = seminarBackgroundImage;
    this.seminarDescription = seminarDescription;
    this.seminarGrid = seminarGrid;
    this.seminarSubtitle = seminarSubtitle;
    this.seminarTitle = seminarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeminarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeminarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching follows separately and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_seminar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeminarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Once the header is found, a root that is not a FrameLayout fails here with
      // ClassCastException before the remaining lookups run.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.seminar_action_layout;
      FrameLayout seminarActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (seminarActionLayout == null) {
        break missingId;
      }

      id = R.id.seminar_background_image;
      ImageView seminarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (seminarBackgroundImage == null) {
        break missingId;
      }

      id = R.id.seminar_description;
      TextView seminarDescription = ViewBindings.findChildViewById(rootView, id);
      if (seminarDescription == null) {
        break missingId;
      }

      id = R.id.seminar_grid;
      // Typed as RecyclerView through the generic lookup; a view with this id of another class
      // throws ClassCastException instead of reaching the null check.
      RecyclerView seminarGrid = ViewBindings.findChildViewById(rootView, id);
      if (seminarGrid == null) {
        break missingId;
      }

      id = R.id.seminar_subtitle;
      TextView seminarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (seminarSubtitle == null) {
        break missingId;
      }

      id = R.id.seminar_title;
      TextView seminarTitle = ViewBindings.findChildViewById(rootView, id);
      if (seminarTitle == null) {
        break missingId;
      }

      return new FragmentSeminarBinding((FrameLayout) rootView, headerLayout, root,
          seminarActionLayout, seminarBackgroundImage, seminarDescription, seminarGrid,
          seminarSubtitle, seminarTitle);
    }
    // Reached only after a break, when id holds the missing view's id. For example, it is
    // seminar_grid when the first four views were found and the grid was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
