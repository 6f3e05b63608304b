/*
 * Small view helpers: drawable lookup, hiding or showing views, loading a goal picture with Glide
 * and a seek bar listener that reacts only when a drag ends.
 */
package com.galvavik.newyear.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvavik.newyear.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewUtilsKt {
    public static final Drawable loadDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * GONE also removes the view from layout, unlike INVISIBLE.
     */
    public static final void hideView(View $this$hide) {
        $this$hide.setVisibility(View.GONE);
    }

    public static final void setVisibleOrGone(View $this$visibleToGone, boolean visible) {
        $this$visibleToGone.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Glide loads asynchronously, tied to the view's context, and shows the placeholder picture
     * until the image is ready.
     */
    public static final void loadGoalImage(ImageView imageView, String path) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(path)
                .placeholder(R.drawable.ic_vector_take_picture);
        requestBuilder.into(imageView);
    }

    /**
     * Replaces any listener already set on the seek bar, since a SeekBar holds only one; only the
     * end of a touch is forwarded to stop.
     */
    public static final void onStopTrackingTouch(SeekBar seekBar, Function0<Unit> stop) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                stop.invoke();
            }
        });
    }
}
