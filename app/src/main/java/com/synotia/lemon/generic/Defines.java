/*
 * Size constants for the generic widgets, each fixed once at class load from whether the device is
 * a tablet; only the small padding differs, 10 on tablets and 6 otherwise.
 */
package com.synotia.lemon.generic;

import com.synotia.lemon.util.FunctionsKt;

@Deprecated
public class Defines {
    final static int PADDING_SMALL = FunctionsKt.isTablet() ? 10 : 6;
    final static int SLIDER_BARS_SIZE = FunctionsKt.isTablet() ? 3 : 3;
    final static int SLIDER_KNOB_SIZE = FunctionsKt.isTablet() ? 30 : 30;
    final static int ONOFF_WIDTH_SIZE = FunctionsKt.isTablet() ? 60 : 60;
    final static int ONOFF_KNOB_SIZE = FunctionsKt.isTablet() ? 30 : 30;
    final static int PROGRESS_BAR_SIZE = FunctionsKt.isTablet() ? 6 : 6;
}
