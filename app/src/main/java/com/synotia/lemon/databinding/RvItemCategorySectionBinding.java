/*
 * Binds the rv_item_category_section layout to typed fields: a LinearLayout section with a title,
 * a show-all TextView and a nested RecyclerView. The inflate overloads take an optional parent for
 * layout params and attach only on request. Every path ends in bind, which resolves the three
 * children in order and throws naming the first one absent.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class RvItemCategorySectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentSliderRv;

  @NonNull
  public final TextView contentSliderShowAll;

  @NonNull
  public final TextView contentSliderTitle;

  private RvItemCategorySectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contentSliderRv, @NonNull TextView contentSliderShowAll,
      @NonNull TextView contentSliderTitle) {
    this.rootView = rootView;
    this.contentSliderRv = contentSliderRv;
    this.contentSliderShowAll = contentSliderShowAll;
    this.contentSliderTitle = contentSliderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCategorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the root carries no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCategorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. This way the root handed to bind
    // is always the inflated LinearLayout, even when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_category_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCategorySectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_slider_rv;
      RecyclerView contentSliderRv = ViewBindings.findChildViewById(rootView, id);
      if (contentSliderRv == null) {
        break missingId;
      }

      id = R.id.content_slider_show_all;
      TextView contentSliderShowAll = ViewBindings.findChildViewById(rootView, id);
      if (contentSliderShowAll == null) {
        break missingId;
      }

      id = R.id.content_slider_title;
      TextView contentSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentSliderTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; it runs only after all three
      // children are found.
      return new RvItemCategorySectionBinding((LinearLayout) rootView, contentSliderRv,
          contentSliderShowAll, contentSliderTitle);
    }
    // id holds whichever of the three lookups failed first. For example, it holds
    // content_slider_show_all when the RecyclerView exists but the show-all text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
