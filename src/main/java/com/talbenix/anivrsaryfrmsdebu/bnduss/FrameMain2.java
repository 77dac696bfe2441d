/*
 * Puts FrameMain1's static savedBitmap, read once here, into an ImageView built in code that
 * becomes the whole content view; FrameShare reuses this unchanged.
 */
package com.talbenix.anivrsaryfrmsdebu.bnduss;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the capture that the save dialog's "yes" path left in FrameMain1.savedBitmap.
 */
public class FrameMain2 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setImageBitmap(FrameMain1.savedBitmap);
        setContentView(image);
    }
}
