/*
 * Gives views that implement GenericFocus a shared focus look. setupFocusChange is meant for TV:
 * for a focusable view it enforces a minimum padding and installs one static listener; in any
 * other case it removes the listener. On gaining focus, the listener hides the soft keyboard and
 * draws a focus frame over the view's stored background color; on losing focus, it restores that
 * plain color.
 */
package com.synotia.lemon.generic;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.synotia.lemon.R;

class Generic {

    /**
     * A single instance serves every view and keeps no state of its own; each call reads the color
     * back from the view it receives.
     */
    final static View.OnFocusChangeListener genericOnFocusChangeListener = (view, hasFocus) -> {
        GenericFocus genericFocus = null;
        if (view instanceof GenericFocus)
            genericFocus = (GenericFocus) view;

        if (hasFocus) {
            Simple.hideSoftKeyBoard(view);
            if (genericFocus != null) {
                Simple.setRoundedCorners(view, 0, genericFocus.getBackgroundColor(), ContextCompat.getColor(view.getContext(), R.color.colorTextViewFocus));
            }
        } else {
            if (genericFocus != null)
                view.setBackgroundColor(genericFocus.getBackgroundColor());
        }
    };

    static void setupFocusChange(View view, boolean isFocusable) {
        if (view instanceof GenericFocus) {
            if (isFocusable && Simple.isTV()) {
                // Keep a minimum padding so the focus frame stays visible
                final int paddingMin = Simple.dipToPx(2);
                int paddingLeft = view.getPaddingLeft();
                int paddingTop = view.getPaddingTop();
                int paddingRight = view.getPaddingRight();
                int paddingBottom = view.getPaddingBottom();

                // Each side is raised on its own, so a left padding of 0 is raised to the 2 dp
                // minimum while a larger right padding is kept as it is.
                if (paddingLeft < paddingMin) paddingLeft = paddingMin;
                if (paddingTop < paddingMin) paddingTop = paddingMin;
                if (paddingRight < paddingMin) paddingRight = paddingMin;
                if (paddingBottom < paddingMin) paddingBottom = paddingMin;
                view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                view.setOnFocusChangeListener(Generic.genericOnFocusChangeListener);

            } else {
                // Padding raised by an earlier call stays in place; only the focus frame behaviour
                // is removed.
                view.setOnFocusChangeListener(null);
            }
        }
    }
}
