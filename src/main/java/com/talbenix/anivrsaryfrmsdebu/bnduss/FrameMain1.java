/*
 * Builds a photo-frame editing screen. onCreate shows the bitmap held in
 * FrameCropImage.croppedBitmap in galleryImage and sets a frame drawable, picked by a stored
 * index, as frameImage's background. Two horizontal strips let the user swap frames or apply one
 * of twenty-two color-matrix filters or the unfiltered look. bindEffectIcon tints each filter icon
 * with the same matrix that onClick later applies to the photo, and clikme swaps the frame
 * drawable. Saving runs through showSaveDialog, which snapshots saveLayout into the static
 * savedBitmap and records the chosen button in the static nextAction before moving on to
 * FrameMain2 or FrameShare. loadInterstitial must run before the dialog's second button is
 * pressed, because that path reads interstitialAd.
 */
package com.talbenix.anivrsaryfrmsdebu.bnduss;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import unnamed.ColorFilterHelper;
import unnamed.MultiTouchListener;
import unnamed.NativeBannerAdLoader;

/**
 * Also acts as the click listener for all twenty-three filter icons: bindEffectIcon registers this
 * instance on each one, and onClick dispatches on the view id.
 */
public class FrameMain1 extends Activity implements View.OnClickListener {
    /**
     * Static, so the snapshot outlives this activity instance and can be reached by class name
     * after the screen changes. captureFrame and saveFrameImage overwrite it on each save,
     * replacing any earlier snapshot.
     */
    public static Bitmap savedBitmap;
    /**
     * Static marker of which save-dialog button was pressed last. It is 1 for the button that only
     * captures and opens FrameMain2, and 2 for the one that also writes a JPEG and heads to
     * FrameShare. It stays 0 until either button is pressed.
     */
    public static int nextAction;
    /**
     * File chosen by the latest writeToStorage call. It is assigned before writing, so it names
     * the intended path even when the write then fails.
     */
    public File savedFile;
    /**
     * Created by loadInterstitial during onCreate. The dialog's second button shows it when
     * loaded, and its close callback sends the user to FrameShare.
     */
    public InterstitialAd interstitialAd;
    /**
     * The two picker strips are mutually exclusive: each toolbar button hides the other strip
     * before toggling its own.
     */
    public HorizontalScrollView frameScroll;
    public HorizontalScrollView filterScroll;
    /**
     * Holds the user's bitmap. Each filter choice replaces its color filter rather than stacking
     * on it, so only the last one picked is visible.
     */
    public ImageView galleryImage;
    /**
     * The frame drawable goes into this view's background, not its image, both in onCreate and in
     * clikme.
     */
    public ImageView frameImage;
    public Dialog saveDialog;
    /**
     * Index into FrameSelectInsta.frameResources, read from preferences. It must be within the
     * array's range, or onCreate throws.
     */
    public int framePosition;
    public SharedPreferences prefs;
    /**
     * Container whose drawn content becomes the saved picture. Whatever it draws at capture time,
     * including the photo's active color filter, ends up in the bitmap.
     */
    public RelativeLayout saveLayout;

    /**
     * Icons for the filter strip. ef_original shows the unfiltered look, and each effectbgN pairs
     * with the view id efN handled in onClick.
     */
    public ImageView ef_original, effectbg1, effectbg2, effectbg3, effectbg4, effectbg5, effectbg6, effectbg7, effectbg8,
            effectbg9, effectbg10, effectbg11;
    public ImageView effectbg12, effectbg13, effectbg14, effectbg15, effectbg16, effectbg17,
            effectbg18,
            effectbg19, effectbg20, effectbg21, effectbg22;

