/*
 * Pairs an int position with a Bitmap reference so the two travel together. The position defaults
 * to 0 and the Bitmap to null until set.
 */
package com.zalrorel.model;

import android.graphics.Bitmap;

public class AddReviewRemove {
    private int position;
    private Bitmap selectedImage;

    public int getPosition() {
        return position;
    }

    public Bitmap getSelectedImage() {
        return selectedImage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectedImage(Bitmap selectedImage) {
        this.selectedImage = selectedImage;
    }
}
