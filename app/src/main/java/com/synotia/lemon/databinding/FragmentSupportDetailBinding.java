/*
 * Gives typed, non-null references to the container, send button and title inside a
 * ScrollView-rooted layout. inflate creates the view tree and defers to bind. bind looks up each
 * child by id and either returns a complete binding or throws, naming the first id it could not
 * find.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentSupportDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout supportLayout;

  @NonNull
  public final Button supportSend;

  @NonNull
  public final TextView supportTitle;

  private FragmentSupportDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout supportLayout, @NonNull Button supportSend,
      @NonNull TextView supportTitle) {
    this.rootView = rootView;
    this.supportLayout = supportLayout;
    this.supportSend = supportSend;
    this.supportTitle = supportTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, so it can be skipped
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_support_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break leaves the failing id behind. For example,
    // if support_send is absent, the message below names support_send and support_title is never
    // looked up.
    missingId: {
      id = R.id.support_layout;
      LinearLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.support_send;
      Button supportSend = ViewBindings.findChildViewById(rootView, id);
      if (supportSend == null) {
        break missingId;
      }

      id = R.id.support_title;
      TextView supportTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportTitle == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The root must be a ScrollView or the
      // cast throws ClassCastException.
      return new FragmentSupportDetailBinding((ScrollView) rootView, supportLayout, supportSend,
          supportTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