    /**
     * Looks up each icon, registers this activity as its listener, and tints the icon with the
     * filter it represents, so the strip previews every effect on the icon's own artwork. The
     * matrices here copy those in onClick, so changing one without the other makes the preview and
     * the result differ. Each array is a row-major 4x5 matrix. Output R, G, B and A are each a
     * weighted sum of the input R, G, B and A plus the fifth-column constant, and the results are
     * clamped to 0..255.
     */
    private void bindEffectIcon()
    {

        ef_original = findViewById(R.id.ef_original);
        ef_original.setOnClickListener(this);
        effectbg1 = findViewById(R.id.ef1);
        effectbg1.setOnClickListener(this);
        effectbg2 = findViewById(R.id.ef2);
        effectbg2.setOnClickListener(this);
        effectbg3 = findViewById(R.id.ef3);
        effectbg3.setOnClickListener(this);
        effectbg4 = findViewById(R.id.ef4);
        effectbg4.setOnClickListener(this);
        effectbg5 = findViewById(R.id.ef5);
        effectbg5.setOnClickListener(this);
        effectbg6 = findViewById(R.id.ef6);
        effectbg6.setOnClickListener(this);
        effectbg7 = findViewById(R.id.ef7);
        effectbg7.setOnClickListener(this);
        effectbg8 = findViewById(R.id.ef8);
        effectbg8.setOnClickListener(this);
        effectbg9 = findViewById(R.id.ef9);
        effectbg9.setOnClickListener(this);
        effectbg10 = findViewById(R.id.ef10);
        effectbg10.setOnClickListener(this);
        effectbg11 = findViewById(R.id.ef11);
        effectbg11.setOnClickListener(this);
        effectbg12 = findViewById(R.id.ef12);
        effectbg12.setOnClickListener(this);
        effectbg13 = findViewById(R.id.ef13);
        effectbg13.setOnClickListener(this);
        effectbg14 = findViewById(R.id.ef14);
        effectbg14.setOnClickListener(this);
        effectbg15 = findViewById(R.id.ef15);
        effectbg15.setOnClickListener(this);
        effectbg16 = findViewById(R.id.ef16);
        effectbg16.setOnClickListener(this);
        effectbg17 = findViewById(R.id.ef17);
        effectbg17.setOnClickListener(this);
        effectbg18 = findViewById(R.id.ef18);
        effectbg18.setOnClickListener(this);
        effectbg19 = findViewById(R.id.ef19);
        effectbg19.setOnClickListener(this);
        effectbg20 = findViewById(R.id.ef20);
        effectbg20.setOnClickListener(this);
        effectbg21 = findViewById(R.id.ef21);
        effectbg21.setOnClickListener(this);
        effectbg22 = findViewById(R.id.ef22);
        effectbg22.setOnClickListener(this);


        // Identity matrix: each channel copies itself with zero offset, so this icon looks
        // unchanged.
        float[] matrix2 = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        ColorFilter ColorFilter2 = new ColorMatrixColorFilter(matrix2);
        ef_original.setColorFilter(ColorFilter2);


        // All three color rows are the same weighted sum, so R, G and B come out equal and the
        // icon turns gray. For example, R=200, G=100, B=0 gives 0.213*200 + 0.715*100 = 114.1 in
        // every channel.
        float[] matrix1 = {.213f, .715f, .072f, 0, 0, .213f, .715f, .072f, 0, 0, .213f,
                .715f, .072f, 0, 0, 0, 0, 0, 1, 0};
        ColorFilter ColorFilter1 = new ColorMatrixColorFilter(matrix1);
        effectbg1.setColorFilter(ColorFilter1);

        // This matrix comes from ColorFilterHelper rather than an inline array. onClick calls the
        // same method for ef2.
        float matrix9[] = ColorFilterHelper.getColorMatrixSepia();
        ColorFilter ColorFilter9 = new ColorMatrixColorFilter(matrix9);
        effectbg2.setColorFilter(ColorFilter9);

        // Scales red by 0.5 and green by 0.2. Blue becomes -1.8*B, which clamps to 0 for any
        // input. Alpha becomes A - R, so an opaque pixel with R=200 drops to alpha 55, and pure
        // red (255) vanishes entirely.
        float matrix8[] = {0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.2f, 0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, -1.8f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        ColorFilter ColorFilter8 = new ColorMatrixColorFilter(matrix8);
        effectbg3.setColorFilter(ColorFilter8);

        // Steep contrast stretch: each channel becomes 3.2*c - 280.5. So c=100 maps to 39.5 and
        // c=150 to 199.5, while inputs below about 88 clip to 0 and inputs above about 167 clip to
        // 255.
        float matrix7[] = {3.2f, 0, 0, 0, -280.5f, 0, 3.2f, 0, 0, -280.5f, 0, 0, 3.2f, 0,
                -280.5f, 0, 0, 0, 1, 0};
        ColorFilter ColorFilter7 = new ColorMatrixColorFilter(matrix7);
        effectbg4.setColorFilter(ColorFilter7);
        // Milder stretch of the same shape, 1.5*c - 63.75. So 100 maps to 86.25, inputs under 42.5
        // clip to 0, and 212.5 or more clips to 255.
        float matrix6[] = {1.5f, 0, 0, 0, -63.75f, 0, 1.5f, 0, 0, -63.75f, 0, 0, 1.5f, 0,
                -63.75f, 0, 0, 0, 1, 0};
        ColorFilter ColorFilter5 = new ColorMatrixColorFilter(matrix6);
        effectbg5.setColorFilter(ColorFilter5);
        // Doubles every color channel and halves alpha, so the icon is brighter and half
        // transparent. For example, c=100 becomes 200, and any c of 128 or more saturates at 255.
        float[] matrix15 = {2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f};
        ColorFilter ColorFilter4 = new ColorMatrixColorFilter(matrix15);
        effectbg6.setColorFilter(ColorFilter4);


        // Doubles the color channels while keeping alpha as it is.
        float[] matrix14 = {2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, -0.1f, -0.1f, -0.1f,
                0, 1};
        ColorFilter ColorFilter14 = new ColorMatrixColorFilter(matrix14);
        effectbg7.setColorFilter(ColorFilter14);


        // ColorFilterHelper applies this filter directly on the view. onClick makes the same call
        // on galleryImage for ef8.
        ColorFilterHelper.applyEffect8Filter(effectbg8);

        // Subtracts 60 from red and green and 90 from blue, which darkens the icon and removes
        // more blue. For example, (100,100,100) becomes (40,40,10).
        float[] matrix11 = {1, 0, 0, 0, -60, 0, 1, 0, 0, -60, 0, 0, 1, 0, -90, 0, 0, 0, 1,
                0};
        ColorFilter ColorFilter11 = new ColorMatrixColorFilter(matrix11);
        effectbg9.setColorFilter(ColorFilter11);


        // The color rows match the previous filter. Alpha becomes a weighted sum of R, G and B
        // plus 255, which is at least 255 for any input, so it clamps to fully opaque.
        float[] matrix10 = {1, 0, 0, 0, -60, 0, 1, 0, 0, -60, 0, 0, 1, 0, -90, .213f,
                .715f, .072f, 0, 255};
        ColorFilter ColorFilter10 = new ColorMatrixColorFilter(matrix10);
        effectbg10.setColorFilter(ColorFilter10);


        // Same helper pattern as effect 8, kept in step with onClick's ef11 case.
        ColorFilterHelper.applyEffect11Filter(effectbg11);


        // Keeps red and green, adds 90 to blue, and forces alpha opaque the same way as the filter
        // above. For example, (100,100,100) becomes (100,100,190).
        float[] matrix17 = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 90, .213f, .715f,
                .072f, 0, 255};
        ColorFilter ColorFilter17 = new ColorMatrixColorFilter(matrix17);
        effectbg12.setColorFilter(ColorFilter17);


        // Zeroes every color channel and copies the input red into alpha. The icon becomes black,
        // with opacity following red: red 255 stays opaque and red 0 turns fully transparent.
        float[] matrix18 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0};
        ColorFilter ColorFilter18 = new ColorMatrixColorFilter(matrix18);
        effectbg13.setColorFilter(ColorFilter18);


