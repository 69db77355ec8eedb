package com.nearme.offlinesdk.demo;

import java.io.File;

public class FileHelper {
    /** Creates the folder with any missing parents. */
    public static void makeDir(String dir) {
        new File(dir).mkdirs();
    }
}
