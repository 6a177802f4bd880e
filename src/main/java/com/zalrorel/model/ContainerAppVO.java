/*
 * Holds the data for one container as a plain mutable bean. Each private field has a getter and a
 * setter that read or replace it directly, with no checks, copies or derived values. Nested
 * objects such as the unit details, layout, video, sharing and product data are held by reference,
 * so a caller that changes an object it got from a getter changes this container too. Only the
 * additional-data map starts non-null. Every other reference field is null and both booleans are
 * false until a setter runs, and setters may be called in any order.
 */
package com.zalrorel.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContainerAppVO {
	
       /**
        * containerId and sequenceId are Long objects, so they stay null until set, and unboxing an
        * unset one to long throws NullPointerException.
        */
       private Long containerId;
       private String title;
       private String titleTextColor;
       private Long sequenceId;
       /**
        * containerData starts null, unlike additionalDataMap, so a caller must set a map before
        * adding entries to it.
        */
       private Map<String,String>containerData;
       /**
        * This is the only field given a value at construction, an empty HashMap, so entries can be
        * put into getAdditionalDataMap() on a fresh object without a null check;
        * setAdditionalDataMap(null) removes that guarantee.
        */
       private Map<String,String>additionalDataMap = new HashMap<>();
       /**
        * This field is kept apart from additionalDataMap, and nothing here keeps the JSON string
        * and the map in step, so changing one leaves the other as it was.
        */
       private String additionalDataMapJson;
       private String status;
       private UnitDetailsAppVO unitDetailsAppVO;
       /**
        * The type is Integer rather than int, so null can mean unset, and unboxing null into an
        * int throws NullPointerException.
        */
       private Integer maxAllowedUnitCount;
       private String containerName;
       private String mediaUrl;
       private String containerType;
       /**
        * A primitive boolean defaults to false. Its accessors are getIsClickable and
        * setIsClickable, so JavaBeans-style tools see a property named isClickable rather than
        * clickable.
        */
       private boolean isClickable;
       private Long containerVisibilityRuleId;
       private List<ReviewData> reviewDataList;
       private FlashSaleTime flashSaleTime;
       private ProductBasicData productBasicData;
       private VideoData videoData;
       /**
        * The score is stored as a String and never parsed here, so comparing scores as strings
        * orders them by character, e.g. "10" sorts before "9".
        */
       private String containerScore;
       private List<String> tagList;
       /**
        * hasUnits is a separate flag from unitDetailsAppVO, and nothing here sets it from whether
        * unit details are present.
        */
       private boolean hasUnits;
       private String supportedVersion;
       private SharingData sharingData;
       private LayoutDetailVO layoutDetailVO;
       private String containerAudience;
       private String personalisationType;
       private String landingType;
       
        
		public Map<String, String> getAdditionalDataMap() {
			return additionalDataMap;
		}
		public String getAdditionalDataMapJson() {
			return additionalDataMapJson;
		}
		public String getContainerAudience() {
			return containerAudience;
		}
		public Map<String, String> getContainerData() {
			return containerData;
		}
		public Long getContainerId() {
			return containerId;
		}
		public String getContainerName() {
			return containerName;
		}
		public String getContainerScore() {
			return containerScore;
		}
		public String getContainerType() {
			return containerType;
		}
		public Long getContainerVisibilityRuleId() {
			return containerVisibilityRuleId;
		}
		public FlashSaleTime getFlashSaleTime() {
			return flashSaleTime;
		}
		public boolean getHasUnits() {
			return hasUnits;
		}
		public boolean getIsClickable() {
			return isClickable;
		}
		public String getLandingType() {
			return landingType;
		}
		public LayoutDetailVO getLayoutDetailVO() {
			return layoutDetailVO;
		}
		public Integer getMaxAllowedUnitCount() {
			return maxAllowedUnitCount;
		}
		public String getMediaUrl() {
			return mediaUrl;
		}
		public String getPersonalisationType() {
			return personalisationType;
		}
		public ProductBasicData getProductBasicData() {
			return productBasicData;
		}
		/**
		 * Returns the stored list itself, so adding to or removing from it alters this container.
		 */
		public List<ReviewData> getReviewDataList() {
			return reviewDataList;
		}
		public Long getSequenceId() {
			return sequenceId;
		}
		public SharingData getSharingData() {
			return sharingData;
		}
		public String getStatus() {
			return status;
		}
		public String getSupportedVersion() {
			return supportedVersion;
		}
		public List<String> getTagList() {
			return tagList;
		}
		public String getTitle() {
			return title;
		}
		public String getTitleTextColor() {
			return titleTextColor;
		}
		public UnitDetailsAppVO getUnitDetailsAppVO() {
			return unitDetailsAppVO;
		}
		public VideoData getVideoData() {
			return videoData;
		}
		/**
		 * Replaces the map reference rather than copying the entries, so later changes to the
		 * caller's map show through this object.
		 */
		public void setAdditionalDataMap(Map<String, String> additionalDataMap) {
			this.additionalDataMap = additionalDataMap;
		}
		public void setAdditionalDataMapJson(String additionalDataMapJson) {
			this.additionalDataMapJson = additionalDataMapJson;
		}
		public void setContainerAudience(String containerAudience) {
			this.containerAudience = containerAudience;
		}
		public void setContainerData(Map<String, String> containerData) {
			this.containerData = containerData;
		}
		public void setContainerId(Long containerId) {
			this.containerId = containerId;
		}
		public void setContainerName(String containerName) {
			this.containerName = containerName;
		}
		public void setContainerScore(String containerScore) {
			this.containerScore = containerScore;
		}
		public void setContainerType(String containerType) {
			this.containerType = containerType;
		}
		public void setContainerVisibilityRuleId(Long containerVisibilityRuleId) {
			this.containerVisibilityRuleId = containerVisibilityRuleId;
		}
		public void setFlashSaleTime(FlashSaleTime flashSaleTime) {
			this.flashSaleTime = flashSaleTime;
		}
		public void setHasUnits(boolean hasUnits) {
			this.hasUnits = hasUnits;
		}
		public void setIsClickable(boolean isClickable) {
			this.isClickable = isClickable;
		}
		public void setLandingType(String landingType) {
			this.landingType = landingType;
		}
		public void setLayoutDetailVO(LayoutDetailVO layoutDetailVO) {
			this.layoutDetailVO = layoutDetailVO;
		}
		public void setMaxAllowedUnitCount(Integer maxAllowedUnitCount) {
			this.maxAllowedUnitCount = maxAllowedUnitCount;
		}
		public void setMediaUrl(String mediaUrl) {
			this.mediaUrl = mediaUrl;
		}
		public void setPersonalisationType(String personalisationType) {
			this.personalisationType = personalisationType;
		}
		public void setProductBasicData(ProductBasicData productBasicData) {
			this.productBasicData = productBasicData;
		}
		public void setReviewDataList(List<ReviewData> reviewDataList) {
			this.reviewDataList = reviewDataList;
		}
		public void setSequenceId(Long sequenceId) {
			this.sequenceId = sequenceId;
		}
		public void setSharingData(SharingData sharingData) {
			this.sharingData = sharingData;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setSupportedVersion(String supportedVersion) {
			this.supportedVersion = supportedVersion;
		}
		public void setTagList(List<String> tagList) {
			this.tagList = tagList;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setTitleTextColor(String titleTextColor) {
			this.titleTextColor = titleTextColor;
		}
		public void setUnitDetailsAppVO(UnitDetailsAppVO unitDetailsAppVO) {
			this.unitDetailsAppVO = unitDetailsAppVO;
		}
		public void setVideoData(VideoData videoData) {
			this.videoData = videoData;
		}
	 
       
}
