package com.cyrotec.app.mass.util;

/**
 * The vendor system (ROM) of the phone, as the white-list guide asks for it
 * (see com.cyrotec.app.util.OSUtil).
 */
public class OSUtil {

    private static final OSUtil instance = new OSUtil();
    private final com.cyrotec.app.util.OSUtil os = com.cyrotec.app.util.OSUtil.getInstance();

    public static OSUtil getInstance() {
        return instance;
    }

    /** The system's name and version, e.g. "ColorOS V3.0". */
    public String getOsVersion() {
        return os.getOsVersion();
    }

    /** The vendor system's own version, e.g. "V3.0". */
    public String getRomVersion() {
        return os.i();
    }

    public boolean isColorOS() {
        return os.isColorOs();
    }

    public boolean isFuntouchOS() {
        return os.isFuntouchOs();
    }
}
