/*
 * Stand-in for uCrop (com.yalantis.ucrop.UCrop), the image-crop library, which is not served by the
 * package registry. UCrop.of(source, destination).withOptions(options).getIntent(context) builds
 * the Intent for the crop screen: source and destination Uris plus the options as extras (the app
 * retargets it to its own CropActivity). The crop screen answers with an Intent holding
 * EXTRA_OUTPUT_URI, which getOutput reads back.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    /** Extra keys shared by getIntent, the crop screen and getOutput. */
    public static final String EXTRA_INPUT_URI = "ucrop.input_uri";
    public static final String EXTRA_OUTPUT_URI = "ucrop.output_uri";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent().setClassName(context, "com.yalantis.ucrop.UCropActivity").putExtras(extras);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Crop settings, carried to the crop screen as extras under these keys. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString("ucrop.compression_format", format.name());
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt("ucrop.compression_quality", quality);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean("ucrop.free_style_crop", enabled);
        }

        public void withMaxResultSize(int width, int height) {
            bundle.putInt("ucrop.max_width", width);
            bundle.putInt("ucrop.max_height", height);
        }

        public void setStatusBarColor(int color) {
            bundle.putInt("ucrop.status_bar_color", color);
        }

        public void setToolbarColor(int color) {
            bundle.putInt("ucrop.toolbar_color", color);
        }

        public void setToolbarWidgetColor(int color) {
            bundle.putInt("ucrop.toolbar_widget_color", color);
        }
    }
}
