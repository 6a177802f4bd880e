/*
 * Pairs an ArrayList of image strings with an int position. The list is kept by reference and is
 * null until set, while position starts at 0.
 */
package com.zalrorel.model;

import java.util.ArrayList;

public class ZoomImage {
    private ArrayList<String> imageList;
    private int position;

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public int getPosition() {
        return position;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
