/*
 * Walks the whole path from launcher to editor under Robolectric. The manifest's launch intent
 * must name FrameSelectInsta, and tapping the fourth cell must store framepos 3 and start an
 * ACTION_PICK. A real PNG's Uri is then fed back as the pick result. Each later screen is built by
 * hand from the intent the previous one started, because started activities are only recorded, not
 * launched.
 */
package com.talbenix.anivrsaryfrmsdebu.bnduss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameSelectInstaTest {

    /** Starts the manifest's launcher and taps the fourth frame, which asks for a photo. */
    private ShadowActivity pickFourthFrame() {
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so this fails if
        // that entry moves.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talbenix.anivrsaryfrmsdebu.bnduss");
        assertEquals(FrameSelectInsta.class.getName(), launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(FrameSelectInsta.class, launch).setup().get();
        // Content holds the ScrollView, whose only child is the grid.
        ViewGroup grid = (ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content))
                .getChildAt(0);
        grid = (ViewGroup) grid.getChildAt(0);
        // One cell per frame, in frameResources order.
        assertEquals(20, grid.getChildCount());
        for (int i = 0; i < 20; i++)
            assertEquals(FrameSelectInsta.frameResources[i], shadowOf(
                    ((ImageView) grid.getChildAt(i)).getDrawable()).getCreatedFromResId());
        // Child 3 is the fourth frame, so the stored value is its 0-based index.
        grid.getChildAt(3).performClick();
        assertEquals(3, start.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getInt("framepos", -1));
        // getNextStartedActivity takes the pick intent off the queue here.
        assertEquals(Intent.ACTION_PICK,
                shadowOf(start).getNextStartedActivity().getAction());
        return shadowOf(start);
    }

    @Test
    public void pickedPhotoOpensTheEditorWithTheChosenFrame() throws Exception {
        ShadowActivity start = pickFourthFrame();
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pending pick with RESULT_OK and a file Uri to a real 40x30 PNG, which
        // FrameCropImage can open through the ContentResolver.
        start.receiveResult(start.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));

        // Built from the intent onActivityResult started, which carries the Uri as data.
        Activity crop = Robolectric.buildActivity(FrameCropImage.class,
                start.getNextStartedActivity()).setup().get();
        Intent editor = shadowOf(crop).getNextStartedActivity();
        assertEquals(FrameMain1.class.getName(), editor.getComponent().getClassName());
        FrameMain1 main = Robolectric.buildActivity(FrameMain1.class, editor).setup().get();
        // Position 3 from the preference selects frame_4.
        assertEquals(R.drawable.frame_4,
                shadowOf(main.frameImage.getBackground()).getCreatedFromResId());
        Bitmap shown = ((BitmapDrawable) main.galleryImage.getDrawable()).getBitmap();
        // Width 40 and exact green at the centre show the PNG was decoded unscaled; PNG is
        // lossless, so the colour survives.
        assertEquals(40, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(20, 15));
    }

    @Test
    public void cancelledPickOpensNothing() {
        ShadowActivity start = pickFourthFrame();
        start.receiveResult(start.getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // The pick intent was already taken in pickFourthFrame, so null means nothing new was
        // started.
        assertNull(start.getNextStartedActivity());
    }
}
