package com.cyrotec.app;

public class BaseAppConstants {

    /** Whether request bodies are encoded; the debug page can switch it. */
    public static Boolean enableEncode = true;
}
