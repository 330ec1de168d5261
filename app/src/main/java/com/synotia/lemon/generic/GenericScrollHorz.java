package com.synotia.lemon.generic;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll container that makes itself non-focusable when built, so the scroll view
 * itself never takes focus.
 */
public class GenericScrollHorz extends HorizontalScrollView {

    public GenericScrollHorz(Context context) {
        super(context);
        setFocusable(false);
    }
}
