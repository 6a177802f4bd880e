/*
 * Carries a member's shop profile (shop name, owner name, logo URL, joining date and total
 * earnings) as plain fields with getters and setters and no checks.
 */
package com.zalrorel.model;

public class MemberData {

    public String getJoiningDate() {
        return joiningDate;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopOwnerName() {
        return shopOwnerName;
    }

    public Integer getTotalEarnings() {
        return totalEarnings;
    }

    public void setJoiningDate(String joiningDate) {
        this.joiningDate = joiningDate;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopOwnerName(String shopOwnerName) {
        this.shopOwnerName = shopOwnerName;
    }

    public void setTotalEarnings(Integer totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    /**
     * Kept as text exactly as set; nothing here parses or checks the date format.
     */
    private String joiningDate;
    private String shopLogoUrl;
    private String shopName;
    private String shopOwnerName;
    /**
     * Boxed, so it reads null rather than 0 when earnings were never set.
     */
    private Integer totalEarnings;

}
