/*
 * Exposes views of a RelativeLayout root: a background image, three text views, two buttons, a
 * plain overlay view, a RecyclerView and a LinearLayout container, with the root also published as
 * trainingRoot. inflate creates the tree without attaching it, optionally adds it to the parent,
 * then calls bind. bind resolves nine children by id in a fixed order and stops at the first
 * absent one, turning its id into a resource name for the NullPointerException message. A binding
 * is therefore only built when every field is non-null.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentTrainingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final View overlayBackground;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final TextView subheader;

  @NonNull
  public final RelativeLayout trainingRoot;

  private FragmentTrainingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView contentDescription,
      @NonNull LinearLayout dialogLayout, @NonNull TextView header, @NonNull Button leftButton,
      @NonNull View overlayBackground, @NonNull RecyclerView recyclerView,
      @NonNull Button rightButton, @NonNull TextView subheader,
      @NonNull RelativeLayout trainingRoot) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentDescription = contentDescription;
    this.dialogLayout = dialogLayout;
    this.header = header;
    this.leftButton = leftButton;
    this.overlayBackground = overlayBackground;
    this.recyclerView = recyclerView;
    this.rightButton = rightButton;
    this.subheader = subheader;
    this.trainingRoot = trainingRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs the root's layout params here.
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of field name, and id is overwritten before each one. If
    // header and subheader were both missing, the break at header leaves R.id.header in id, so
    // only header is reported.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content_description;
      TextView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.overlay_background;
      // overlayBackground is typed as a plain View, so a view of any class with this id satisfies
      // the lookup.
      View overlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (overlayBackground == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // trainingRoot is the root itself and is taken only after all children are found. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout trainingRoot = (RelativeLayout) rootView;

      return new FragmentTrainingBinding((RelativeLayout) rootView, backgroundImage,
          contentDescription, dialogLayout, header, leftButton, overlayBackground, recyclerView,
          rightButton, subheader, trainingRoot);
    }
    // getResourceName yields the full package:type/entry name, for example one ending in
    // id/subheader when that lookup failed. It throws Resources.NotFoundException instead if id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
