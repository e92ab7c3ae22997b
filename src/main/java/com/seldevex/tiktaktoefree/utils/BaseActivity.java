package com.seldevex.tiktaktoefree.utils;

import android.app.Activity;
import android.provider.Settings;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * An activity that reports to the config server: ApiRequest hands the server's answer to
 * handleResponse on the main thread.
 */
public abstract class BaseActivity extends Activity {

    public abstract void handleResponse(String response, JSONArray result);

    /** The parameters of the launch report: the app and the install it runs as. */
    public Map<String, String> GetParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", getPackageName());
        params.put("device_id", String.valueOf(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID)));
        return params;
    }
}
