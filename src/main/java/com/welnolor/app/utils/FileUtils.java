package com.welnolor.app.utils;

import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {



    /**
     * Returns true for directories as well as files, because only exists() decides the result.
     */
    public static boolean isFileExist(String filePath) {
        File file = new File(filePath);
        file.isFile();
        return file.exists();
    }

    /**
     * 对url进行md5加密，生成缓存文件路径
     * @param url
     * @return
     */
    public static String createCachePath(String url) {
        // Empty or null URLs give null, so callers must check for null before using the path.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Cache files go in a "CzgPlayCache" subfolder, and downloads go directly under the root
        // path, so one URL maps to two different files.
        return FileDownloadUtils.getDefaultSaveRootPath() + File.separator
                + "CzgPlayCache" + File.separator + md5(url);

    }

    /**
     * 对url进行md5加密，生成下载文件路径
     * @param url
     * @return
     */
    public static String createPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Path separators count as '_', so a name made safe by a caller ("A/B" -> "A_B") gives the
        // same path, and the same download id, as the raw name.
        return FileDownloadUtils.getDefaultSaveRootPath() + File.separator
                + md5(url.replace('/', '_').replace('\\', '_'));

    }

    /**
     * 对url进行md5加密，生成文件名
     * @param url
     * @return
     */
    public static String generateFileName(String url) {
        // Unlike the path builders, this has no empty check, so a null URL fails inside md5.
        return md5(url);

    }

    /**
     * 对path进行md5加密
     * @param string
     * @return
     */
    private static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // toHexString drops leading zeros, so each byte is padded to two digits; for example
            // 0x0A becomes "0a", not "a", and the result is always 32 characters.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 删除文件
     * @param path
     * @return
     */
    public static boolean delFile(String path) {
        File file = new File(path);
        return file.delete();
    }

    /**
     * 获取本地下载文件
     * @param fileUrl 文件url
     * @return 本地路径
     */
    public static String getDownload_path(String fileUrl){
        String baseurl = FileUtils.createPath(fileUrl);
        // An empty string, never null, means "not downloaded".
        if (baseurl != null && FileUtils.isFileExist(baseurl)) {
            return baseurl;
        } else {
            return "";
        }
    }


}
