/*
 * Holds the server address and fetches news over HttpURLConnection. getNews runs the blocking
 * request on a new thread and posts either the body or an error message to the main looper. HOST
 * is static and mutable and is read on each request, so a change redirects later calls.
 * API_GET_UPDATE, however, is built once when the class loads.
 */
package com.priralio.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUtils {
    /**
     * The app's server. It points at this machine.
     */
    public static String HOST = "http://localhost:8080";

    /**
     * Concatenated during class initialisation, so later changes to HOST do not reach it.
     */
    public static final String API_GET_UPDATE = HOST + "/update";

    public interface ResponseCallBack {
        void onSucces(Object result);

        void onError(String error);
    }

    /**
     * Asks the news address on a background thread and answers on the main thread: the body of a
     * 2xx answer, or the reason of a failure.
     */
    public static void getNews(ResponseCallBack callBack) {
        // Bound to the main looper, so both callbacks run on the main thread whichever thread
        // calls getNews.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // HOST is read here on each call, which lets a caller point requests elsewhere
                    // before calling.
                    connection = (HttpURLConnection) new URL(HOST + "/news").openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    // Integer division keeps only 2xx codes: 204 / 100 is 2, while 500 / 100 is 5,
                    // so a 500 reaches onError with the message "HTTP 500".
                    if (code / 100 != 2) {
                        throw new IOException("HTTP " + code);
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        // read returns -1 at end of stream, and the loop ends on any value that is
                        // not positive.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    // The body is decoded as UTF-8 whatever charset the response declares.
                    String result = body.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSucces(result);
                        }
                    });
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text "null", so onError never
                    // receives null.
                    String error = String.valueOf(e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(error);
                        }
                    });
                } finally {
                    // Runs on both paths, after the callback has been posted but possibly before
                    // it runs.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
