/*
 * Stand-in for the Pix picture picker (com.fxn.pix), which no registry here serves, and for the
 * camera behind it. Like the picker it asks for the CAMERA permission first (request code 9921);
 * its screen then returns, at once, the newest pictures in the app's external Pictures folder.
 * Only the members that the app calls.
 */
package com.fxn.pix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Pix extends Activity {
    public static final String IMAGE_RESULTS = "image_results";

    public static void start(FragmentActivity context, Options options) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 9921);
        } else {
            context.startActivityForResult(new Intent(context, Pix.class).putExtra("options", options),
                    options.requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Options options = (Options) getIntent().getSerializableExtra("options");
        File[] pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .listFiles(file -> file.getName().matches("(?i).+\\.(jpe?g|png|webp)"));
        ArrayList<String> paths = new ArrayList<>();
        if (pictures != null) {
            Arrays.sort(pictures, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (int i = 0; i < pictures.length && i < options.count; i++) {
                paths.add(pictures[i].getAbsolutePath());
            }
        }
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                new Intent().putStringArrayListExtra(IMAGE_RESULTS, paths));
        finish();
    }
}
