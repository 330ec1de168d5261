/*
 * Holds typed references to the views of the fragment_content layout, so callers can reach each
 * widget without doing their own id lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind finds every child by id, fails on the first required view that is absent,
 * and passes all the results to the private constructor. Every field is final and set once, so a
 * binding always points at one fixed view tree. Views marked nullable are looked up but never
 * checked, so they may be null and callers must test them before use.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.content.RatingStarView;
import com.synotia.lemon.view.ContentSpecTableView;

public final class FragmentContentBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts the view it receives to FrameLayout and passes it
   * here and as the public root field, so both hold the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up with no presence check, so this is null when the inflated tree has no view with this
   * id; the same holds for infoLayout, rateLayout, scrollViewContentDescription and
   * specificationLayout.
   */
  @Nullable
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button commentButton;

  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final ContentSpecTableView contentSpecs;

  @NonNull
  public final TextView contentSubtitle;

  @NonNull
  public final ImageView contentTypeIcon;

  @NonNull
  public final RelativeLayout frgContentFavBtn;

  @NonNull
  public final LinearLayout frgContentFavIcon;

  @NonNull
  public final TextView frgContentFavText;

  @NonNull
  public final ImageButton frgContentNextBtn;

  @NonNull
  public final LinearLayout frgContentStarBtn;

  @NonNull
  public final ImageView frgContentStarIcn;

  @NonNull
  public final TextView frgContentStarTxt;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ImageView headerView;

  @Nullable
  public final ScrollView infoLayout;

  @Nullable
  public final LinearLayout rateLayout;

  @NonNull
  public final RatingStarView ratingStars;

  /**
   * Same object as rootView, exposed as a public field in addition to getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @Nullable
  public final ScrollView scrollViewContentDescription;

  @Nullable
  public final LinearLayout specificationLayout;

  @NonNull
  public final Button startButton;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final WebView webView;

  private FragmentContentBinding(@NonNull FrameLayout rootView, @Nullable LinearLayout buttonLayout,
      @NonNull Button commentButton, @NonNull TextView contentDescription,
      @NonNull ContentSpecTableView contentSpecs, @NonNull TextView contentSubtitle,
      @NonNull ImageView contentTypeIcon, @NonNull RelativeLayout frgContentFavBtn,
      @NonNull LinearLayout frgContentFavIcon, @NonNull TextView frgContentFavText,
      @NonNull ImageButton frgContentNextBtn, @NonNull LinearLayout frgContentStarBtn,
      @NonNull ImageView frgContentStarIcn, @NonNull TextView frgContentStarTxt,
      @NonNull FrameLayout headerLayout, @NonNull ImageView headerView,
      @Nullable ScrollView infoLayout, @Nullable LinearLayout rateLayout,
      @NonNull RatingStarView ratingStars, @NonNull FrameLayout root,
      @Nullable ScrollView scrollViewContentDescription,
      @Nullable LinearLayout specificationLayout, @NonNull Button startButton,
      @NonNull LinearLayout startLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.commentButton = commentButton;
    this.contentDescription = contentDescription;
    this.contentSpecs = contentSpecs;
    this.contentSubtitle = contentSubtitle;
    this.contentTypeIcon = contentTypeIcon;
    this.frgContentFavBtn = frgContentFavBtn;
    this.frgContentFavIcon = frgContentFavIcon;
    this.frgContentFavText = frgContentFavText;
    this.frgContentNextBtn = frgContentNextBtn;
    this.frgContentStarBtn = frgContentStarBtn;
    this.frgContentStarIcn = frgContentStarIcn;
    this.frgContentStarTxt = frgContentStarTxt;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.infoLayout = infoLayout;
    this.rateLayout = rateLayout;
    this.ratingStars = ratingStars;
    this.root = root;
    this.scrollViewContentDescription = scrollViewContentDescription;
    this.specificationLayout = specificationLayout;
    this.startButton = startButton;
    this.startLayout = startLayout;
    this.webView = webView;
  }

  /**
   * Returns the FrameLayout that bind received, which is the outermost view this binding covers.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is still passed so the inflater can derive the
    // root's layout params from it, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same views whether or
    // not they were added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree that contains these ids, not only on trees built by
   * inflate; rootView itself must be a FrameLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a break id still names the missing view; the
      // optional lookups also overwrite id, but they never break, so the reported id is always a
      // required one.
      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.comment_button;
      Button commentButton = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so only the first missing required view is reported; for
      // example, if comment_button and webView are both absent, the error names comment_button.
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.content_description;
      TextView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.content_specs;
      ContentSpecTableView contentSpecs = ViewBindings.findChildViewById(rootView, id);
      if (contentSpecs == null) {
        break missingId;
      }

      id = R.id.content_subtitle;
      TextView contentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contentSubtitle == null) {
        break missingId;
      }

      id = R.id.contentTypeIcon;
      ImageView contentTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeIcon == null) {
        break missingId;
      }

      id = R.id.frgContentFavBtn;
      RelativeLayout frgContentFavBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgContentFavBtn == null) {
        break missingId;
      }

      id = R.id.frgContentFavIcon;
      LinearLayout frgContentFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (frgContentFavIcon == null) {
        break missingId;
      }

      id = R.id.frgContentFavText;
      TextView frgContentFavText = ViewBindings.findChildViewById(rootView, id);
      if (frgContentFavText == null) {
        break missingId;
      }

      id = R.id.frgContentNextBtn;
      ImageButton frgContentNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgContentNextBtn == null) {
        break missingId;
      }

      id = R.id.frgContentStarBtn;
      LinearLayout frgContentStarBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgContentStarBtn == null) {
        break missingId;
      }

      id = R.id.frgContentStarIcn;
      ImageView frgContentStarIcn = ViewBindings.findChildViewById(rootView, id);
      if (frgContentStarIcn == null) {
        break missingId;
      }

      id = R.id.frgContentStarTxt;
      TextView frgContentStarTxt = ViewBindings.findChildViewById(rootView, id);
      if (frgContentStarTxt == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerView;
      ImageView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ScrollView infoLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rate_layout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rating_stars;
      RatingStarView ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      // The root is not looked up by id: it is the view passed in, cast to FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scroll_view_content_description;
      ScrollView scrollViewContentDescription = ViewBindings.findChildViewById(rootView, id);

      id = R.id.specification_layout;
      LinearLayout specificationLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the optional views go in as found,
      // possibly null.
      return new FragmentContentBinding((FrameLayout) rootView, buttonLayout, commentButton,
          contentDescription, contentSpecs, contentSubtitle, contentTypeIcon, frgContentFavBtn,
          frgContentFavIcon, frgContentFavText, frgContentNextBtn, frgContentStarBtn,
          frgContentStarIcn, frgContentStarTxt, headerLayout, headerView, infoLayout, rateLayout,
          ratingStars, root, scrollViewContentDescription, specificationLayout, startButton,
          startLayout, webView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message ends in something like id/comment_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
