/*
 * Performs one HTTP request on an AsyncTask background thread and reports back through a
 * URLRequestDelegate. Every constructor stores its arguments and calls execute at once, so a
 * request starts as soon as it is built and must be created where AsyncTask allows execute, on the
 * main thread. doInBackground uses POST when form data is given or isPost is set, and GET
 * otherwise; it reads the body and keeps it in mResponseData only for status 200. onPostExecute
 * then hands that text to the success callback on the main thread, while the progress and failure
 * callbacks run on the background thread.
 */
package com.draverel.FrameWork.URLRequest;

import android.content.ContentValues;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Set;

public class URLRequest extends AsyncTask<Object, String, Object>
{
    private String mMethod = null;
    private String mPostDataString = null;
    private boolean mIsPost = false;
    private String mURLString;
    private ContentValues mPostData;
    private String mResponseData = null;
    private URLRequestDelegate mDelegate;


    public URLRequest (String URL, ContentValues postData, URLRequestDelegate delegate)
    {
        mURLString = URL;
        mPostData = postData;
        mDelegate = delegate;
        // Passes no parameters, because doInBackground reads everything from the fields set above;
        // they must therefore be assigned before this call.
        execute();
    }
    /**
     * isPost forces a POST even when postString is null or empty, in which case an empty body is
     * sent.
     */
    public URLRequest (String URL, String  postString, URLRequestDelegate delegate, String method, Boolean isPost)
    {
        mURLString = URL;
        mPostDataString = postString;
        mDelegate = delegate;
        mIsPost = isPost;
        mMethod = method;
        execute();
    }

    public URLRequest (String URL, ContentValues postData, URLRequestDelegate delegate, String method)
    {
        mURLString = URL;
        mPostData = postData;
        mDelegate = delegate;
        mMethod = method;
        execute();
    }

    @Override
    protected Object doInBackground(Object... data) {

        URL url = null;
        HttpURLConnection urlConnection = null;
        try {
            url = new URL(mURLString);
            String response = "";
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setReadTimeout(15000);
            urlConnection.setConnectTimeout(15000);

            // A ContentValues body always means POST, even from the constructors that take no
            // isPost flag.
            if (mPostData != null || mIsPost) {
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));

                if (mPostData != null)
                {
                    writer.write(getPostDataString(mPostData));
                }
                else if (mPostDataString != null)
                {
                    // An empty postString writes nothing, so the POST goes out with an empty body.
                    if (!mPostDataString.isEmpty())
                    {
                        writer.write(mPostDataString);
                    }
                }

                writer.flush();
                writer.close();
                os.close();
            }
            else
            {
                try
                {
                    urlConnection.setRequestMethod("GET");
                } catch (ProtocolException e) {
                    e.printStackTrace();
                }
            }
            // Only status 200 counts as success; any other status leaves mResponseData null, so no
            // success callback fires.
            if (urlConnection.getResponseCode() == 200)
            {
                BufferedReader in =
                        new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line = null;
                try {
                    while ((line = in.readLine()) != null) {
                        response += line;
                        int size = response.length();
                        // Progress is the accumulated character count divided by 600000 using
                        // integer division, so it stays 0 until 600,000 characters and is 2 at
                        // 1,200,000; readLine strips line breaks, so they are not counted.
                        mDelegate.URLRequestProgressForUrlWithError(mURLString, size / 600000);
                    }
                } finally {
                    in.close();
                }
                mResponseData = response;
            }
            else
            {
                BufferedReader in =
                        new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line = null;
                try {
                    while ((line = in.readLine()) != null) {
                        response += line;
                    }
                } finally {
                    in.close();
                }
                mResponseData = null;

            }
            if (mResponseData != null)
            {
                mResponseData.isEmpty();
            }
        } catch (IOException e)
        {
            // A host lookup failure, detected by that phrase in the message, is reported with a
            // fixed message in Russian instead of the exception text; other IO errors pass their
            // own message, which may be null.
            if (e.getMessage() != null && e.getMessage().contains("to resolve host"))
                mDelegate.URLRequestFailForUrlWithError(mURLString, "Нет интренет подключения");
            else mDelegate.URLRequestFailForUrlWithError(mURLString, e.getMessage());
        }
        finally
        {
            if (urlConnection != null)
            {
                urlConnection.disconnect();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Fires only when a 200 response body was stored during doInBackground.
        if (mResponseData != null)
        {
            mDelegate.URLRequestSuccessForUrlAndResponseData(mURLString, mResponseData);
        }
    }

    public ContentValues getPostData()
    {
        return mPostData;
    }

    public String URLRequestDescription()
    {
        String result = "";
        result =
                "{ " +
                        "\nURL - " + mURLString + " " +
                        "\npostData - " + mPostData + " " +
                        "\nresponseData - " + mResponseData +" " +
                        "\n}";

        return result;
    }

    /**
     * Builds a form-urlencoded string in which keys and values are URL-encoded and joined with &,
     * and a null value leaves just key=. For example, name "a b" and id null give name=a+b&id=, in
     * the key set's iteration order.
     */
    private String getPostDataString(ContentValues params) throws UnsupportedEncodingException
    {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        Set<String> keyset = params.keySet();

        for(String key: keyset)
        {
            if (first) {
                first = false;
            }
            else {
                result.append("&");
            }

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            if(params.getAsString(key) != null)
                result.append(URLEncoder.encode(params.getAsString(key), "UTF-8"));
        }
        return result.toString();
    }

    public interface URLRequestDelegate {

        public void URLRequestSuccessForUrlAndResponseData(String URL, String responseData);
        public void URLRequestFailForUrlWithError(String URL, String error);
        public void URLRequestProgressForUrlWithError(String URL, int progress);
    }
}
