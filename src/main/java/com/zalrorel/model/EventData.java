/*
 * Stores one analytics event as a row of the Room table "event", stamped with creation time, a
 * fixed app name and a fixed device type. An event's free-form attribute map is kept as one JSON
 * string column via Gson and is parsed back on each read. The constructors fill the timestamps and
 * fixed fields, and the no-argument one leaves everything unset. UserData is excluded from the
 * table but is still included by toString.
 */
package com.zalrorel.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import app.ui.AppUtils;
import app.ui.DateFormatter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import converters.DataConverters;

@Entity(tableName = "event")
@TypeConverters(DataConverters.class)
public class EventData {

    /**
     * Boxed Long with no autoGenerate flag; the constructors never set it, so callers assign it
     * through setId.
     */
    @PrimaryKey
    private Long Id;

    @ColumnInfo(name = "eventName")
    private String eventName;

    @ColumnInfo(name = "appName")
    private String appName;

    @ColumnInfo(name = "deviceType")
    private String deviceType;

    /**
     * Excluded from the Room table, so a row read back has userData null; Gson in toString still
     * serializes it.
     */
    @Ignore
    private UserData userData;

    @ColumnInfo(name = "appVersion")
    private String appVersion;

    @ColumnInfo(name = "eventTime")
    private Long eventTime;

    /**
     * Public JSON text of the attribute map; getEventDataMap and setEventDataMap convert to and
     * from it.
     */
    @ColumnInfo(name = "eventDataMap")
    public String eventDataMapJson;

    /**
     * The field is named event but is stored in the column "listType".
     */
    @ColumnInfo(name = "listType")
    public String event;

    @ColumnInfo(name = "productId")
    public Long productId;

    @ColumnInfo(name = "isFirstTimeEvent")
    private boolean isFirstTimeEvent;

    @ColumnInfo(name = "firstVisitTime")
    private long firstVisitTime;

    @ColumnInfo(name = "formattedEventTime")
    private String formattedEventTime;

    /**
     * Leaves every field at its default, for use when building an instance field by field.
     */
    public EventData(){

    }

    /**
     * productId stays null, isFirstTimeEvent false and firstVisitTime 0; appVersion is not set by
     * any constructor.
     */
    public EventData(String eventName) {
        this.eventName = eventName;
        // eventTime and formattedEventTime come from two separate clock reads, so they can differ
        // slightly.
        this.eventTime = AppUtils.getCurrentTimestamp();
        appName = "zalrorel";
        deviceType = "Android";
        formattedEventTime = DateFormatter.formatNow("dd/MM/yyyy hh:mm a");
    }

    public EventData(String eventName, Long productId, boolean isFirstTimeEvent, long firstVisitTime) {
        this.eventName = eventName;
        this.eventTime = AppUtils.getCurrentTimestamp();
        appName = "zalrorel";
        deviceType = "Android";
        this.isFirstTimeEvent = isFirstTimeEvent;
        this.firstVisitTime = firstVisitTime;
        this.productId = productId;
        formattedEventTime = DateFormatter.formatNow("dd/MM/yyyy hh:mm a");
    }

    public EventData(String eventName, Map<String, Object> eventDataMap, Long productId, boolean isFirstTimeEvent,
            long firstVisitTime) {
        this.eventName = eventName;
        this.appName = "zalrorel";
        this.deviceType = "Android";
        this.eventTime = AppUtils.getCurrentTimestamp();
        this.productId = productId;
        this.isFirstTimeEvent = isFirstTimeEvent;
        this.firstVisitTime = firstVisitTime;
        formattedEventTime = DateFormatter.formatNow("dd/MM/yyyy hh:mm a");
        // Gson turns a null map into the text "null", which getEventDataMap later parses back to
        // null.
        this.eventDataMapJson = new Gson().toJson(eventDataMap);
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Parses the JSON again on every call and returns a new HashMap. Gson reads untyped numbers as
     * Double, so a stored 2 comes back as 2.0. A null JSON field gives null.
     */
    public Map<String, Object> getEventDataMap() {
        Type type = new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
        }.getType();
        return new Gson().fromJson(eventDataMapJson, type);
    }

    public String getEventName() {
        return eventName;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public long getFirstVisitTime() {
        return firstVisitTime;
    }

    public String getFormattedEventTime() {
        return formattedEventTime;
    }

    public Long getId() {
        return Id;
    }

    public Long getProductId() {
        return productId;
    }

    public UserData getUserData() {
        return userData;
    }

    public boolean isFirstTimeEvent() {
        return isFirstTimeEvent;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Despite its parameter name, this takes a map and replaces the stored JSON with that map
     * serialized.
     */
    public void setEventDataMap(Map<String, Object> eventDataMapJson) {
        this.eventDataMapJson = new Gson().toJson(eventDataMapJson);
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public void setFirstTimeEvent(boolean isFirstTimeEvent) {
        this.isFirstTimeEvent = isFirstTimeEvent;
    }

    public void setFirstVisitTime(long firstVisitTime) {
        this.firstVisitTime = firstVisitTime;
    }

    public void setFormattedEventTime(String formattedEventTime) {
        this.formattedEventTime = formattedEventTime;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    @Override
    public String toString() {
        // Serializes every field, including userData and the raw JSON string, so the JSON appears
        // nested as an escaped string.
        return new Gson().toJson(this);
    }
}
