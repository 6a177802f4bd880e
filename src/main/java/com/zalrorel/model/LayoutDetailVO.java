package com.zalrorel.model;

public class LayoutDetailVO {

	/**
	 * Both Long ids are boxed and stay null until set. Unboxing either to long throws
	 * NullPointerException.
	 */
	private Long layoutId;
	/**
	 * Primitive flag, read through isHasViewMore; false until set.
	 */
	private boolean hasViewMore;
	/**
	 * layoutReferenceType and layoutReferenceTypeId are set separately. Nothing here checks that
	 * they agree or are both present.
	 */
	private String layoutReferenceType;
	private Long layoutReferenceTypeId;
    /**
     * Both background values are plain strings. Nothing here parses the colour or checks the image
     * value.
     */
    private String bgColor;
    private String bgImage;

    /**
     * @return the bgColor
     */
    public String getBgColor() {
        return bgColor;
    }

    /**
     * @return the bgImage
     */
    public String getBgImage() {
        return bgImage;
    }

    /**
     * @return the layoutId
     */
    public Long getLayoutId() {
        return layoutId;
    }

    /**
     * @return the layoutReferenceType
     */
    public String getLayoutReferenceType() {
        return layoutReferenceType;
    }

    /**
     * @return the layoutReferenceTypeId
     */
    public Long getLayoutReferenceTypeId() {
        return layoutReferenceTypeId;
    }

    /**
     * @return the hasViewMore
     */
    public boolean isHasViewMore() {
        return hasViewMore;
    }

    /**
     * @param bgColor the bgColor to set
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * @param bgImage the bgImage to set
     */
    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    /**
     * @param hasViewMore the hasViewMore to set
     */
    public void setHasViewMore(boolean hasViewMore) {
        this.hasViewMore = hasViewMore;
    }

    /**
     * @param layoutId the layoutId to set
     */
    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * @param layoutReferenceType the layoutReferenceType to set
     */
    public void setLayoutReferenceType(String layoutReferenceType) {
        this.layoutReferenceType = layoutReferenceType;
    }

    /**
     * @param layoutReferenceTypeId the layoutReferenceTypeId to set
     */
    public void setLayoutReferenceTypeId(Long layoutReferenceTypeId) {
        this.layoutReferenceTypeId = layoutReferenceTypeId;
    }

}
