/*
 * A plain Java bean that Jackson can build through the no-argument constructor and the setters.
 * Only the three boxed fields take part in JSON, because the derived getters are marked
 * @JsonIgnore.
 */
package com.fenletix.logbook.feature.anchor_alarm;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.android.gms.maps.model.LatLng;

/**
 * Anchor position and alarm radius (in meters) kept in {@link AnchorPreferences}; the anchor counts
 * as set only when all three values are present. Getters carry no nullability annotation, so
 * Kotlin callers that check a value for null first can pass it on as a platform type.
 */
public class AnchorPosition {
    private Double latitude;

    private Double longitude;

    private Double alarmRadius;

    public AnchorPosition() {
    }

    public AnchorPosition(Double latitude, Double longitude, Double alarmRadius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.alarmRadius = alarmRadius;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getAlarmRadius() {
        return alarmRadius;
    }

    public void setAlarmRadius(Double alarmRadius) {
        this.alarmRadius = alarmRadius;
    }

    @JsonIgnore
    public boolean isSet() {
        return latitude != null && longitude != null && alarmRadius != null;
    }

    @JsonIgnore
    public LatLng getLatLng() {
        // Needs only latitude and longitude, so it can return a position while isSet is false. For
        // example, (54.3, 10.1, null) gives a LatLng but not a set anchor.
        return latitude != null && longitude != null ? new LatLng(latitude, longitude) : null;
    }

    @JsonIgnore
    public Double getRadius() {
        // Returns the same value as getAlarmRadius and is excluded from JSON so the value isn't
        // written twice.
        return alarmRadius;
    }
}
