/*
 * Holds the three text parts of an order note, its label, display text and description, as a bean
 * that stores each string unchecked and may leave any of them null.
 */
package com.zalrorel.model;

public class OrderLabelData {
    private String noteDescription;
    private String noteDisplayText;
    private String noteLabel;

    public String getNoteDescription() {
        return noteDescription;
    }

    public String getNoteDisplayText() {
        return noteDisplayText;
    }

    public String getNoteLabel() {
        return noteLabel;
    }

    public void setNoteDescription(String noteDescription) {
        this.noteDescription = noteDescription;
    }

    public void setNoteDisplayText(String noteDisplayText) {
        this.noteDisplayText = noteDisplayText;
    }

    public void setNoteLabel(String noteLabel) {
        this.noteLabel = noteLabel;
    }
}
