/*
 * Constructing an ApiRequest starts its request, so callers only create one. The body is
 * form-encoded from the map and the whole response text is kept. A response that is not a JSON
 * array is handled like a network failure: it is logged, the dialog is closed and nothing is
 * called back.
 */
package com.seldevex.tiktaktoefree.utils;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the parameters to the url off the main thread, and hands the JSON array that the server
 * answers, with its text, to the activity's handleResponse on the main thread. A failed request is
 * logged and calls nothing back.
 */
public class ApiRequest implements Runnable {

    final BaseActivity activity;
    final Dialog progress;
    final String url;
    final Map<?, ?> params;

    /** progress, when not null, is closed once the request has ended. */
    public ApiRequest(BaseActivity activity, Dialog progress, String url, Map<?, ?> params) {
        this.activity = activity;
        this.progress = progress;
        this.url = url;
        this.params = params;
        // The thread starts only after every field is set, so run never sees unset fields.
        new Thread(this).start();
    }

    @Override
    public void run() {
        String response = null;
        JSONArray result = null;
        try {
            StringBuilder body = new StringBuilder();
            // Keys and values go through String.valueOf, so a null value is sent as the text null,
            // and the map's iteration order sets the parameter order. For example, a map giving
            // a=1 then b=x y becomes a=1&b=x+y.
            for (Map.Entry<?, ?> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 15 seconds, which ends in an IOException
            // and is logged.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Enabling output makes the request a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder text = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                // readLine drops line endings and each line gets \n back, so a non-empty text ends
                // in \n and any \r\n becomes \n.
                text.append(line).append('\n');
            }
            reader.close();
            response = text.toString();
            // A body that is not a JSON array throws here, leaving result null even though
            // response holds the text.
            result = new JSONArray(response);
        } catch (IOException | JSONException e) {
            DebugLog.log("ApiRequest", url + ": " + e);
        }
        final String answer = response;
        final JSONArray answered = result;
        // The post happens on failure too, so the progress dialog is closed either way;
        // handleResponse runs only when an array was parsed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (progress != null) {
                    progress.dismiss();
                }
                if (answered != null) {
                    activity.handleResponse(answer, answered);
                }
            }
        });
    }
}
