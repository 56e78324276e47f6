/*
 * Stand-in for Google Analytics' HitBuilders (play-services-analytics): the timing and event
 * builders the app uses. The stand-in Tracker drops every hit, so the builders keep nothing.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class TimingBuilder {

        public TimingBuilder setCategory(String category) {
            return this;
        }

        public TimingBuilder setLabel(String label) {
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>();
        }
    }

    public static class EventBuilder {

        public EventBuilder setCategory(String category) {
            return this;
        }

        public EventBuilder setAction(String action) {
            return this;
        }

        public EventBuilder setLabel(String label) {
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>();
        }
    }
}
