/*
 * Holds a version id, a cache key and a remove-cache flag that defaults to false.
 */
package com.zalrorel.model;

public class CacheData {
    private String versionId = "1.0";
    /**
     * Built once from versionId's initial value, which gives "dynamic_data_1.0". setVersionId does
     * not rebuild it later, so a new key needs setCacheKey.
     */
    private String cacheKey  = "dynamic_data_" + versionId;
    private boolean removeCache = false;

    public String getCacheKey() {
        return this.cacheKey;
    }

    public boolean getRemoveCache() {
        return this.removeCache;
    }

    public String getVersionId() {
        return this.versionId;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setRemoveCache(boolean removeCache) {
        this.removeCache = removeCache;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
