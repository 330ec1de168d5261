package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.view.CircleImageView;

/**
 * A view binding for view_trainer_detail.xml.
 */
public final class ViewTrainerDetailBinding implements ViewBinding {
  /**
   * Same object as root. Both hold the inflated RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public copy of the top layout under its id-derived name, filled from the same cast as
   * rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageButton seminarTrainerButtonClose;

  @NonNull
  public final TextView seminarTrainerCompany;

  @NonNull
  public final TextView seminarTrainerDescription;

  /**
   * Typed as CircleImageView, so the layout element with this id must be that class or a subclass
   * of it.
   */
  @NonNull
  public final CircleImageView seminarTrainerImage;

  @NonNull
  public final TextView seminarTrainerMail;

  @NonNull
  public final TextView seminarTrainerName;

  @NonNull
  public final TextView seminarTrainerPhone;

  @NonNull
  public final TextView seminarTrainerTitle;

  private ViewTrainerDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull ImageButton seminarTrainerButtonClose,
      @NonNull TextView seminarTrainerCompany, @NonNull TextView seminarTrainerDescription,
      @NonNull CircleImageView seminarTrainerImage, @NonNull TextView seminarTrainerMail,
      @NonNull TextView seminarTrainerName, @NonNull TextView seminarTrainerPhone,
      @NonNull TextView seminarTrainerTitle) {
    this.rootView = rootView;
    this.root = root;
    this.seminarTrainerButtonClose = seminarTrainerButtonClose;
    this.seminarTrainerCompany = seminarTrainerCompany;
    this.seminarTrainerDescription = seminarTrainerDescription;
    this.seminarTrainerImage = seminarTrainerImage;
    this.seminarTrainerMail = seminarTrainerMail;
    this.seminarTrainerName = seminarTrainerName;
    this.seminarTrainerPhone = seminarTrainerPhone;
    this.seminarTrainerTitle = seminarTrainerTitle;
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
  public static ViewTrainerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout parameters until the caller
    // adds the view.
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
  public static ViewTrainerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's RelativeLayout root, which bind
    // expects, rather than the parent.
    View root = inflater.inflate(R.layout.view_trainer_detail, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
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
  public static ViewTrainerDetailBinding bind(@NonNull View rootView) {
      // The cast runs before any lookup. A root of the wrong type throws ClassCastException even
      // when required children are also missing.
      RelativeLayout root = (RelativeLayout) rootView;
      // Tracks the current lookup id. A break leaves it on the first of the eight views that was
      // not found.
      int id;
missingId: {
      id = R.id.seminar_trainer_button_close;
      ImageButton seminarTrainerButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (seminarTrainerButtonClose == null) {
        break missingId;
      }

      id = R.id.seminar_trainer_company;
      TextView seminarTrainerCompany = ViewBindings.findChildViewById(rootView, id);
      if (seminarTrainerCompany == null) {
        break missingId;
      }

      id = R.id.seminar_trainer_description;
      TextView seminarTrainerDescription = ViewBindings.findChildViewById(rootView, id);
      if (seminarTrainerDescription == null) {
        break missingId;
      }

      id = R.id.seminar_trainer_image;
      // The generic lookup is inferred as CircleImageView. A different view type under this id
      // throws ClassCastException at this assignment.
      CircleImageView seminarTrainerImage = ViewBindings.findChildViewById(rootView, id);
      if (seminarTrainerImage == null) {
        break missingId;
      }

      id = R.id.seminar_trainer_mail;
      TextView seminarTrainerMail = ViewBindings.findChildViewById(rootView, id);
      if (seminarTrainerMail == null) {
        break missingId;
      }

      id = R.id.seminar_trainer_name;
      TextView seminarTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (seminarTrainerName == null) {
        break missingId;
      }

      id = R.id.seminar_trainer_phone;
      TextView seminarTrainerPhone = ViewBindings.findChildViewById(rootView, id);
      if (seminarTrainerPhone == null) {
        break missingId;
      }

      id = R.id.seminar_trainer_title;
      TextView seminarTrainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (seminarTrainerTitle == null) {
        break missingId;
      }

      return new ViewTrainerDetailBinding((RelativeLayout) rootView, root,
          seminarTrainerButtonClose, seminarTrainerCompany, seminarTrainerDescription,
          seminarTrainerImage, seminarTrainerMail, seminarTrainerName, seminarTrainerPhone,
          seminarTrainerTitle);
    }
    // The message identifies the missing view by its resource name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
