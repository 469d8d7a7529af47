package com.weldelin.user.feminera.Utils;

/**
 * Keys and the one server setting the app shares.
 */
public class Constants {

    /** Default SharedPreferences key of the account type, "free" or "paid" (written by HomeFragment). */
    public static final String PRES_USERTYPE = "usertype";

    /**
     * The backend's base URL. Every Retrofit builder and payment URL reads it; the system property
     * "feminera.server" sets it.
     */
    public static final String BASE_URL = System.getProperty("feminera.server", "https://127.0.0.1:8089/api/");
}