        // Pure per-channel scaling with no offsets. Each diagonal entry is a number over 128; for
        // example, 176/128 = 1.375 brightens red by 37.5%. Alpha is scaled the same way. The
        // filters down to effectbg22 share this shape with different factors.
        float[] matrix = {176f / 128, 0, 0, 0, 0, 0, 178f / 128, 0, 0, 0, 0, 0, 149f /
                128, 0, 0, 0, 0, 0, 215f / 128, 0};
        ColorFilter cm = new ColorMatrixColorFilter(matrix);
        effectbg14.setColorFilter(cm);


        float[] matrixz = {195f / 128, 0, 0, 0, 0, 0, 154f / 128, 0, 0, 0, 0, 0, 130f /
                128, 0, 0, 0, 0, 0, 164f / 128, 0};
        ColorFilter cmz = new ColorMatrixColorFilter(matrixz);
        effectbg15.setColorFilter(cmz);


        float[] matrixx = {133f / 128, 0, 0, 0, 0, 0, 175f / 128, 0, 0, 0, 0, 0, 192f /
                128, 0, 0, 0, 0, 0, 191f / 128, 0};
        ColorFilter cmx = new ColorMatrixColorFilter(matrixx);
        effectbg16.setColorFilter(cmx);


        // The green factor is written as a decimal, 1.565625, which equals 200.4/128. The blue
        // factor 128/128 leaves blue unchanged.
        float[] matrixy = {200f / 128, 0, 0, 0, 0, 0, 1.565625f, 0, 0, 0, 0, 0, 128f /
                128, 0, 0, 0, 0, 0, 195f / 128, 0};
        ColorFilter cmy = new ColorMatrixColorFilter(matrixy);
        effectbg17.setColorFilter(cmy);


