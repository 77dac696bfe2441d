/*
 * Reads the image behind the intent's Uri into the static croppedBitmap and starts FrameMain1 to
 * edit it. It finishes in every case, so back in the editor never returns here; an IOException
 * skips the start altogether.
 */
package com.talbenix.anivrsaryfrmsdebu.bnduss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the picked photo behind the intent's Uri and hands it on to the editor.
 */
public class FrameCropImage extends Activity {
    /**
     * Static, so FrameMain1 reads the photo after this activity has finished.
     */
    public static Bitmap croppedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            // decodeStream gives null for data that is not an image, and the editor is still
            // started then.
            croppedBitmap = BitmapFactory.decodeStream(in);
            startActivity(new Intent(getApplicationContext(), FrameMain1.class));
        } catch (IOException e) {
        }
        finish();
    }
}
