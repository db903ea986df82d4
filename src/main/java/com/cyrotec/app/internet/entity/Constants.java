package com.cyrotec.app.internet.entity;

public class Constants {
    /**
     * When true, request bodies are sent Base64-encoded, marked by the header "X-Body-Encode:
     * base64". YmtMainApp sets it from the "api_body_encode" preference.
     */
    public static boolean BODY_ENCODE = false;
}
