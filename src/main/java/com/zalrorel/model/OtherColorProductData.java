package com.zalrorel.model;

/**
 * No constructor is declared; the reference fields start null and the flag starts false.
 */
public class OtherColorProductData {

    private String colorCode;

    /**
     * Accessors are isCurrentView() and setCurrentView(), so bean-style mapping names this
     * property "currentView", not "isCurrentView".
     */
    private boolean isCurrentView;

    /**
     * Boxed Long, null until set.
     */
    private Long productArticleId;

    private String productIcon;

    /**
     * @return the colorCode
     */
    public String getColorCode() {
        return colorCode;
    }

    /**
     * @return the isCurrentView
     */
    public boolean isCurrentView() {
        return isCurrentView;
    }

    /**
     * @return the productArticleId
     */
    public Long getProductArticleId() {
        return productArticleId;
    }

    /**
     * @return the productIcon
     */
    public String getProductIcon() {
        return productIcon;
    }

    /**
     * @param colorCode the colorCode to set
     */
    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * @param isCurrentView the isCurrentView to set
     */
    public void setCurrentView(boolean isCurrentView) {
        this.isCurrentView = isCurrentView;
    }

    /**
     * @param productArticleId the productArticleId to set
     */
    public void setProductArticleId(Long productArticleId) {
        this.productArticleId = productArticleId;
    }

    /**
     * @param productIcon the productIcon to set
     */
    public void setProductIcon(String productIcon) {
        this.productIcon = productIcon;
    }

}