        // The alpha factor 103/128 ≈ 0.80 lowers opacity, so an opaque pixel ends with alpha about
        // 205.
        float[] matrixw = {123f / 128, 0, 0, 0, 0, 0, 207f / 128, 0, 0, 0, 0, 0, 180f /
                128, 0, 0, 0, 0, 0, 103f / 128, 0};
        ColorFilter cm14 = new ColorMatrixColorFilter(matrixw);
        effectbg18.setColorFilter(cm14);


        // Red 91/128 ≈ 0.71 dims red while green and blue are boosted. After clamping,
        // (200,200,200) becomes about (142,255,255).
        float[] matrix5 = {91f / 128, 0, 0, 0, 0, 0, 172f / 128, 0, 0, 0, 0, 0, 1.35625f,
                0, 0, 0, 0, 0, 255f / 128, 0};
        ColorFilter cm6 = new ColorMatrixColorFilter(matrix5);
        effectbg19.setColorFilter(cm6);


        float[] matrixv = {137f / 128, 0, 0, 0, 0, 0, 160f / 128, 0, 0, 0, 0, 0, 146f /
                128, 0, 0, 0, 0, 0, 181f / 128, 0};
        ColorFilter cm2 = new ColorMatrixColorFilter(matrixv);
        effectbg20.setColorFilter(cm2);


        // Raises red slightly (1.20) and cuts green and blue to about 0.67 and 0.40. Alpha 93/128
        // ≈ 0.73 leaves an opaque pixel near 185.
        float[] matrix3 = {153f / 128, 0, 0, 0, 0, 0, 86f / 128, 0, 0, 0, 0, 0, 51f /
                128, 0, 0, 0, 0, 0, 93f / 128, 0};
        ColorFilter cm3 = new ColorMatrixColorFilter(matrix3);
        effectbg21.setColorFilter(cm3);


