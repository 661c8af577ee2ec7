/*
 * Fetches the body of a URL on the AsyncTask background thread and logs it once the task finishes
 * on the main thread; the text is only logged.
 */
package com.samsung.android.voc.common.util;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class HttpUrlReadTask extends AsyncTask<Void, Object, String> {

    private static final String TAG = "HttpUrlReadTask";

    private String mUrl = null;

    public HttpUrlReadTask(String url) {
        mUrl = url;
    }

    @Override
    protected String doInBackground(Void... voids) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;

        try {
            URLConnection con = new URL(mUrl).openConnection();
            con.addRequestProperty("User-Agent", "Mozilla/4.0");
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String line = null;
            // readLine drops line terminators, so lines are joined with no separator: a body of a,
            // newline, b yields ab. Each line is also echoed to standard output.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                System.out.println(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        android.util.Log.d(TAG, "result - " + result);
    }
}
