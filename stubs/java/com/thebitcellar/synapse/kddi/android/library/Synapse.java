// Stand-in for the Synapse service-list SDK (not served by any registry): loads the service list (GET <carrot.synapseUrl>/list) and reports on the main thread.
package com.thebitcellar.synapse.kddi.android.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Synapse {
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile List<SynapseAppItem> cache;

    private Synapse() {
    }

    public static void loadUnreadNotification(Context context, SynapseNotificationCallback callback) {
        EXECUTOR.execute(() -> {
            int count = 0;
            for (SynapseAppItem item : fetch()) count += item.getUnreadNotificationCount();
            int total = count;
            MAIN.post(() -> callback.onLoadingNotificationFinished(total));
        });
    }

    public static void loadList(Context context, SynapseListCallback callback) {
        EXECUTOR.execute(() -> {
            List<SynapseAppItem> list = SynapseConfig.cacheEnabled && cache != null ? cache : fetch();
            MAIN.post(() -> callback.onLoadingListFinished(new ArrayList<>(list)));
        });
    }

    private static List<SynapseAppItem> fetch() {
        String server = SynapseConfig.serverUrl();
        if (server == null || server.isEmpty()) return Collections.emptyList();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(server + "/list").openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() / 100 != 2) return Collections.emptyList();
            JSONArray items = new JSONArray(read(connection.getInputStream()));
            List<SynapseAppItem> list = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                List<String> texts = new ArrayList<>();
                JSONArray textArray = item.optJSONArray("notification_text_list");
                if (textArray != null) for (int j = 0; j < textArray.length(); j++) texts.add(textArray.getString(j));
                list.add(new SynapseAppItem(item.optString("id"), item.optString("category_name"),
                        item.optString("app_name"), item.optString("service_name"),
                        item.optInt("unread_notification_count"), texts, item.optString("dark_icon_url"),
                        item.optString("light_icon_url"), item.optString("target_url"),
                        item.optString("target_url_fallback"), item.optString("last_notification_id")));
            }
            cache = list;
            return list;
        } catch (Exception e) {
            return Collections.emptyList();
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
