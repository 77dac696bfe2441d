/*
 * Each array is a 4x5 ColorMatrix, with rows for R, G, B and A, each ending in an offset added
 * after the weighted sum; results are clamped to 0..255. The two effect methods set their matrix
 * on the view, while sepia returns the array for the caller to wrap.
 */
package unnamed;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour matrices for the filters that the editor shares between its icons and the photo.
 */
public class ColorFilterHelper {

    /**
     * Brown tones: each channel is a weighted sum of R, G and B, and the red row weighs most.
     */
    public static float[] getColorMatrixSepia() {
        // Worked: white (255,255,255) gives red (0.393+0.769+0.189)*255 ≈ 344, clamped to 255.
        return new float[]{.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f,
                .131f, 0, 0, 0, 0, 0, 1, 0};
    }

    /**
     * Negative: each colour channel becomes 255 minus itself; alpha is kept.
     */
    public static void applyEffect8Filter(ImageView view) {
        // e.g. red 200 becomes -200+255 = 55.
        float[] matrix = {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0};
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Cool tone: red is cut to 0.8 and 40 is added to blue; alpha is kept.
     */
    public static void applyEffect11Filter(ImageView view) {
        // e.g. blue 230 becomes 270, clamped to 255; red 100 becomes 80.
        float[] matrix = {.8f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 40, 0, 0, 0, 1, 0};
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
