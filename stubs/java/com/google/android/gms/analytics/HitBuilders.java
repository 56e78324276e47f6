/*
 * Stand-in for Google Analytics' HitBuilders (play-services-analytics): the timing and event
 * builders the app uses, each building the hit's parameter map.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class TimingBuilder {
        private final Map<String, String> params = new HashMap<>();

        public TimingBuilder() {
            params.put("&t", "timing");
        }

        public TimingBuilder setCategory(String category) {
            params.put("&utc", category);
            return this;
        }

        public TimingBuilder setLabel(String label) {
            params.put("&utl", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
