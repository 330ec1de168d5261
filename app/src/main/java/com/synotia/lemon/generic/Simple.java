/*
 * Static Android helpers for converting dip to pixels, formatting byte counts, reading and writing
 * whole files, styling and sizing views, checking connectivity and UI mode, and starting
 * activities. The padding, sizing and corner helpers all go through dipToPx, which scales by the
 * system display density. The TV flag is shared state: checkFeatures must run with a Context
 * before isTV can return true. File text passes through getFileBytes and putFileBytes, which log
 * failures with Timber and report them as null or false.
 */
package com.synotia.lemon.generic;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

import timber.log.Timber;

public class Simple {
    public static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int MP = ViewGroup.LayoutParams.MATCH_PARENT;


    /**
     * Result cached by checkFeatures; it stays false until that method runs.
     */
    private static boolean istv;

    public static void checkFeatures(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not a TV.
        istv = (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
    }

    public static int compareTo(String s1, String s2) {
        // If either string is null, the pair compares as 0, the same result as two equal strings.
        if (s1 == null || s2 == null) return 0;
        return s1.compareTo(s2);
    }

    public static int dipToPx(int dip) {
        // With density 2.0, 10 dip gives 20 px; Math.round rounds to the nearest pixel.
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean equals(String s1, String s2) {
        // Two nulls are equal, but a single null is not.
        return (s1 == null && s2 == null) || (s1 != null && s1.equals(s2));
    }

    /**
     * Picks the unit by threshold: whole GB from 1 GiB, whole MB from 10 MiB, one-decimal MB from
     * 1 MiB, whole KB from 10 KiB, one-decimal KB from 1 KiB, and plain bytes below that. For
     * example, 1,572,864 prints "1.5 MB" and 15,728,640 prints "15 MB". Whole results add 0.5
     * before truncating, which rounds to the nearest unit.
     */
    public static String formatBytes(long bytes) {
        DecimalFormat df1 = new DecimalFormat("#.0");
        DecimalFormat df2 = new DecimalFormat("#");
        double bytesd = bytes;
        if (bytesd >= 1024 * 1024 * 1024) return df2.format((long) (bytesd / (1024 * 1024 * 1024) + 0.5)) + " GB";
        if (bytesd >= 10 * 1024 * 1024) return df2.format((long) (bytesd / (1024 * 1024) + 0.5)) + " MB";
        if (bytesd >= 1024 * 1024) return df1.format(bytesd / (1024 * 1024)) + " MB";
        if (bytesd >= 10 * 1024) return df2.format((long) (bytesd / 1024 + 0.5)) + " KB";
        if (bytesd >= 1024) return df1.format(bytesd / 1024) + " KB";
        return bytes + " B";
    }

    public static String getFileContent(File file) {
        byte bufferA[] = getFileBytes(file);
        // Decodes with the platform default charset and passes null through when the file could
        // not be read.
        return bufferA == null ? null : new String(bufferA);
    }

    public static byte[] getFileBytes(File file) {
        try {
            if (file.exists()) {
                InputStream is = new FileInputStream(file);
                // The array is sized from file.length(), so the whole file is held in memory at
                // once.
                byte[] buffer = new byte[(int) file.length()];
                int offset = 0;
                // A single read may return fewer bytes than requested, so the loop repeats until
                // the buffer is full.
                while (offset < buffer.length) {
                    offset += is.read(buffer, offset, buffer.length - offset);
                }
                is.close();
                return buffer;
            }
        } catch (Exception e) {
            Timber.d(e.toString());
        }
        // Reached when the file does not exist or after an exception has been logged.
        return null;
    }

    public static String getTrans(Context context, int resid, Object... params) {
        // The resource string serves as the String.format pattern, and params fill its
        // placeholders in order.
        return String.format(context.getResources().getString(resid), params);
    }

    public static void hideSoftKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Only null and zero-length text count as empty; whitespace does not.
     */
    public static boolean isEmpty(CharSequence s) { return s == null || equals(s.toString(), ""); }

    public static boolean isEmpty(String s) { return s == null || equals(s, ""); }

    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr == null) return false;
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // A network that is still connecting already counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static boolean isTV() {
        return istv;
    }

    public static boolean putFileContent(File file, String content) {
        // Encodes with the platform default charset, matching getFileContent; null content writes
        // nothing and returns false.
        return content != null && putFileBytes(file, content.getBytes());
    }

