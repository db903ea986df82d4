package com.cyrotec.app.tools.classmodifier;

import android.util.Log;

/**
 * Records, under a key, the call stack that led to this point (e.g. who created a pool thread).
 */
public class PopStack {

    private static final String TAG = "PopStack";

    public static void pop(String key) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder(key);
        // 0 is getStackTrace, 1 is this method
        for (int i = 2; i < stack.length && i < 10; i++) {
            sb.append("\n  at ").append(stack[i]);
        }
        Log.v(TAG, sb.toString());
    }
}
