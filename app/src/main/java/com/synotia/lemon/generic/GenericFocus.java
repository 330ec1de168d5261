package com.synotia.lemon.generic;

import android.view.View;

/**
 * Lets the listener read back and restore a view's background color, which a plain View offers no
 * getter for.
 */
public interface GenericFocus {
    void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener);

    View.OnFocusChangeListener getOnFocusChangeListener();

    void setFocusable(boolean focusable);

    boolean getIsFocusable();

    void setBackgroundColor(int backgroundColor);

    int getBackgroundColor();
}
