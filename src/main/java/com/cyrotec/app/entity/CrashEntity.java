package com.cyrotec.app.entity;

import java.io.Serializable;

/**
 * A crash record as the crash log file holds it (JSON).
 */
public class CrashEntity implements Serializable {
    public String crash_msg;
    /** The causes, separated by "＄". */
    public String crash_cause;
    public DevEntity devEntity;

    /** The device and the time of the crash. */
    public static class DevEntity implements Serializable {
        /** When it crashed. */
        public String code;
        public String api;
        public String cpu_core;
        public long memory;
    }
}
