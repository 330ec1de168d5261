/*
 * Wraps the buttons of a merge layout so callers reach them as typed fields instead of looking
 * them up by id. The two-argument inflate adds the layout's views straight into the given parent
 * and then binds against that parent, so the parent becomes the root. bind can also be used on its
 * own, on any hierarchy that already holds the views. It looks up six ids in a fixed order and
 * either returns a binding holding all six buttons or throws, naming the first id it could not
 * find.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

/**
 * A view binding for view_seminar_detail_buttons.xml.
 */
public final class ViewSeminarDetailButtonsBinding implements ViewBinding {
  /**
   * The view that bind was given. After inflate this is the caller's parent, since a merge layout
   * has no root element of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button seminarBook;

  @NonNull
  public final Button seminarChangeDate;

  @NonNull
  public final Button seminarMark;

  @NonNull
  public final Button seminarMaterials;

  @NonNull
  public final Button seminarTrainerQuestion;

  @NonNull
  public final Button seminarWebinar;

  private ViewSeminarDetailButtonsBinding(@NonNull View rootView, @NonNull Button seminarBook,
      @NonNull Button seminarChangeDate, @NonNull Button seminarMark,
      @NonNull Button seminarMaterials, @NonNull Button seminarTrainerQuestion,
      @NonNull Button seminarWebinar) {
    this.rootView = rootView;
    this.seminarBook = seminarBook;
    this.seminarChangeDate = seminarChangeDate;
    this.seminarMark = seminarMark;
    this.seminarMaterials = seminarMaterials;
    this.seminarTrainerQuestion = seminarTrainerQuestion;
    this.seminarWebinar = seminarWebinar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent or hierarchy passed to bind, not a view created from the layout.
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
  public static ViewSeminarDetailButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so that a null parent fails with a clear message before inflating, because
    // a merge layout cannot be inflated without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated children directly to parent.
    inflater.inflate(R.layout.view_seminar_detail_buttons, parent);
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
  public static ViewSeminarDetailButtonsBinding bind(@NonNull View rootView) {
      // Holds the id currently being looked up, so after a break it identifies the missing view.
      int id;
// Any missing button breaks out of this block, which skips construction and falls through to the
// throw.
missingId: {
      id = R.id.seminar_book;
      Button seminarBook = ViewBindings.findChildViewById(rootView, id);
      if (seminarBook == null) {
        break missingId;
      }

      id = R.id.seminar_change_date;
      Button seminarChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (seminarChangeDate == null) {
        break missingId;
      }

      id = R.id.seminar_mark;
      Button seminarMark = ViewBindings.findChildViewById(rootView, id);
      if (seminarMark == null) {
        break missingId;
      }

      id = R.id.seminar_materials;
      Button seminarMaterials = ViewBindings.findChildViewById(rootView, id);
      if (seminarMaterials == null) {
        break missingId;
      }

      id = R.id.seminar_trainer_question;
      Button seminarTrainerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (seminarTrainerQuestion == null) {
        break missingId;
      }

      id = R.id.seminar_webinar;
      Button seminarWebinar = ViewBindings.findChildViewById(rootView, id);
      if (seminarWebinar == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new ViewSeminarDetailButtonsBinding(rootView, seminarBook, seminarChangeDate,
          seminarMark, seminarMaterials, seminarTrainerQuestion, seminarWebinar);
    }
    // Turns the numeric id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