        // Same color factors as the filter before it; only alpha differs. At 239/128 ≈ 1.87,
        // opaque pixels stay at 255 and partly transparent ones become more opaque.
        float[] matrix4 = {153f / 128, 0, 0, 0, 0, 0, 86f / 128, 0, 0, 0, 0, 0, 51f /
                128, 0, 0, 0, 0, 0, 239f / 128, 0};
        ColorFilter cm4 = new ColorMatrixColorFilter(matrix4);
        effectbg22.setColorFilter(cm4);
    }

    /**
     * Encodes the bitmap as a JPEG at quality 90 into a folder under the app's external files
     * directory, then registers the file with MediaStore. The name carries the current millisecond
     * count, so each save creates a new file instead of overwriting the previous one.
     */
    private void writeToStorage(Bitmap bitmap) {
        File path = new File(getExternalFilesDir(null), "AnniversaryPhotoFrame");
        if (!path.exists()) {
            // Only the last path element is created here, and the boolean result is not checked.
            // If creation fails, the FileOutputStream below throws and the catch ends the method.
            path.mkdir();
        }
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        savedFile = new File(path, fname);
        OutputStream out = null;
        try {
            out = new FileOutputStream(savedFile);
            // JPEG stores no alpha channel, so transparency left by the reduced-alpha filters is
            // flattened in the written file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // The record stores the absolute path in the DATA column and the file's modification
            // time, in milliseconds as lastModified returns it, as DATE_TAKEN.
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATA, savedFile.getPath());
            image.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
            getApplication().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            getApplication().getContentResolver().notifyChange(
                    Uri.parse("file://" + savedFile.getPath()), null);
        } catch (Exception e) {
        } finally {
            // Closes the stream also when compress or flush threw before the close above.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates a new InterstitialAd with the unit id from resources and requests an ad. The
     * listener set afterward reloads on close and then opens FrameShare, so the ad sits between
     * saving and sharing. Each call replaces interstitialAd and its listener.
     */
    public void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.adMobInterstitial1));
        if (!interstitialAd.isLoaded())
            interstitialAd.loadAd(adRequest);
        // onAdClosed fires only after show(), which the save dialog calls later, so attaching the
        // listener after loadAd still catches it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Requests the next ad first, so a later save can show one again without calling
                // loadInterstitial.
                if (!interstitialAd.isLoaded())
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                // CLEAR_TOP together with SINGLE_TOP reuses an existing FrameShare in the task,
                // removing the activities above it, instead of stacking a new copy.
                FrameMain1.this.startActivity(new Intent(getApplicationContext(),
                        FrameShare.class).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }
        });
    }

    /**
     * Inflates the two-button dialog and shows it centered at wrap-content size. Both buttons
     * snapshot saveLayout and move on; they differ in whether the snapshot is also written to
     * storage and where the user goes next.
     */
    public void showSaveDialog() {
        View view = getLayoutInflater().inflate(
                R.layout.savedialog, null);

        Button yes = view.findViewById(R.id.yes);
        Button no = view.findViewById(R.id.no);
        saveDialog = new Dialog(this,
                R.style.MaterialDialogSheet);
        saveDialog.setContentView(view);
        saveDialog.setCancelable(true);
        saveDialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        saveDialog.getWindow().setGravity(Gravity.CENTER);
        saveDialog.show();

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records branch 1 before capturing, so the value is set before the next activity
                // starts.
                FrameMain1.nextAction = 1;
                // Only fills savedBitmap; nothing is written to storage on this path.
                captureFrame();
                startActivity(new Intent(getApplicationContext(),
                        FrameMain2.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branch 2 writes the JPEG before any navigation, so the file exists by the time
                // FrameShare opens, whether directly or through the ad's close callback.
                FrameMain1.nextAction = 2;
                saveFrameImage();
                // When an ad is ready, navigation waits for onAdClosed in loadInterstitial.
                // Otherwise FrameShare opens at once, so both routes end on the same screen.
                if (interstitialAd.isLoaded() && interstitialAd != null) {
                    interstitialAd.show();
                } else
                    startActivity(new Intent(getApplicationContext(),
                            FrameShare.class).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

    /**
     * Takes the same snapshot as captureFrame, repeating its code rather than calling it, then
     * passes the result to writeToStorage.
     */
    public void saveFrameImage() {
        saveLayout.setDrawingCacheEnabled(true);
        saveLayout.buildDrawingCache(true);
        // The cache is copied before it is disabled, because disabling it discards the cached
        // bitmap, and savedBitmap has to outlive that.
        savedBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
        saveLayout.setDrawingCacheEnabled(false);
        writeToStorage(savedBitmap);
    }

    /**
     * Maps each frame thumbnail id bg1..bg20 to frame_1..frame_20 and sets it as frameImage's
     * background; any other id leaves the frame unchanged. The choice is not written back to the
     * framepos preference.
     */
    public void clikme(View v) {
        switch (v.getId()) {
            case R.id.bg1: {
                frameImage.setBackgroundResource(R.drawable.frame_1);
            }
            break;
            case R.id.bg2: {
                frameImage.setBackgroundResource(R.drawable.frame_2);
            }
            break;
            case R.id.bg3: {
                frameImage.setBackgroundResource(R.drawable.frame_3);
            }
            break;
            case R.id.bg4: {
                frameImage.setBackgroundResource(R.drawable.frame_4);
            }
            break;
            case R.id.bg5: {
                frameImage.setBackgroundResource(R.drawable.frame_5);
            }
            break;
            case R.id.bg6: {
                frameImage.setBackgroundResource(R.drawable.frame_6);
            }
            break;
            case R.id.bg7: {
                frameImage.setBackgroundResource(R.drawable.frame_7);
            }
            break;
            case R.id.bg8: {
                frameImage.setBackgroundResource(R.drawable.frame_8);
            }
            break;
            case R.id.bg9: {
                frameImage.setBackgroundResource(R.drawable.frame_9);
            }
            break;
            case R.id.bg10: {
                frameImage.setBackgroundResource(R.drawable.frame_10);
            }
            break;
            case R.id.bg11: {
                frameImage.setBackgroundResource(R.drawable.frame_11);
            }
            break;
            case R.id.bg12: {
                frameImage.setBackgroundResource(R.drawable.frame_12);
            }
            break;
            case R.id.bg13: {
                frameImage.setBackgroundResource(R.drawable.frame_13);
            }
            break;
            case R.id.bg14: {
                frameImage.setBackgroundResource(R.drawable.frame_14);
            }
            break;
            case R.id.bg15: {
                frameImage.setBackgroundResource(R.drawable.frame_15);
            }
            break;
            case R.id.bg16: {
                frameImage.setBackgroundResource(R.drawable.frame_16);
            }
            break;
            case R.id.bg17: {
                frameImage.setBackgroundResource(R.drawable.frame_17);
            }
            break;
            case R.id.bg18: {
                frameImage.setBackgroundResource(R.drawable.frame_18);
            }
            break;
            case R.id.bg19: {
                frameImage.setBackgroundResource(R.drawable.frame_19);
            }
            break;
            case R.id.bg20: {
                frameImage.setBackgroundResource(R.drawable.frame_20);
            }
            break;
        }
    }

    /**
     * Used by the capture-only dialog branch. It overwrites savedBitmap with saveLayout's current
     * look, including whatever color filter galleryImage carries.
     */
    public void captureFrame() {
        saveLayout.setDrawingCacheEnabled(true);
        saveLayout.buildDrawingCache(true);
        savedBitmap = Bitmap.createBitmap(saveLayout.getDrawingCache());
        saveLayout.setDrawingCacheEnabled(false);
    }

    /**
     * super finishes this activity first. The intent then returns to FrameSelectInsta, reusing its
     * existing instance and clearing anything above it in the task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), FrameSelectInsta.class).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Applies to galleryImage the filter that bindEffectIcon put on the clicked icon; ids not
     * listed leave the photo unchanged. The matrix is rebuilt on every click, and each new filter
     * replaces the previous one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ef_original:

                // Uses an identity matrix rather than clearing the filter; the visible result is
                // the same unfiltered photo.
                float[]
                        matrix2 = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
                ColorFilter ColorFilter2 = new ColorMatrixColorFilter(matrix2);
                galleryImage.setColorFilter(ColorFilter2);
                break;

            case R.id.ef1:
                float[]
                        matrix1 = {.213f, .715f, .072f, 0, 0, .213f, .715f, .072f, 0, 0, .213f,
                        .715f, .072f, 0, 0, 0, 0, 0, 1, 0};
                ColorFilter ColorFilter1 = new ColorMatrixColorFilter(matrix1);
                galleryImage.setColorFilter(ColorFilter1);
                break;

            case R.id.ef2:
                float matrix9[] = ColorFilterHelper.getColorMatrixSepia();
                ColorFilter ColorFilter9 = new ColorMatrixColorFilter(matrix9);
                galleryImage.setColorFilter(ColorFilter9);
                break;
            case R.id.ef3:
                float matrix8[] =
                        {0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.2f, 0.0f, 0.0f, 0.0f, 0.0f,
                                0.0f, -1.8f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
                ColorFilter ColorFilter8 = new ColorMatrixColorFilter(matrix8);
                galleryImage.setColorFilter(ColorFilter8);
                break;
            case R.id.ef4:
                float matrix7[] = {3.2f, 0, 0, 0, -280.5f, 0, 3.2f, 0, 0, -280.5f, 0, 0, 3.2f, 0,
                        -280.5f, 0, 0, 0, 1, 0};
                ColorFilter ColorFilter7 = new ColorMatrixColorFilter(matrix7);
                galleryImage.setColorFilter(ColorFilter7);
                break;

            case R.id.ef5:

                float[] matrix6 = {1.5f, 0, 0, 0, -63.75f, 0, 1.5f, 0, 0, -63.75f, 0, 0, 1.5f, 0,
                        -63.75f, 0, 0, 0, 1, 0};
                ColorFilter ColorFilter5 = new ColorMatrixColorFilter(matrix6);
                galleryImage.setColorFilter(ColorFilter5);
                break;
            case R.id.ef6:
                float[] matrix15 = {2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f};
                ColorFilter ColorFilter4 = new ColorMatrixColorFilter(matrix15);
                galleryImage.setColorFilter(ColorFilter4);
                break;
            case R.id.ef7:

                float[] matrix14 = {2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, -0.1f, -0.1f, -0.1f,
                        0, 1};
                ColorFilter ColorFilter14 = new ColorMatrixColorFilter(matrix14);
                galleryImage.setColorFilter(ColorFilter14);
                break;
            case R.id.ef8:
                // The helper sets the filter itself, so there is no matrix to build here.
                ColorFilterHelper.applyEffect8Filter(galleryImage);
                break;

            case R.id.ef9:

                float[] matrix11 = {1, 0, 0, 0, -60, 0, 1, 0, 0, -60, 0, 0, 1, 0, -90, 0, 0, 0, 1,
                        0};
                galleryImage.setColorFilter(new ColorMatrixColorFilter(matrix11));
                break;
            case R.id.ef10:

                float[] matrix10 = {1, 0, 0, 0, -60, 0, 1, 0, 0, -60, 0, 0, 1, 0, -90, .213f,
                        .715f, .072f, 0, 255};
                // Alpha clamps to opaque as on the icon, so only the color offsets show.
                galleryImage.setColorFilter(new ColorMatrixColorFilter(matrix10));
                break;

            case R.id.ef11:
                ColorFilterHelper.applyEffect11Filter(galleryImage);
                break;

            case R.id.ef12:
                float[] matrix17 = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 90, .213f, .715f,
                        .072f, 0, 255};
                ColorFilter ColorFilter17 = new ColorMatrixColorFilter(matrix17);
                galleryImage.setColorFilter(ColorFilter17);
                break;
            case R.id.ef13:
                // As on the icon, the photo turns black with alpha taken from its red channel, so
                // areas with little red become see-through.
                float[] matrix18 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0};
                ColorFilter ColorFilter18 = new ColorMatrixColorFilter(matrix18);
                galleryImage.setColorFilter(ColorFilter18);
                break;
            case R.id.ef14:

                float[] matrix = {176f / 128, 0, 0, 0, 0, 0, 178f / 128, 0, 0, 0, 0, 0, 149f /
                        128, 0, 0, 0, 0, 0, 215f / 128, 0};
                ColorFilter cm = new ColorMatrixColorFilter(matrix);
                galleryImage.setColorFilter(cm);
                break;
            case R.id.ef15:

                float[] matrixz = {195f / 128, 0, 0, 0, 0, 0, 154f / 128, 0, 0, 0, 0, 0, 130f /
                        128, 0, 0, 0, 0, 0, 164f / 128, 0};
                ColorFilter cmz = new ColorMatrixColorFilter(matrixz);
                galleryImage.setColorFilter(cmz);
                break;
            case R.id.ef16:

                float[] matrixx = {133f / 128, 0, 0, 0, 0, 0, 175f / 128, 0, 0, 0, 0, 0, 192f /
                        128, 0, 0, 0, 0, 0, 191f / 128, 0};
                ColorFilter cmx = new ColorMatrixColorFilter(matrixx);
                galleryImage.setColorFilter(cmx);
                break;
            case R.id.ef17:

                float[] matrixy = {200f / 128, 0, 0, 0, 0, 0, 1.565625f, 0, 0, 0, 0, 0, 128f /
                        128, 0, 0, 0, 0, 0, 195f / 128, 0};
                ColorFilter cmy = new ColorMatrixColorFilter(matrixy);
                galleryImage.setColorFilter(cmy);
                break;

            case R.id.ef18:
                float[] matrixw = {123f / 128, 0, 0, 0, 0, 0, 207f / 128, 0, 0, 0, 0, 0, 180f /
                        128, 0, 0, 0, 0, 0, 103f / 128, 0};
                ColorFilter cm14 = new ColorMatrixColorFilter(matrixw);
                galleryImage.setColorFilter(cm14);
                break;
            case R.id.ef19:
                float[] matrix5 = {91f / 128, 0, 0, 0, 0, 0, 172f / 128, 0, 0, 0, 0, 0, 1.35625f,
                        0, 0, 0, 0, 0, 255f / 128, 0};
                ColorFilter cm6 = new ColorMatrixColorFilter(matrix5);
                galleryImage.setColorFilter(cm6);
                break;
            case R.id.ef20:
                float[] matrixv = {137f / 128, 0, 0, 0, 0, 0, 160f / 128, 0, 0, 0, 0, 0, 146f /
                        128, 0, 0, 0, 0, 0, 181f / 128, 0};
                ColorFilter cm2 = new ColorMatrixColorFilter(matrixv);
                galleryImage.setColorFilter(cm2);
                break;
            case R.id.ef21:
                float[] matrix3 = {153f / 128, 0, 0, 0, 0, 0, 86f / 128, 0, 0, 0, 0, 0, 51f / 128,
                        0, 0, 0, 0, 0, 93f / 128, 0};
                ColorFilter cm3 = new ColorMatrixColorFilter(matrix3);
                galleryImage.setColorFilter(cm3);
                break;
            case R.id.ef22:
                float[] matrix4 = {153f / 128, 0, 0, 0, 0, 0, 86f / 128, 0, 0, 0, 0, 0, 51f / 128,
                        0, 0, 0, 0, 0, 239f / 128, 0};
                ColorFilter cm4 = new ColorMatrixColorFilter(matrix4);
                galleryImage.setColorFilter(cm4);
                break;

        }

    }

    /**
     * Order matters here: the layout must be set before any findViewById, and views must be bound
     * before the frame drawable, bitmap and listeners are applied to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_main1);

        // The initialization result is ignored, and the ad requests below are issued without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        NativeBannerAdLoader nativeBannerLoader = new NativeBannerAdLoader();
        nativeBannerLoader.load(FrameMain1.this, "ca-app-pub-0000000000000000/0000000000", R.id.adView, R.layout.native_small_banner, false);
        // Must run before the save dialog is used, since its second button reads interstitialAd.
        loadInterstitial();
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // framepos defaults to 0 when the preference is missing, which selects the first entry of
        // FrameSelectInsta.frameResources.
        framePosition = prefs.getInt("framepos", 0);
        frameScroll = findViewById(R.id.hv_frames);
        filterScroll = findViewById(R.id.hv_filters);
        galleryImage = findViewById(R.id.gallery_image);
        frameImage = findViewById(R.id.frame_image);
        saveLayout = findViewById(R.id.layout_save);
        frameImage.setBackgroundResource(FrameSelectInsta.frameResources[framePosition]);
        // Reads the static FrameCropImage.croppedBitmap; a null value leaves the view without an
        // image.
        galleryImage.setImageBitmap(FrameCropImage.croppedBitmap);
        galleryImage.setOnTouchListener(new MultiTouchListener());
        // Registers this activity on every filter icon. The handlers act on galleryImage, which is
        // assigned above.
        bindEffectIcon();
        findViewById(R.id.frames).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hiding the filter strip first keeps at most one picker on screen.
                filterScroll.setVisibility(View.INVISIBLE);
                // isShown is false when any ancestor is hidden as well as this view, so the toggle
                // follows the strip's effective visibility.
                if (frameScroll.isShown())
                    frameScroll.setVisibility(View.INVISIBLE);
                else
                    frameScroll.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.filters).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirror of the frames button: the frame strip is hidden, then the filter strip
                // toggles.
                frameScroll.setVisibility(View.INVISIBLE);
                if (filterScroll.isShown())
                    filterScroll.setVisibility(View.INVISIBLE);
                else
                    filterScroll.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog, and saveDialog keeps only the latest one.
                showSaveDialog();
            }
        });

    }

}
