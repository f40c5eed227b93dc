/*
 * Wraps org.json lookups, parsing and puts so that callers get a fallback value instead of a
 * checked JSONException. Each getter catches the exception and returns its own default, and the
 * defaults differ by method: empty text, a single space, -1, 0, 1, false or null. A caller must
 * therefore know which overload it used to tell a missing value from a real one. The parse and
 * copy helpers return null when the text is malformed.
 */
package com.draverel.FrameWork.URLRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON {

    public static String getStringfromJSON(JSONObject object, String key)
    {
        // A null object, a missing key and a value whose text is "null" in any letter case all
        // yield empty text; non-string values come back as their text, so 5 becomes "5".
        if (object == null)
        {
            return "";
        }

        String result = "";
        try
        {
            result = object.getString(key);
            if (result.equalsIgnoreCase ("null"))
            {
                result = "";
            }
        } catch (JSONException e) {
            return result;
        }
        return result;
    }
    public static String getIntegerStringfromJSON(JSONObject object, String key)
    {
        // On failure this returns a single space rather than empty text, so the result is never
        // empty.
        String result = " ";
        try
        {
            int intRes = object.getInt(key);

            result = String.valueOf(intRes);
        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }
    public static int getIntegerFromJSON(JSONObject object, String key)
    {
        // Returns -1 only for a null object, and 0 when the key is missing or not numeric, so the
        // two cases can be told apart.
        int result = -1;
        if (object == null)
        {
            return result;
        }
        try
        {
            result = object.getInt(key);

        } catch (JSONException e)
        {
            result = 0;
            return result;
        }
        return result;
    }

    /**
     * Returns null on malformed text without logging anything.
     */
    public static JSONObject makeObjectFromString(String string)
    {
        JSONObject result = null;
        try
        {
            result = new JSONObject(string);
        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }
    public static JSONArray makeArrayFromString(String string)
    {
        JSONArray result = null;
        try
        {
            result = new JSONArray(string);
        } catch (JSONException e)
        {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    public static int getIntegerFromJSON(JSONArray object, int key)
    {
        // This array overload falls back to 1 for an out-of-range index or a non-numeric element.
        int result = 1;
        try
        {
            result = object.getInt(key);

        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }

    public static double getDoubleFromJSON(JSONArray object, int key)
    {
        double result = 0;
        try
        {
            result = object.getDouble(key);

        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }

    public static double getDoubleFromJSON(JSONObject object, String key)
    {
        double result = 0;
        try
        {
            result = object.getDouble(key);

        } catch (JSONException e)
        {
            // Logs the key and the whole object to standard output before falling back to 0.
            System.out.println("problem with " + key + " -> object: " + object.toString());
            return result;
        }
        return result;
    }
    public static boolean getBooleanFromJSON(JSONObject object, String key)
    {
        boolean result = false;
        try
        {
            result = object.getBoolean(key);

        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }

    public static JSONObject getObjectFromJSON(JSONArray array, int key)
    {
        JSONObject result = null;
        try
        {
            result = array.getJSONObject(key);

        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }

    public static JSONObject getObjectFromJSON(JSONObject array, String key)
    {
        JSONObject result = null;
        if (array == null)
        {
            return result;
        }
        try
        {

            // Checking has first returns null for a missing key without going through the
            // exception; a present key whose value is not an object still lands in the catch and
            // yields null.
            if (array.has(key))
            {
                result = array.getJSONObject(key);
            }
        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }
    /**
     * Returns the same result as getObjectFromJSON for every input.
     */
    public static JSONObject getObjectFromJSONSterium(JSONObject array, String key)
    {
        new JSONObject();
        JSONObject result = null;
        if (array == null)
        {
            return result;
        }
        try
        {

            if (array.has(key))
            {
                result = array.getJSONObject(key);
            }
        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }


    public static JSONArray getJSONArrayfromJSON(JSONObject object, String key)
    {
        JSONArray result = null;
        try
        {
            result = object.getJSONArray(key);

        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }


    public static void putInJSONObject(JSONObject object, String key, String data)
    {
        // Any JSONException from put is swallowed, so a failed put leaves the object as it was and
        // gives no signal to the caller.
        try {
            object.put(key, data);
        } catch (JSONException e) {

        }
    }

    public static void putInJSONObject(JSONObject object, String key, JSONObject data)
    {
        try {
            object.put(key, data);
        } catch (JSONException e) {

        }
    }
    public static void putInJSONObject(JSONObject object, String key, JSONArray data)
    {
        try {
            object.put(key, data);
        } catch (JSONException e) {

        }
    }

    public static String getStringFromJSONArray(JSONArray object, int index)
    {
        String result = null;
        try
        {
            // Uses toString on the element, so numbers, booleans and nested values come back as
            // text; for example, 3.5 gives "3.5". An index out of range yields null.
            result = object.get(index).toString();

        } catch (JSONException e)
        {
            return result;
        }
        return result;
    }

    public static byte[] JSONToByte(JSONObject object)
    {
        byte[] result = null;
        try {
            byte[] utf8Bytes = object.toString().getBytes("utf-8");

            result = utf8Bytes;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }
    public static JSONObject copyJSONObject(JSONObject data)
    {
        JSONObject jSONObject = null;
        try {
            // Round-trips through text, giving a deep copy whose nested objects and arrays are
            // separate from the original.
            String copyString = data.toString();
            jSONObject = new JSONObject(copyString);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }
    /**
     * Behaves like makeObjectFromString, but also prints the stack trace when parsing fails.
     */
    public static JSONObject JSONFromString(String string)
    {
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject(string);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }


}
