/*
 * Keeps the chosen language as static state and applies it to an activity's resource
 * configuration. getDefaultLocale records the device language once and seeds loc with it.
 * setLocale builds a Locale from that device language when useDefault is set, and from loc
 * otherwise, makes it the JVM default and pushes it into the activity's base resources. Both calls
 * remember the activity in lastActivity, which getLocalizedStringForKey needs; until one has run,
 * strings come back empty.
 */
package com.draverel.FrameWork.Localization;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public class Localization
{
    public static String loc = "ru";
    public static boolean useDefault;
    public static Activity lastActivity;
    private static String defaultLocale;
    private static ArrayList<String> languages;
    private static JSONArray values;

    public static String getLocalizedStringForKey(int key)
    {

        if (lastActivity == null)
        {
            return "";
        }
        return lastActivity.getString(key);
    }

    public static void setLanguages(ArrayList<String> languages)
    {
        Localization.languages = languages;

    }

    public static void getDefaultLocale(Activity activity)
    {

        // Only the first call reads the device language, so a later call, made after resources
        // were overridden, does not record the applied language as the default.
        if (defaultLocale == null)
        {
            defaultLocale = activity.getResources().getConfiguration().locale.getLanguage();
            loc = defaultLocale;
        }
        lastActivity = activity;
    }

    public static ArrayList<String> getLanguages()
    {
        // Fills a fixed list lazily when setLanguages was never called; the order matters because
        // setLocaleFromIndex picks by position, so index 2 gives "ar".
        if (languages == null)
        {
            languages = new ArrayList<>();
            languages.add("en");
            languages.add("ru");
            languages.add("ar");
        }
        return languages;
    }

    public static String getCurrentLocalization()
    {
        return loc;
    }

    public static void setLocale(Activity activity)
    {
        Locale locale;


        locale = new Locale(useDefault ? defaultLocale : loc);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Direction follows loc even when useDefault applies the device locale.
        if (getCurrentLocalization().equals("ar"))
        {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        else
        {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        lastActivity = activity;
    }

    /**
     * Stores key in loc even when useDefault makes the device language the one applied, and,
     * unlike the one-argument overload, leaves the layout direction as it was.
     */
    public static void setLocale(Activity activity, String key)
    {
        loc = key;
        Locale locale;


        locale = new Locale(useDefault ? defaultLocale : loc);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        lastActivity = activity;
    }

    public static boolean isLocaleCurrent(String key)
    {
        String loc = useDefault ? defaultLocale : Localization.loc;
        return loc.equalsIgnoreCase(key);
    }

    public static void setLocaleFromIndex(int index)
    {
        // Changes only loc; nothing takes effect until setLocale runs, and an index outside the
        // list throws IndexOutOfBoundsException.
        loc = getLanguages().get(index);
    }
}
