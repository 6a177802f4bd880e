/*
 * Groups three Title objects, a title, a subTitle and an actionTitle, as independent fields. Any
 * of them may be null, and the getters return the stored references.
 */
package com.zalrorel.model;

public class BannerTitle {
    private Title actionTitle;
    private Title subTitle;
    private Title title;

    public Title getActionTitle() {
        return actionTitle;
    }

    public Title getSubTitle() {
        return subTitle;
    }

    public Title getTitle() {
        return title;
    }

    public void setActionTitle(Title actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setSubTitle(Title subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(Title title) {
        this.title = title;
    }
}
