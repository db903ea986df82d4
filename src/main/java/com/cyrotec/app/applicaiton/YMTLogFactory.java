package com.cyrotec.app.applicaiton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Makes the entries of the app's logger: the time, the thread and the message. */
public class YMTLogFactory {

    public static String create(String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        return time + " [" + Thread.currentThread().getName() + "] " + message;
    }
}
