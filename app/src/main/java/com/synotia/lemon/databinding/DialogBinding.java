/*
 * Binds the dialog layout to 21 public fields: a RelativeLayout root holding title and body text,
 * a close button, a custom area, a footer and several button variants. inflate creates the tree
 * from R.layout.dialog and passes it to bind. bind looks up the 21 children one by one in a fixed
 * order, and only if every one is present does it call the private constructor with them and the
 * cast root. The first absent child stops the lookups, and its resource name goes into a
 * NullPointerException, so a returned DialogBinding has every field set. Pairs such as
 * dialogInfoBtn and dialogInfoBtnTop are separate views, and each must exist in the layout.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class DialogBinding implements ViewBinding {
  /**
   * The dialog's outer view. popupDialogContent is found among the root's descendants, so it is a
   * different view from this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBody;

  /**
   * A Space takes room in the layout without drawing anything; it is still required by bind like
   * any other child.
   */
  @NonNull
  public final Space dialogButtonSpace;

  @NonNull
  public final ImageButton dialogCloseBtn;

  /**
   * bind only checks that this container exists; what is placed inside it is left to callers.
   */
  @NonNull
  public final RelativeLayout dialogCustomLayout;

  @NonNull
  public final RelativeLayout dialogFooterLayout;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View dialogFooterLine;

  /**
   * This and the three other info buttons, plus the info frames and text below, are distinct
   * views, and bind requires each of them on its own.
   */
  @NonNull
  public final Button dialogInfoBtn;

  @NonNull
  public final Button dialogInfoBtnSecondaryStyle;

  @NonNull
  public final Button dialogInfoBtnSecondaryStyleTop;

  @NonNull
  public final Button dialogInfoBtnTop;

  @NonNull
  public final FrameLayout dialogInfoLayout;

  @NonNull
  public final TextView dialogInfoLayoutText;

  @NonNull
  public final FrameLayout dialogInfoLayoutTop;

  /**
   * The negative side has a plain button, a frame and a primary-style button; the positive side
   * below has a plain button, a frame and a secondary-style button.
   */
  @NonNull
  public final Button dialogNegativeBtn;

  @NonNull
  public final FrameLayout dialogNegativeBtnLayout;

  @NonNull
  public final Button dialogNegativeBtnPrimaryStyle;

  @NonNull
  public final Button dialogPositiveBtn;

  @NonNull
  public final FrameLayout dialogPositiveBtnLayout;

  @NonNull
  public final Button dialogPositiveBtnSecondaryStyle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RelativeLayout popupDialogContent;

  /**
   * Takes the root and 21 children in alphabetical order of field name. Many share the type Button
   * or FrameLayout, so a swapped pair of arguments compiles and quietly binds the wrong view.
   */
  private DialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogBody,
      @NonNull Space dialogButtonSpace, @NonNull ImageButton dialogCloseBtn,
      @NonNull RelativeLayout dialogCustomLayout, @NonNull RelativeLayout dialogFooterLayout,
      @NonNull View dialogFooterLine, @NonNull Button dialogInfoBtn,
      @NonNull Button dialogInfoBtnSecondaryStyle, @NonNull Button dialogInfoBtnSecondaryStyleTop,
      @NonNull Button dialogInfoBtnTop, @NonNull FrameLayout dialogInfoLayout,
      @NonNull TextView dialogInfoLayoutText, @NonNull FrameLayout dialogInfoLayoutTop,
      @NonNull Button dialogNegativeBtn, @NonNull FrameLayout dialogNegativeBtnLayout,
      @NonNull Button dialogNegativeBtnPrimaryStyle, @NonNull Button dialogPositiveBtn,
      @NonNull FrameLayout dialogPositiveBtnLayout,
      @NonNull Button dialogPositiveBtnSecondaryStyle, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout popupDialogContent) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogButtonSpace = dialogButtonSpace;
    this.dialogCloseBtn = dialogCloseBtn;
    this.dialogCustomLayout = dialogCustomLayout;
    this.dialogFooterLayout = dialogFooterLayout;
    this.dialogFooterLine = dialogFooterLine;
    this.dialogInfoBtn = dialogInfoBtn;
    this.dialogInfoBtnSecondaryStyle = dialogInfoBtnSecondaryStyle;
    this.dialogInfoBtnSecondaryStyleTop = dialogInfoBtnSecondaryStyleTop;
    this.dialogInfoBtnTop = dialogInfoBtnTop;
    this.dialogInfoLayout = dialogInfoLayout;
    this.dialogInfoLayoutText = dialogInfoLayoutText;
    this.dialogInfoLayoutTop = dialogInfoLayoutTop;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogNegativeBtnLayout = dialogNegativeBtnLayout;
    this.dialogNegativeBtnPrimaryStyle = dialogNegativeBtnPrimaryStyle;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogPositiveBtnLayout = dialogPositiveBtnLayout;
    this.dialogPositiveBtnSecondaryStyle = dialogPositiveBtnSecondaryStyle;
    this.dialogTitle = dialogTitle;
    this.popupDialogContent = popupDialogContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is only used for layout parameters here; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // For example, if dialogBody through dialogFooterLine are found but dialogInfoBtn is absent,
    // six lookups succeed, id is left at R.id.dialogInfoBtn, and the remaining fourteen never run.
    missingId: {
      id = R.id.dialogBody;
      TextView dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.dialogButtonSpace;
      Space dialogButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonSpace == null) {
        break missingId;
      }

      id = R.id.dialogCloseBtn;
      ImageButton dialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.dialogCustomLayout;
      RelativeLayout dialogCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCustomLayout == null) {
        break missingId;
      }

      id = R.id.dialogFooterLayout;
      RelativeLayout dialogFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooterLayout == null) {
        break missingId;
      }

      id = R.id.dialogFooterLine;
      // Because the target type is View, this check fails only when no view has the id, never
      // because of its class.
      View dialogFooterLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooterLine == null) {
        break missingId;
      }

      id = R.id.dialogInfoBtn;
      Button dialogInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoBtn == null) {
        break missingId;
      }

      id = R.id.dialogInfoBtnSecondaryStyle;
      Button dialogInfoBtnSecondaryStyle = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoBtnSecondaryStyle == null) {
        break missingId;
      }

      id = R.id.dialogInfoBtnSecondaryStyleTop;
      Button dialogInfoBtnSecondaryStyleTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoBtnSecondaryStyleTop == null) {
        break missingId;
      }

      id = R.id.dialogInfoBtnTop;
      Button dialogInfoBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoBtnTop == null) {
        break missingId;
      }

      id = R.id.dialogInfoLayout;
      FrameLayout dialogInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoLayout == null) {
        break missingId;
      }

      id = R.id.dialogInfoLayoutText;
      TextView dialogInfoLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoLayoutText == null) {
        break missingId;
      }

      id = R.id.dialogInfoLayoutTop;
      FrameLayout dialogInfoLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogInfoLayoutTop == null) {
        break missingId;
      }

      id = R.id.dialogNegativeBtn;
      Button dialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.dialogNegativeBtnLayout;
      FrameLayout dialogNegativeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtnLayout == null) {
        break missingId;
      }

      id = R.id.dialogNegativeBtnPrimaryStyle;
      Button dialogNegativeBtnPrimaryStyle = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeBtnPrimaryStyle == null) {
        break missingId;
      }

      id = R.id.dialogPositiveBtn;
      Button dialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtn == null) {
        break missingId;
      }

      id = R.id.dialogPositiveBtnLayout;
      FrameLayout dialogPositiveBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtnLayout == null) {
        break missingId;
      }

      id = R.id.dialogPositiveBtnSecondaryStyle;
      Button dialogPositiveBtnSecondaryStyle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveBtnSecondaryStyle == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The layout id here is popup_dialog_content, while the field is popupDialogContent; search
      // the layout by the id.
      id = R.id.popup_dialog_content;
      RelativeLayout popupDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (popupDialogContent == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast still requires the root to be a
      // RelativeLayout.
      return new DialogBinding((RelativeLayout) rootView, dialogBody, dialogButtonSpace,
          dialogCloseBtn, dialogCustomLayout, dialogFooterLayout, dialogFooterLine, dialogInfoBtn,
          dialogInfoBtnSecondaryStyle, dialogInfoBtnSecondaryStyleTop, dialogInfoBtnTop,
          dialogInfoLayout, dialogInfoLayoutText, dialogInfoLayoutTop, dialogNegativeBtn,
          dialogNegativeBtnLayout, dialogNegativeBtnPrimaryStyle, dialogPositiveBtn,
          dialogPositiveBtnLayout, dialogPositiveBtnSecondaryStyle, dialogTitle,
          popupDialogContent);
    }
    // The message names the first absent child, such as the resource name of dialogInfoBtn in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
