/*
 * Robolectric tests that drive FrameMain1 the way the app reaches it. openEditor seeds the
 * "framepos" preference and FrameCropImage.croppedBitmap before starting the activity. Each test
 * then clicks views or dispatches built MotionEvents, and checks the fields FrameMain1 exposes
 * (frameImage, galleryImage, the two strips, interstitialAd, savedFile, savedBitmap) and the next
 * started activity. Native graphics mode lets pixels of drawn bitmaps be read back.
 */
package com.talbenix.anivrsaryfrmsdebu.bnduss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameMain1Test {
    /**
     * The photo handed to the editor by the last openEditor, kept for identity checks.
     */
    private Bitmap photo;

    /** Opens the editor as FrameCropImage leaves it: a stored frame position and a photo. */
    private FrameMain1 openEditor(int framePosition) {
        // commit() is synchronous, so the value is stored before the activity reads it.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putInt("framepos", framePosition).commit();
        // A 100x100 solid blue photo, so any of its pixels reads as Color.BLUE.
        photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        FrameCropImage.croppedBitmap = photo;
        // visible() attaches the window, so the views are laid out and can take dispatched
        // touches.
        return Robolectric.buildActivity(FrameMain1.class).setup().visible().get();
    }

    private static int frameOf(FrameMain1 main) {
        // The frame is identified by the resource id that frameImage's background drawable was
        // created from.
        return shadowOf(main.frameImage.getBackground()).getCreatedFromResId();
    }

    private static void tapInSaveDialog(int id) {
        // The latest dialog is the save prompt opened just before.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static Bitmap shownBy(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Both screens set a single ImageView as content, so it is child 0 of
        // android.R.id.content.
        return ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void editorOpensWithStoredFramePhotoAndBanner() {
        FrameMain1 main = openEditor(5);
        assertEquals(FrameSelectInsta.frameResources[5], frameOf(main));
        assertSame(photo, ((BitmapDrawable) main.galleryImage.getDrawable()).getBitmap());
        // NativeBannerAdLoader, as shown, inflates one layout into adView, so exactly one child
        // means the banner was loaded.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void stripButtonsToggleAndOpeningOneHidesTheOther() {
        FrameMain1 main = openEditor(0);
        // The frame strip starts visible, so the first tap hides it.
        main.findViewById(R.id.frames).performClick();
        assertEquals(View.INVISIBLE, main.frameScroll.getVisibility());
        main.findViewById(R.id.filters).performClick();
        assertEquals(View.VISIBLE, main.filterScroll.getVisibility());
        main.findViewById(R.id.frames).performClick();
        assertEquals(View.VISIBLE, main.frameScroll.getVisibility());
        assertEquals(View.INVISIBLE, main.filterScroll.getVisibility());
    }

    @Test
    public void tappingAFrameInTheStripShowsIt() {
        FrameMain1 main = openEditor(0);
        // bg7 must show frame_7, which is frameResources[6].
        main.findViewById(R.id.bg7).performClick();
        assertEquals(R.drawable.frame_7, frameOf(main));
    }

    @Test
    public void saveThenYesCapturesFrameAndPhotoForFrameMain2() {
        FrameMain1 main = openEditor(0);
        main.findViewById(R.id.save).performClick();
        tapInSaveDialog(R.id.yes);
        // The capture must hold the frame's own colour near its corner and the photo's blue
        // further in, proving both layers were drawn.
        Bitmap frameColour = BitmapFactory.decodeResource(main.getResources(), R.drawable.frame_1);
        assertEquals(frameColour.getPixel(0, 0), FrameMain1.savedBitmap.getPixel(2, 2));
        assertEquals(Color.BLUE, FrameMain1.savedBitmap.getPixel(125, 125));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FrameMain2.class.getName(), next.getComponent().getClassName());
        // FrameMain2 shows the very Bitmap object the editor stored, not a copy.
        assertSame(FrameMain1.savedBitmap, shownBy(FrameMain2.class, next));
    }

    @Test
    public void saveThenNoWritesAJpegShowsTheAdThenShares() throws Exception {
        FrameMain1 main = openEditor(0);
        // Wraps the editor's ad so that show() can be observed, while loading and closing still
        // run through the original object.
        final InterstitialAd ad = main.interstitialAd;
        final boolean[] shown = {false};
        main.interstitialAd = new InterstitialAd(main) {
            @Override
            public boolean isLoaded() {
                return ad.isLoaded();
            }

            @Override
            public void loadAd(AdRequest request) {
                ad.loadAd(request);
            }

            @Override
            public void show() {
                shown[0] = true;
                // Delegating fires the close listener the editor set on the original ad, since
                // this wrapper has none of its own.
                ad.show();
            }
        };
        File folder = new File(main.getExternalFilesDir(null), "AnniversaryPhotoFrame");
        // Two rounds must leave two files, so each save adds a file instead of replacing the last.
        for (int save = 1; save <= 2; save++) {
            SystemClock.sleep(5);
            main.findViewById(R.id.save).performClick();
            tapInSaveDialog(R.id.no);
            assertTrue(shown[0]);
            assertEquals(save, folder.listFiles().length);
            // savedFile names the file just written; decoding it back checks that it is an image
            // as wide as the capture.
            try (FileInputStream in = new FileInputStream(main.savedFile)) {
                assertEquals(FrameMain1.savedBitmap.getWidth(),
                        BitmapFactory.decodeStream(in).getWidth());
            }
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(FrameShare.class.getName(), next.getComponent().getClassName());
            assertSame(FrameMain1.savedBitmap, shownBy(FrameShare.class, next));
            // Reset, so the second round proves that show() ran again.
            shown[0] = false;
        }
    }

    @Test
    public void backReturnsToTheFrameList() {
        FrameMain1 main = openEditor(0);
        // Back must start FrameSelectInsta as a new activity.
        main.onBackPressed();
        assertEquals(FrameSelectInsta.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A view with no colour filter fails here with a NullPointerException.
     */
    private static float[] matrixOf(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void filterIconGivesThePhotoTheFilterItPreviews() {
        FrameMain1 main = openEditor(0);
        int[] icons = {R.id.ef_original, R.id.ef2, R.id.ef7, R.id.ef8, R.id.ef9, R.id.ef10,
                R.id.ef11, R.id.ef22};
        for (int id : icons) {
            ImageView icon = main.findViewById(id);
            icon.performClick();
            // An exact match (delta 0): the photo carries the same matrix its icon shows. Even
            // ef_original must therefore set a filter.
            assertArrayEquals(matrixOf(icon), matrixOf(main.galleryImage), 0f);
        }
        // Filters change only the photo, never the frame.
        assertNull(main.frameImage.getColorFilter());
    }

    /**
     * Builds one event with a pointer for each x,y pair, ids 0, 1, …, in window coordinates. It
     * goes to the decor view, so it is routed like a real touch.
     */
    private static void touch(FrameMain1 main, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                count, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void dragMovesThePhotoAndPinchScalesIt() {
        FrameMain1 main = openEditor(0);
        int[] at = new int[2];
        main.galleryImage.getLocationInWindow(at);
        // 100 px inside the photo's top-left corner, so the touch lands on it.
        float x = at[0] + 100, y = at[1] + 100;
        touch(main, MotionEvent.ACTION_DOWN, x, y);
        touch(main, MotionEvent.ACTION_MOVE, x + 30, y + 40);
        // Worked: both moves are measured from the same down point. After the first move the view
        // has followed the finger by 30,40, so the second move's local offset is only 20,0.
        // Totals: 50 and 40.
        touch(main, MotionEvent.ACTION_MOVE, x + 50, y + 40);
        assertEquals(50f, main.galleryImage.getTranslationX(), 0.01f);
        assertEquals(40f, main.galleryImage.getTranslationY(), 0.01f);
        touch(main, MotionEvent.ACTION_UP, x + 50, y + 40);

        // The second gesture starts where the drag ended, with two fingers 40 px apart around that
        // point.
        x += 50;
        y += 40;
        touch(main, MotionEvent.ACTION_DOWN, x - 20, y);
        // Pointer-down for index 1, packed into the action's pointer-index bits.
        touch(main, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x - 20, y, x + 20, y);
        // Trace: the spacing at pointer-down is 40 px, and this move makes it 80, so scale becomes
        // 1·80/40 = 2. The repeat, at scale 2, reads a local distance of 40, times 2 gives 80, so
        // scale stays 2 and does not compound.
        touch(main, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        touch(main, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        assertEquals(2f, main.galleryImage.getScaleX(), 0.01f);
        assertEquals(2f, main.galleryImage.getScaleY(), 0.01f);
    }
}
