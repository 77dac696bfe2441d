/*
 * Handles every event itself and returns true, so the view keeps getting the whole gesture. Down
 * records the touch point, and a second finger records the finger spacing. Each move then either
 * scales by the ratio of the new spacing to the previous one, or translates by the finger's offset
 * from the recorded point. When one of two fingers lifts, the drag is rebased on the other, so the
 * view doesn't jump.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view by touch: one finger drags it, two fingers pinch to scale it.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * Touch point at the last down or pointer-up, in the view's own coordinates.
     */
    private float downX, downY;
    // Distance between the two fingers in the parent's pixels, at the last event.
    private float lastSpacing;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpacing = spacing(view, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays on the view drags it from here on.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(stays);
                downY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float spacing = spacing(view, event);
                    // Ratio of spacings: going from 40 to 80 px turns scale 1 into 2. Scale X is
                    // applied to both axes, so the aspect stays fixed.
                    float scale = view.getScaleX() * spacing / lastSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    lastSpacing = spacing;
                } else {
                    // Event coordinates are the view's own, so the point touched at the down
                    // event is brought back under the finger.
                    view.setTranslationX(view.getTranslationX()
                            + (event.getX() - downX) * view.getScaleX());
                    view.setTranslationY(view.getTranslationY()
                            + (event.getY() - downY) * view.getScaleY());
                }
                break;
        }
        return true;
    }

    private static float spacing(View view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        // Event coordinates shrink as the view grows, so multiplying by the scale gives parent
        // pixels: fingers 40 apart in a view at scale 2 are 80 apart on screen.
        return (float) Math.hypot(dx, dy) * view.getScaleX();
    }
}
