/*
 * Sends one GET request to a logging URL on a background thread and reads the reply only to
 * consume it. mcsLogSend stores the URL and starts the task. Because an AsyncTask can execute only
 * once, each log call needs a new instance.
 */
package com.samsung.android.voc.home;

import android.content.Context;
import android.os.AsyncTask;

import com.samsung.android.voc.common.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HomeExploreMCSLogManager extends AsyncTask<String, Void, Void> {
    private String mLogUrl;

    public HomeExploreMCSLogManager(Context context) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    @Override
    public Void doInBackground(String... params) {
        HttpURLConnection connection = null;
        // -1 stays as the logged status when opening the connection or reading the response code
        // throws.
        int statusCode = -1;

        try {
            URL url = new URL(mLogUrl);
            connection = (HttpURLConnection) url.openConnection();
            if (connection != null)
                statusCode = connection.getResponseCode();
            
        } catch (IOException e) {
    		Log.error(HomeExploreMCSLogManager.class.getSimpleName() , e);
        } 

        // The body of a 200 reply is read to the end and discarded, and any other status is
        // logged.
        if (connection != null && statusCode == 200) {
            try (InputStream is = connection.getInputStream();
                 BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
                StringBuffer sb = new StringBuffer();
                String readStr;
                while ((readStr = br.readLine()) != null) {
                    sb.append(readStr);
                    sb.append('\r');
                }
            } catch (Exception e) {
        		Log.error(HomeExploreMCSLogManager.class.getSimpleName(), e);
            }
        }
        else {
            Log.error("MCS Log API connection failed result=" + statusCode);
        }

        if(connection != null)
            connection.disconnect();

        return null;
    }

    /**
     * Returns false without starting the task when logUrl is null; otherwise it stores the URL
     * before execute, because doInBackground reads it.
     */
    public boolean mcsLogSend(String logUrl) {
        if (logUrl != null) {
            this.mLogUrl = logUrl;
            this.execute();
            return true;
        } else {
            return false;
        }
    }
}
