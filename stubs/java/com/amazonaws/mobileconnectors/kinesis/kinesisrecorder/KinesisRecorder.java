// Stand-in for AWS Kinesis's KinesisRecorder (not served by any registry): keeps records as files in its folder and submits them with a plain HTTP(S) POST (PutRecords JSON) to the endpoint `carrot.kinesisEndpoint` (default: the region's Kinesis host).
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import android.util.Base64;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.regions.Regions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class KinesisRecorder {
    private static final String RECORD_SUFFIX = ".rec";

    private final File directory;
    private final Regions region;
    private final AWSCredentialsProvider credentialsProvider;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        this.directory = new File(directory, "records");
        this.region = region;
        this.credentialsProvider = credentialsProvider;
        this.directory.mkdirs();
    }

    /** Stores one record for the stream; it is sent by the next submitAllRecords. */
    public synchronized void saveRecord(String data, String streamName) {
        saveRecord(data.getBytes(StandardCharsets.UTF_8), streamName);
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        JSONObject record = new JSONObject();
        try {
            record.put("stream", streamName);
            record.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        File file = new File(directory, System.currentTimeMillis() + "-" + UUID.randomUUID() + RECORD_SUFFIX);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(record.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("could not save record", e);
        }
    }

    /** Sends the stored records, one POST per stream; records of a stream are deleted once accepted. */
    public synchronized void submitAllRecords() {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(RECORD_SUFFIX));
        if (files == null || files.length == 0) return;
        Arrays.sort(files);
        Map<String, List<File>> byStream = new LinkedHashMap<>();
        Map<File, JSONObject> records = new LinkedHashMap<>();
        for (File file : files) {
            try {
                JSONObject record = new JSONObject(read(file));
                records.put(file, record);
                String stream = record.getString("stream");
                if (!byStream.containsKey(stream)) byStream.put(stream, new ArrayList<>());
                byStream.get(stream).add(file);
            } catch (IOException | JSONException e) {
                file.delete();
            }
        }
        AWSCredentials credentials = credentialsProvider.getCredentials();
        for (Map.Entry<String, List<File>> entry : byStream.entrySet()) {
            try {
                JSONArray items = new JSONArray();
                for (File file : entry.getValue()) {
                    items.put(new JSONObject()
                            .put("Data", records.get(file).getString("data"))
                            .put("PartitionKey", UUID.randomUUID().toString()));
                }
                JSONObject body = new JSONObject().put("StreamName", entry.getKey()).put("Records", items);
                if (post(body.toString(), credentials)) {
                    for (File file : entry.getValue()) file.delete();
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private boolean post(String body, AWSCredentials credentials) {
        String endpoint = System.getProperty("carrot.kinesisEndpoint",
                "https://kinesis." + region.getName() + ".amazonaws.com");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(endpoint + "/").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Content-Type", "application/x-amz-json-1.1");
            connection.setRequestProperty("X-Amz-Target", "Kinesis_20131202.PutRecords");
            // Unlike the AWS SDK's Kinesis client, which signs each request with Signature Version
            // 4 using the secret key, this stub does not sign the request. It sends only the
            // access key id, and any session token, as plain headers.
            if (credentials != null) {
                connection.setRequestProperty("X-Amz-Access-Key-Id", credentials.getAWSAccessKeyId());
                if (credentials instanceof AWSSessionCredentials) {
                    connection.setRequestProperty("X-Amz-Security-Token",
                            ((AWSSessionCredentials) credentials).getSessionToken());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String read(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            while (offset < bytes.length) {
                int n = in.read(bytes, offset, bytes.length - offset);
                if (n < 0) break;
                offset += n;
            }
            return new String(bytes, 0, offset, StandardCharsets.UTF_8);
        }
    }
}
