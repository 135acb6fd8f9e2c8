/*
 * Relative folder names, built with the platform separator, for downloaded APK and image files.
 */
package app.config;

import java.io.File;

//下载的文件夹路径
public class DownloadPaths {
    public final static String apkDir = "download" + File.separator + "apk";
    public final static String imageDir = "download" + File.separator + "image";
}
