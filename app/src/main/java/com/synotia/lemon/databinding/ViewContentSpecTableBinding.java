/*
 * Binds a LinearLayout holding one ImageView, eight TextViews and an optional container
 * LinearLayout. inflate creates the root, and bind resolves every child by ID. Only the container
 * is optional: it becomes null when the layout lacks it, while any other absent view aborts bind
 * with an exception naming it. The instance holds only the view references it was built with.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ViewContentSpecTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only nullable field; bind neither checks nor requires it, so callers must test it
   * for null before use.
   */
  @Nullable
  public final LinearLayout contentStatusContainer;

  @NonNull
  public final ImageView ivContentSpecTableState;

  @NonNull
  public final TextView tvContentLengthLabel;

  @NonNull
  public final TextView tvContentSizeLabel;

  @NonNull
  public final TextView tvContentSpecTableContent;

  @NonNull
  public final TextView tvContentSpecTableLength;

  @NonNull
  public final TextView tvContentSpecTableSize;

  @NonNull
  public final TextView tvContentSpecTableStatus;

  @NonNull
  public final TextView tvContentStatusLabel;

  @NonNull
  public final TextView tvContentTypeLabel;

  private ViewContentSpecTableBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayout contentStatusContainer, @NonNull ImageView ivContentSpecTableState,
      @NonNull TextView tvContentLengthLabel, @NonNull TextView tvContentSizeLabel,
      @NonNull TextView tvContentSpecTableContent, @NonNull TextView tvContentSpecTableLength,
      @NonNull TextView tvContentSpecTableSize, @NonNull TextView tvContentSpecTableStatus,
      @NonNull TextView tvContentStatusLabel, @NonNull TextView tvContentTypeLabel) {
    this.rootView = rootView;
    this.contentStatusContainer = contentStatusContainer;
    this.ivContentSpecTableState = ivContentSpecTableState;
    this.tvContentLengthLabel = tvContentLengthLabel;
    this.tvContentSizeLabel = tvContentSizeLabel;
    this.tvContentSpecTableContent = tvContentSpecTableContent;
    this.tvContentSpecTableLength = tvContentSpecTableLength;
    this.tvContentSpecTableSize = tvContentSpecTableSize;
    this.tvContentSpecTableStatus = tvContentSpecTableStatus;
    this.tvContentStatusLabel = tvContentStatusLabel;
    this.tvContentTypeLabel = tvContentTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentSpecTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentSpecTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's LayoutParams type be built from the
    // root's attributes. addView then attaches the view only if asked, and in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_content_spec_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentSpecTableBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump to one shared error path with id still set to the
    // failing ID.
    missingId: {
      id = R.id.content_status_container;
      // The result is stored as-is even when null. id is reassigned on the next line before any
      // check, so an absent container is never reported.
      LinearLayout contentStatusContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_content_spec_table_state;
      ImageView ivContentSpecTableState = ViewBindings.findChildViewById(rootView, id);
      if (ivContentSpecTableState == null) {
        break missingId;
      }

      id = R.id.tv_content_length_label;
      // From here on every lookup is required, in the order the fields are declared.
      TextView tvContentLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLengthLabel == null) {
        break missingId;
      }

      id = R.id.tv_content_size_label;
      TextView tvContentSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_content_spec_table_content;
      TextView tvContentSpecTableContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSpecTableContent == null) {
        break missingId;
      }

      id = R.id.tv_content_spec_table_length;
      TextView tvContentSpecTableLength = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSpecTableLength == null) {
        break missingId;
      }

      id = R.id.tv_content_spec_table_size;
      TextView tvContentSpecTableSize = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSpecTableSize == null) {
        break missingId;
      }

      id = R.id.tv_content_spec_table_status;
      TextView tvContentSpecTableStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSpecTableStatus == null) {
        break missingId;
      }

      id = R.id.tv_content_status_label;
      TextView tvContentStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_content_type_label;
      TextView tvContentTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTypeLabel == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout, and the nine required locals are non-null here because
      // each null case broke out above.
      return new ViewContentSpecTableBinding((LinearLayout) rootView, contentStatusContainer,
          ivContentSpecTableState, tvContentLengthLabel, tvContentSizeLabel,
          tvContentSpecTableContent, tvContentSpecTableLength, tvContentSpecTableSize,
          tvContentSpecTableStatus, tvContentStatusLabel, tvContentTypeLabel);
    }
    // Example: if content_status_container and tv_content_size_label are both missing, bind gets
    // past the container, the state image and the length label, then breaks at the size label. The
    // message ends with tv_content_size_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
