package com.cyrotec.app.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileStorageUtil {

    /** The whole content of the file. */
    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
