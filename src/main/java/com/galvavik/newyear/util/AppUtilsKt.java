/*
 * Helpers for the screens: resolving a color, launching the Pix picture picker, sharing a rendered
 * view as an image and formatting dates.
 */
package com.galvavik.newyear.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.fxn.pix.Options;
import com.fxn.pix.Pix;


import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class AppUtilsKt {
    public static final int resolveColor(FragmentActivity activity, int color) {
        return ContextCompat.getColor(activity, color);
    }

    /**
     * Up to three items may be picked. The request code is set twice and the later value 1 is the
     * one in effect, which CreateGoalActivity checks when the result returns.
     */
    public static final void pickPicture(FragmentActivity activity) {
        Options options = Options.init();
        options.setRequestCode(100);
        options.setCount(3);
        options.setFrontfacing(false);
        options.setSpanCount(4);
        options.setExcludeVideos(false);
        options.setVideoDurationLimitinSeconds(30);
        options.setRequestCode(1);
        options.setScreenOrientation(1);
        Pix.start(activity, options);
    }

    /**
     * Renders the view to a cached PNG, then offers it through a chooser. FileProvider needs the
     * authority to match a provider declared for the app, and the read grant lets the receiving
     * app open the content URI.
     */
    public static final void shareImage(Context context, View view) {
        File file = ImageSaver.INSTANCE.saveViewAsPng(context, view);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String authority = context.getPackageName() + ".provider";
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, authority, file));
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Uses the calendar's own time zone, so the shown day matches the calendar's fields rather
     * than the device zone.
     */
    public static final String formatMediumDate(Calendar calendar) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        dateFormat.setTimeZone(calendar.getTimeZone());
        String format = dateFormat.format(calendar.getTime());
        return format;
    }
}
