package com.cyrotec.app.push;

public class PushConstants {

    /** The chat account of the customer service. */
    public static final long CUSTOMER_SERVICE_UID = 1000L;
}
