/*
 * Holds typed references to the views of the fragment_seminar_detail layout, whose root is a
 * FrameLayout. Both inflate methods inflate that layout and pass it to bind. bind looks up the
 * views by id below the root one after another and builds the binding only when every required
 * view is present. Of the eighteen views looked up, only seminarInfoLayout is optional and may be
 * null. A missing required view ends binding with an exception that names the id of the first one
 * not found.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentSeminarDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four mandatoryBackground fields are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View mandatoryBackgroundDetail;

  @NonNull
  public final View mandatoryBackgroundInfo;

  @NonNull
  public final View mandatoryBackgroundTitle;

  @NonNull
  public final View mandatoryBackgroundTrainer;

  /**
   * The same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvTrainer;

  @NonNull
  public final TextView seminarAvailableParticipants;

  @NonNull
  public final ImageView seminarBackgroundImage;

  @NonNull
  public final ImageView seminarContentIcon;

  @NonNull
  public final TextView seminarCourseContentDescription;

  @NonNull
  public final TextView seminarDescription;

  @NonNull
  public final TextView seminarDuration;

  /**
   * The only nullable field: bind does not check it, so it is null whenever the layout has no
   * seminar_info_layout view.
   */
  @Nullable
  public final LinearLayout seminarInfoLayout;

  @NonNull
  public final TextView seminarRequirementsDescription;

  @NonNull
  public final TextView seminarTargetGroup;

  @NonNull
  public final TextView seminarTitle1;

  @NonNull
  public final TextView seminarTitle2;

  @NonNull
  public final TextView seminarVenueDescription;

  @NonNull
  public final TextView seminarWaitingList;

  /**
   * Stores the views as given; bind checks them beforehand, so the constructor does no null checks
   * of its own.
   */
  private FragmentSeminarDetailBinding(@NonNull FrameLayout rootView,
      @NonNull View mandatoryBackgroundDetail, @NonNull View mandatoryBackgroundInfo,
      @NonNull View mandatoryBackgroundTitle, @NonNull View mandatoryBackgroundTrainer,
      @NonNull FrameLayout root, @NonNull RecyclerView rvTrainer,
      @NonNull TextView seminarAvailableParticipants, @NonNull ImageView seminarBackgroundImage,
      @NonNull ImageView seminarContentIcon, @NonNull TextView seminarCourseContentDescription,
      @NonNull TextView seminarDescription, @NonNull TextView seminarDuration,
      @Nullable LinearLayout seminarInfoLayout, @NonNull TextView seminarRequirementsDescription,
      @NonNull TextView seminarTargetGroup, @NonNull TextView seminarTitle1,
      @NonNull TextView seminarTitle2, @NonNull TextView seminarVenueDescription,
      @NonNull TextView seminarWaitingList) {
    this.rootView = rootView;
    this.mandatoryBackgroundDetail = mandatoryBackgroundDetail;
    this.mandatoryBackgroundInfo = mandatoryBackgroundInfo;
    this.mandatoryBackgroundTitle = mandatoryBackgroundTitle;
    this.mandatoryBackgroundTrainer = mandatoryBackgroundTrainer;
    this.root = root;
    this.rvTrainer = rvTrainer;
    this.seminarAvailableParticipants = seminarAvailableParticipants;
    this.seminarBackgroundImage = seminarBackgroundImage;
    this.seminarContentIcon = seminarContentIcon;
    this.seminarCourseContentDescription = seminarCourseContentDescription;
    this.seminarDescription = seminarDescription;
    this.seminarDuration = seminarDuration;
    this.seminarInfoLayout = seminarInfoLayout;
    this.seminarRequirementsDescription = seminarRequirementsDescription;
    this.seminarTargetGroup = seminarTargetGroup;
    this.seminarTitle1 = seminarTitle1;
    this.seminarTitle2 = seminarTitle2;
    this.seminarVenueDescription = seminarVenueDescription;
    this.seminarWaitingList = seminarWaitingList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeminarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching; the root then gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeminarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind always receives the layout's own root, not the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_seminar_detail, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeminarDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup leaves this block on null, skipping the return at its end; execution
    // then falls through to the exception below.
    missingId: {
      // id is updated before every lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.mandatory_background_detail;
      View mandatoryBackgroundDetail = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryBackgroundDetail == null) {
        break missingId;
      }

      id = R.id.mandatory_background_info;
      View mandatoryBackgroundInfo = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryBackgroundInfo == null) {
        break missingId;
      }

      id = R.id.mandatory_background_title;
      View mandatoryBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryBackgroundTitle == null) {
        break missingId;
      }

      id = R.id.mandatory_background_trainer;
      View mandatoryBackgroundTrainer = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryBackgroundTrainer == null) {
        break missingId;
      }

      // The root is cast only after the four background views are found; a root that is not a
      // FrameLayout then fails here with ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rv_trainer;
      // The generic lookup casts the found view to RecyclerView on assignment, so a view with this
      // id of another class throws ClassCastException instead of failing the null check.
      RecyclerView rvTrainer = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainer == null) {
        break missingId;
      }

      id = R.id.seminar_available_participants;
      TextView seminarAvailableParticipants = ViewBindings.findChildViewById(rootView, id);
      if (seminarAvailableParticipants == null) {
        break missingId;
      }

      id = R.id.seminar_background_image;
      ImageView seminarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (seminarBackgroundImage == null) {
        break missingId;
      }

      id = R.id.seminar_content_icon;
      ImageView seminarContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (seminarContentIcon == null) {
        break missingId;
      }

      id = R.id.seminar_course_content_description;
      TextView seminarCourseContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (seminarCourseContentDescription == null) {
        break missingId;
      }

      id = R.id.seminar_description;
      TextView seminarDescription = ViewBindings.findChildViewById(rootView, id);
      if (seminarDescription == null) {
        break missingId;
      }

      id = R.id.seminar_duration;
      TextView seminarDuration = ViewBindings.findChildViewById(rootView, id);
      if (seminarDuration == null) {
        break missingId;
      }

      id = R.id.seminar_info_layout;
      // Left unchecked, unlike every other lookup in this method, so a layout without this view
      // still binds.
      LinearLayout seminarInfoLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.seminar_requirements_description;
      TextView seminarRequirementsDescription = ViewBindings.findChildViewById(rootView, id);
      if (seminarRequirementsDescription == null) {
        break missingId;
      }

      id = R.id.seminar_target_group;
      TextView seminarTargetGroup = ViewBindings.findChildViewById(rootView, id);
      if (seminarTargetGroup == null) {
        break missingId;
      }

      id = R.id.seminar_title1;
      TextView seminarTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (seminarTitle1 == null) {
        break missingId;
      }

      id = R.id.seminar_title2;
      TextView seminarTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (seminarTitle2 == null) {
        break missingId;
      }

      id = R.id.seminar_venue_description;
      TextView seminarVenueDescription = ViewBindings.findChildViewById(rootView, id);
      if (seminarVenueDescription == null) {
        break missingId;
      }

      id = R.id.seminar_waiting_list;
      TextView seminarWaitingList = ViewBindings.findChildViewById(rootView, id);
      if (seminarWaitingList == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since many parameters
      // share the TextView type and are assigned by position.
      return new FragmentSeminarDetailBinding((FrameLayout) rootView, mandatoryBackgroundDetail,
          mandatoryBackgroundInfo, mandatoryBackgroundTitle, mandatoryBackgroundTrainer, root,
          rvTrainer, seminarAvailableParticipants, seminarBackgroundImage, seminarContentIcon,
          seminarCourseContentDescription, seminarDescription, seminarDuration, seminarInfoLayout,
          seminarRequirementsDescription, seminarTargetGroup, seminarTitle1, seminarTitle2,
          seminarVenueDescription, seminarWaitingList);
    }
    // Worked example: if seminar_title2 is absent, all earlier lookups passed and id holds
    // R.id.seminar_title2. The message is then the prefix followed by the name from
    // getResourceName, of the form package:id/seminar_title2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
