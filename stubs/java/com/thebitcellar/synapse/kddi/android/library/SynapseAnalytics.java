// Stand-in for the Synapse service-list SDK (not served by any registry): keeps analytics events and posts them (POST <carrot.synapseUrl>/analytics) on send.
package com.thebitcellar.synapse.kddi.android.library;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class SynapseAnalytics {
    private static final List<JSONObject> EVENTS = new ArrayList<>();

    private SynapseAnalytics() {
    }

    public static void trackServiceListItemShownEvent(Context context, String id, String lastNotificationId) {
        add(event("service_list_item_shown").put("id", id).put("last_notification_id", lastNotificationId));
    }

    public static void trackSideMenuOpenedEvent(Context context) {
        add(event("side_menu_opened"));
    }

    /** Posts the kept events; they are dropped once the server accepted them. */
    public static void send(Context context) {
        String server = SynapseConfig.serverUrl();
        if (server == null || server.isEmpty()) return;
        final List<JSONObject> batch;
        synchronized (EVENTS) {
            if (EVENTS.isEmpty()) return;
            batch = new ArrayList<>(EVENTS);
        }
        Synapse.EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(server + "/analytics").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new JSONArray(batch).toString().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() / 100 == 2) {
                    synchronized (EVENTS) {
                        EVENTS.removeAll(batch);
                    }
                }
            } catch (Exception ignored) {
                // kept for the next send
            } finally {
                if (connection != null) connection.disconnect();
            }
        });
    }

    private static Event event(String name) {
        return new Event(name);
    }

    private static void add(Event event) {
        synchronized (EVENTS) {
            EVENTS.add(event.json);
        }
    }

    private static final class Event {
        final JSONObject json = new JSONObject();

        Event(String name) {
            put("event", name);
            put("timestamp", System.currentTimeMillis());
            if (SynapseConfig.playAdvertisingIdEnabled) put("ad_id", SynapseConfig.playAdvertisingId);
        }

        Event put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }
    }
}
