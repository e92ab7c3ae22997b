package com.seldevex.tiktaktoefree.utils;

import org.json.JSONObject;

/**
 * The app's settings. Most of them come from the launch config that the server answers
 * (TicTacToe.handleResponse).
 */
public class AppConfig {
    /** The config server. A run or a test points it at the stand-in server on 127.0.0.1. */
    public static String apiUrl = "http://games.example/tiktaktoe/api/";
    public static String userId = "";
    /** The launch config, whose splash fields storeSplashConfig stores. */
    public static JSONObject splashConfig;
    public static boolean bannerEnabled;
    public static boolean interstitialEnabled;
    public static String adUnitId = "";
    public static String interstitialAdId = "";
    public static String publisherId = "";
    public static int adCounter;
    public static boolean fullAboutEnabled;
    public static boolean fullPrivacyEnabled;
    public static boolean fullHomeEnabled;
    public static boolean fullVideoEnabled;
}