    public static boolean putFileBytes(File file, byte[] buffer) {
        if (buffer == null) return false;
        try {
            // FileOutputStream replaces any existing content of the file.
            OutputStream os = new FileOutputStream(file);
            os.write(buffer);
            os.close();
            return true;
        } catch (Exception e) {
            Timber.d(e.toString());
            return false;
        }
    }

    public static void setPaddingDip(View view, int left, int top, int right, int bottom) {
        view.setPadding(dipToPx(left), dipToPx(top), dipToPx(right), dipToPx(bottom));
    }

    /**
     * @param fill  If true, the color fills the interior; otherwise it is drawn as a 2dp border.
     */
    @Deprecated
    public static void setRoundedCorners(View view, int radius, int strokeColor, boolean fill) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(dipToPx(radius));
        // The boolean chooses between a solid fill and a 2dp outline; the corner radius is in dip.
        if (fill) {
            gradientDrawable.setColor(strokeColor);
        } else {
            gradientDrawable.setStroke(dipToPx(2), strokeColor);
        }
        view.setBackground(gradientDrawable);
    }

    public static void setRoundedCorners(View v, int radius, int fillColor, int strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(dipToPx(radius));
        d.setColor(fillColor);
        // Draws both the fill and a 2dp outline, unlike the boolean overloads, which draw only one
        // of them.
        d.setStroke(dipToPx(2), strokeColor);
        v.setBackground(d);
    }

    /**
     * @param fill Whether to fill interior
     */
    @Deprecated
    public static void setRoundedCorners(View view, int[] cornerRadii, int strokeColor, boolean fill) {
        // Each dip radius becomes an x,y pair because setCornerRadii takes two values per corner.
        // The shift i >> 1 maps outputs 0 and 1 to input 0, outputs 2 and 3 to input 1, and so on,
        // so {4,4,0,0} expands to {4,4,4,4,0,0,0,0} before conversion.
        float[] cornerRadiiPx = new float[cornerRadii.length * 2];
        for (int i = 0; i < cornerRadiiPx.length; i++) {
            cornerRadiiPx[i] = dipToPx(cornerRadii[i >> 1]);
        }
        setRoundedCornersPx(view, cornerRadiiPx, strokeColor, fill);
    }

    @Deprecated
    public static void setRoundedCornersPx(View view, float[] cornerRadiiPx, int strokeColor, boolean fill) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The radii are already in pixels here, but the 2dp stroke width is still converted.
        gradientDrawable.setCornerRadii(cornerRadiiPx);
        if (fill) {
            gradientDrawable.setColor(strokeColor);
        } else {
            gradientDrawable.setStroke(dipToPx(2), strokeColor);
        }
        view.setBackground(gradientDrawable);
    }

    // Sets dimension of view.
    public static void setSizeDip(View view, int widthDip, int heightDip) {
        // A view without layout params gets LinearLayout params so its width and height can be
        // set; existing params of any type are kept.
        if (view.getLayoutParams() == null) view.setLayoutParams(new LinearLayout.LayoutParams(WC, WC));
        // Only positive values are treated as dip and converted. Zero and negative values pass
        // through unchanged, so MP (-1) and WC (-2) work as sizes.
        view.getLayoutParams().width = widthDip > 0 ? dipToPx(widthDip) : widthDip;
        view.getLayoutParams().height = heightDip > 0 ? dipToPx(heightDip) : heightDip;
    }

    public static void setSizeDip(View view, int widthDip, int heightDip, float weight) {
        if (view.getLayoutParams() == null) view.setLayoutParams(new LinearLayout.LayoutParams(WC, WC));
        view.getLayoutParams().width = widthDip > 0 ? dipToPx(widthDip) : widthDip;
        view.getLayoutParams().height = heightDip > 0 ? dipToPx(heightDip) : heightDip;
        // A negative weight leaves the weight unchanged, and weight is set only when the params
        // are LinearLayout params.
        if (weight >= 0 && view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).weight = weight;
        }
    }

    @Deprecated
    public static void startActivity(Context c, Class<?> cls) {
        c.startActivity(new Intent(c, cls));
    }

    @Deprecated
    public static void startActivityFinish(Context c, Class<?> cls) {
        c.startActivity(new Intent(c, cls));
        // finish is called after the start request, so the new activity takes the current one's
        // place; a non-Activity context only starts the new one.
        if (c instanceof Activity) ((Activity) c).finish();
    }

    @Deprecated
    public static void startActivityTop(Context c, Class<?> cls) {
        // finishAffinity runs before the start, closing this activity and those below it with the
        // same affinity, so the new activity is left alone in that stack.
        if (c instanceof Activity) ((Activity) c).finishAffinity();
        c.startActivity(new Intent(c, cls));
    }
}
