/*
 * Builds the start screen in code, with no layout file: a ScrollView around a three-column
 * GridLayout holding one square ImageView per entry of frameResources. A tap writes that cell's
 * index to the "MyPref" preferences under "framepos" and then starts the system picker for a
 * gallery image. onActivityResult passes the picked Uri on to FrameCropImage as intent data. The
 * stored index is the only link between the tapped frame and the editor, so it is written before
 * the pick starts.
 */
package com.talbenix.anivrsaryfrmsdebu.bnduss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * Start screen: lists the frames; tapping one stores its position and asks for a photo, which
 * goes on to FrameCropImage.
 */
public class FrameSelectInsta extends Activity {
    /**
     * The frames in order; FrameMain1 indexes this with the position stored under "framepos".
     */
    public static int[] frameResources = {R.drawable.frame_1, R.drawable.frame_2,
            R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6,
            R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10,
            R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_14,
            R.drawable.frame_15, R.drawable.frame_16, R.drawable.frame_17, R.drawable.frame_18,
            R.drawable.frame_19, R.drawable.frame_20};
    /**
     * Request code matched in onActivityResult; results for any other code are ignored there.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        // Each cell is a third of the screen width, e.g. 1080 px gives 360 px squares, so three
        // fill a row.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < frameResources.length; i++) {
            // A final copy, so each listener keeps its own cell's index and not the loop's last
            // value.
            final int position = i;
            ImageView frame = new ImageView(this);
            frame.setImageResource(frameResources[i]);
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apply() updates the in-memory value at once and writes to disk later, so the
                    // editor already reads the new position.
                    getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).edit()
                            .putInt("framepos", position).apply();
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                }
            });
            // Width and height are both size, giving square cells; 20 frames fill 6 rows, with 2
            // more on a seventh.
            grid.addView(frame, size, size);
        }
        // Rows past the screen height are reached by scrolling.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(grid);
        setContentView(scroll);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the list as it is.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null)
            startActivity(new Intent(getApplicationContext(), FrameCropImage.class)
                    .setData(data.getData()));
    }
}
