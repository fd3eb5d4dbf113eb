package com.solratec.headlines4u.ConnectionUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls that return the response body as text. Any failure, an exception or a status
 * outside 2xx, returns "Connection Error", which ConnectionBuilder checks for.
 */
public class Connection {

    static final String CONNECTION_ERROR = "Connection Error";
    private static final int TIME_OUT = 15000;

    /**
     * Sends json as the body with the given method (POST) and returns the response body.
     */
    public static String makeRequest(String url, String json, String type) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setRequestMethod(type.toUpperCase());
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setDoOutput(true);

            // A null body is sent as an empty JSON object.
            byte[] body = (json == null ? "{}" : json).getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(body);
            outputStream.close();

            return readResponse(connection);
        } catch (Exception e) {
            e.printStackTrace();
            return CONNECTION_ERROR;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Sends a GET request and returns the response body.
     */
    public static String makeRequest(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setRequestMethod("GET");

            return readResponse(connection);
        } catch (Exception e) {
            e.printStackTrace();
            return CONNECTION_ERROR;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    private static String readResponse(HttpURLConnection connection) throws Exception {
        int responseCode = connection.getResponseCode();
        if (responseCode < 200 || responseCode > 299)
            return CONNECTION_ERROR;

        InputStream inputStream = connection.getInputStream();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
        inputStream.close();
        return outputStream.toString("UTF-8");
    }
}
