/*
 * Holds one push notification and serves as a Room entity in the notificationPushData table, keyed
 * by notificationId. The structured parts (notification data map, sharing data, sticky data,
 * product images and review popup data) are marked @Ignore, so only their JSON string fields are
 * stored. The full constructor fills those strings with Gson and leaves the matching object fields
 * null. Nothing here turns the JSON back into objects, so callers must set the objects or parse
 * the strings themselves. The class is also Serializable.
 */
package com.zalrorel.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

@Entity(tableName = "notificationPushData")
public class NotificationPushData implements Serializable{

    /**
     * Builds an empty record in which actionable starts true, the other Boolean fields start null
     * and the primitive flags start false.
     */
    public NotificationPushData() {
        this.actionable = true;
    }

    /**
     * Can return null after setActionable(null), because the field is boxed.
     */
    public Boolean getActionable() {
        return actionable;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getBigText() {
        return bigText;
    }

    public String getCoinShareIcon() {
        return coinShareIcon;
    }

    public int getCurrentRating() {
        return currentRating;
    }

    public String getIconImage() {
        return iconImage;
    }

    public boolean getIsLoggedInRequired() {
        return isLoggedInRequired;
    }

    /**
     * Boxes the primitive field, so this never returns null even though the return type allows it.
     */
    public Boolean getIsStickNotification() {
        return isStickNotification;
    }

    public String getLogo() {
        return logo;
    }

    public Map<String, String> getNotificationData() {
        return notificationData;
    }

    /**
     * The Gson form of notificationData; after the full constructor it holds JSON while
     * getNotificationData stays null until set.
     */
    public String getNotificationDataJson() {
        return notificationDataJson;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public String getNotificationLink() {
        return notificationLink;
    }

    public Long getNotificationTime() {
        return notificationTime;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getProductImagejson() {
        return productImagejson;
    }

    public List<String> getProductImages() {
        return productImages;
    }

    public String getPushId() {
        return pushId;
    }

    public ReviewPopupData getReviewPopupData() {
        return reviewPopupData;
    }

    public String getReviewPopupDataJson() {
        return reviewPopupDataJson;
    }

    public String getShareIconReferenceText() {
        return shareIconReferenceText;
    }

    public SharingData getSharingData() {
        return sharingData;
    }

    public String getSharingDataJson() {
        return sharingDataJson;
    }

    /**
     * Boxes a primitive field, so it is never null.
     */
    public Boolean getShouldShare() {
        return shouldShare;
    }

    public String getSmallText() {
        return smallText;
    }

    public String getStickeyDatajson() {
        return stickeyDatajson;
    }

    public StickyData getStickyData() {
        return stickyData;
    }

    public String getSupportedVersion() {
        return supportedVersion;
    }

    public Long getWareHouseId() {
        return wareHouseId;
    }

    public void setActionable(Boolean actionable) {
        this.actionable = actionable;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setBigText(String bigText) {
        this.bigText = bigText;
    }

    public void setCoinShareIcon(String coinShareIcon) {
        this.coinShareIcon = coinShareIcon;
    }

    public void setCurrentRating(int currentRating) {
        this.currentRating = currentRating;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public void setIsLoggedInRequired(Boolean loggedInRequired) {
        isLoggedInRequired = loggedInRequired;
    }

    /**
     * The same unboxing applies, so null throws here too.
     */
    public void setIsStickNotification(Boolean stickNotification) {
        isStickNotification = stickNotification;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNotificationData(Map<String, String> notificationData) {
        this.notificationData = notificationData;
    }

    public void setNotificationDataJson(String notificationDataJson) {
        this.notificationDataJson = notificationDataJson;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationLink(String notificationLink) {
        this.notificationLink = notificationLink;
    }

    public void setNotificationTime(Long notificationTime) {
        this.notificationTime = notificationTime;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setProductImagejson(String productImagejson) {
        this.productImagejson = productImagejson;
    }

    public void setProductImages(List<String> productImages) {
        this.productImages = productImages;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setReviewPopupData(ReviewPopupData reviewPopupData) {
        this.reviewPopupData = reviewPopupData;
    }

    public void setReviewPopupDataJson(String reviewPopupDataJson) {
        this.reviewPopupDataJson = reviewPopupDataJson;
    }

    public void setShareIconReferenceText(String shareIconReferenceText) {
        this.shareIconReferenceText = shareIconReferenceText;
    }

    public void setSharingData(SharingData sharingData) {
        this.sharingData = sharingData;
    }

    public void setSharingDataJson(String sharingDataJson) {
        this.sharingDataJson = sharingDataJson;
    }

    /**
     * Unboxes into a primitive field, so null throws NullPointerException.
     */
    public void setShouldShare(Boolean shouldShare) {
        this.shouldShare = shouldShare;
    }

    public void setSmallText(String smallText) {
        this.smallText = smallText;
    }

    public void setStickeyDatajson(String stickeyDatajson) {
        this.stickeyDatajson = stickeyDatajson;
    }

    public void setStickyData(StickyData stickyData) {
        this.stickyData = stickyData;
    }

    public void setSupportedVersion(String supportedVersion) {
        this.supportedVersion = supportedVersion;
    }

    public void setWareHouseId(Long wareHouseId) {
        this.wareHouseId = wareHouseId;
    }

    /**
     * Boxed so the column can hold null; the no-arg constructor sets it to true.
     */
    @ColumnInfo(name = "actionable")
    private Boolean actionable;

    @ColumnInfo(name = "smallText")
    private String smallText;

    @ColumnInfo(name = "bigText")
    private String bigText;

    @ColumnInfo(name = "iconImage")
    private String iconImage;

    @ColumnInfo(name = "bigImage")
    private String bigImage;

    @Ignore
    private Map<String, String> notificationData;

    @ColumnInfo(name = "notificationDataJson")
    private String notificationDataJson;

    @ColumnInfo(name = "notificationType")
    private String notificationType;

    @ColumnInfo(name = "logo")
    private String logo;

    @ColumnInfo(name = "notificationTime")
    private Long notificationTime;

    @ColumnInfo(name = "wareHouseId")
    private Long wareHouseId;

    @ColumnInfo(name = "isLoggedInRequired")
    private boolean isLoggedInRequired;

    /**
     * A primitive column, so stored rows hold true or false, never null.
     */
    @ColumnInfo(name = "shouldShare")
    private boolean shouldShare;

    @Ignore
    private SharingData sharingData;

    @ColumnInfo(name = "sharingDataJson")
    private String sharingDataJson;

    @Ignore
    private StickyData stickyData;

    @ColumnInfo(name = "stickeyDatajson")
    private String stickeyDatajson;

    @ColumnInfo(name = "isStickNotification")
    private boolean isStickNotification;

    /**
     * A primary key without auto-generation, so the caller must supply the id, and two records
     * with the same id map to the same row.
     */
    @PrimaryKey
    @ColumnInfo(name = "notificationId")
    private Integer notificationId;

    /**
     * The list form is not stored; productImagejson holds it as Gson array text.
     */
    @Ignore
    private List<String> productImages;

    @ColumnInfo(name = "productImagejson")
    private String productImagejson;

    @ColumnInfo(name = "shareIconReferenceText")
    private String shareIconReferenceText;

    @Ignore
    private ReviewPopupData reviewPopupData;

    @ColumnInfo(name = "reviewPopupDataJson")
    private String reviewPopupDataJson;

    @ColumnInfo(name = "pushId")
    private String pushId;

    private String coinShareIcon;
    private int currentRating;
    private String notificationLink;
    private String supportedVersion;

    /**
     * Builds a record ready for storage. Scalar values go straight into their fields. The
     * notification data map, sharing data, sticky data, product image list and review popup data
     * are each turned into JSON by a new Gson instance, and only that JSON is kept. The object
     * fields stay null, so getSharingData and the like return null until set separately.
     */
    public NotificationPushData(String smallText, String bigText, String iconImage, String bigImage, Map<String, String> notificationData, String notificationType, Long wareHouseId, String logo, Long notificationTime, Long wareHouseId2, Boolean isLoggedInRequired, Boolean actionable, SharingData sharingData, boolean shouldShare, StickyData stickyData, Boolean isStickNotification, Integer notificationId, List<String> productImages, String shareIconReferenceText, ReviewPopupData reviewPopupData) {
        this.smallText = smallText;
        this.bigText = bigText;
        this.iconImage = iconImage;
        this.bigImage = bigImage;
        // Gson writes a null map as the text null, so the column then holds that text rather than
        // SQL NULL.
        this.notificationDataJson = new Gson().toJson(notificationData);
        this.notificationType = notificationType;
        this.logo = logo;
        this.notificationTime = notificationTime;
        this.wareHouseId = wareHouseId2;
        // isLoggedInRequired here, and isStickNotification below, are unboxed into primitives, so
        // a null argument for either throws NullPointerException before the object is built.
        this.isLoggedInRequired = isLoggedInRequired;
        // Copied as given, so a null argument replaces the default true that only the no-arg
        // constructor sets.
        this.actionable = actionable;
        this.sharingDataJson = new Gson().toJson(sharingData);
        this.shouldShare = shouldShare;
        this.stickeyDatajson = new Gson().toJson(stickyData);
        this.isStickNotification = isStickNotification;
        this.notificationId = notificationId;
        // A list of two strings becomes a JSON array of two strings.
        this.productImagejson = new Gson().toJson(
                productImages
        );
        this.shareIconReferenceText = shareIconReferenceText;
        this.reviewPopupDataJson = new Gson().toJson(reviewPopupData);
    }
}
