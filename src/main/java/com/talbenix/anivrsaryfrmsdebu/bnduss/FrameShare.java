package com.talbenix.anivrsaryfrmsdebu.bnduss;

/**
 * Shows the image that the save dialog's "no" path wrote, from FrameMain1.savedBitmap, as
 * FrameMain2 shows the "yes" path's capture.
 */
public class FrameShare extends FrameMain2 {
}
