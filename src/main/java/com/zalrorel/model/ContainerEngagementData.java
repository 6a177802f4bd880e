/*
 * Carries string identifiers and names for an engagement source, an experience and a landing
 * container, each with a plain getter and setter, no checks, and a null starting value.
 */
package com.zalrorel.model;

public class ContainerEngagementData {
       private String sourceId;
       private String sourceType;
       /**
        * The accessors keep the underscores and mixed case (getExperience_id, getExperience_Name),
        * so anything that maps properties by accessor name sees those exact spellings.
        */
       private String experience_id;
       private String experience_Name;
       /**
        * The landing container id is a String here while ContainerAppVO keeps containerId as a
        * Long, so moving a value between them needs a conversion.
        */
       private String landingContainerId;
       private String landingContainerName;
	public String getExperience_Name() {
		return experience_Name;
	}
	public String getExperience_id() {
		return experience_id;
	}
	public String getLandingContainerId() {
		return landingContainerId;
	}
	public String getLandingContainerName() {
		return landingContainerName;
	}
	public String getSourceId() {
		return sourceId;
	}
	public String getSourceType() {
		return sourceType;
	}
	public void setExperience_Name(String experience_Name) {
		this.experience_Name = experience_Name;
	}
	public void setExperience_id(String experience_id) {
		this.experience_id = experience_id;
	}
	public void setLandingContainerId(String landingContainerId) {
		this.landingContainerId = landingContainerId;
	}
	public void setLandingContainerName(String landingContainerName) {
		this.landingContainerName = landingContainerName;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	
	
            
}
