/*
 * Holds typed references to the views of the fragment_home layout, whose root is a LinearLayout.
 * Both inflate methods build the view tree and pass its root to bind. bind looks up the two arrow
 * buttons, the RecyclerView and the ViewPager by id. It stops with a NullPointerException at the
 * first id it cannot find, so a holder it returns has every field set.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.synotia.lemon.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton arrowLeft;

  @NonNull
  public final ImageButton arrowRight;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final ViewPager topBannerVp;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton arrowLeft,
      @NonNull ImageButton arrowRight, @NonNull RecyclerView contentRv,
      @NonNull ViewPager topBannerVp) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.contentRv = contentRv;
    this.topBannerVp = topBannerVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break the id names the first missing
    // view. With arrow_left and content_rv both absent, the message names arrow_left.
    missingId: {
      id = R.id.arrow_left;
      ImageButton arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageButton arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.content_rv;
      RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
      if (contentRv == null) {
        break missingId;
      }

      id = R.id.top_banner_vp;
      ViewPager topBannerVp = ViewBindings.findChildViewById(rootView, id);
      if (topBannerVp == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, arrowLeft, arrowRight, contentRv,
          topBannerVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
