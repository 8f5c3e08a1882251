/*
 * Reads and writes whole files as text or bytes on local storage. readFile and writeString convert
 * between text and bytes with a charset obtained at run time, through readStream and writeBytes.
 * writeBytes first calls createFile with dir false: any existing file is deleted, or when none
 * exists a sibling path with an extra suffix is removed, then the file is created along with its
 * parent directories. Errors are printed and become null or false, except that readStream can
 * throw IOException when closing the streams.
 */
package com.zennemex.main.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取本地文件
 *
 **/
public class FileHelper {

    /**
     * 从本地文件读取文件然后返回
     *
     * @param filepath 文件路径
     * @return String 读取后的文件内容
     */
    public static String readFile(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            // A missing path or missing file gives null instead of an exception.
            return null;
        }
        File local = new File(filepath);
        if (!local.exists()) {
            return null;
        }
        String result = null;
        try {
            result = readStream(new FileInputStream(local), StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /***
     * 功能描述 创建文件
     *
     * @param filePath 文件路径
     * @param dir 为false时先删除已存在的文件
     */
    public static File createFile(String filePath, boolean dir) {

        File file = new File(filePath);

        // With dir false an existing file is deleted so the new one starts empty; if it is absent,
        // the path made of the name plus a suffix is removed instead.
        if (!dir) {
            if (file.exists()) {
                file.delete();
            } else {
                File old = new File(filePath + StringDecoder.decode(""));
                if (old.exists()) {
                    old.delete();
                }
            }
        }

        // Creation failures are only printed, and the File is returned whether or not it now
        // exists on disk.
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null) {
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    /**
     * 将字节流转换成String返回
     *
     * @param is 字节流
     * @return String 转换为字符串后的文件内容
     */

    public static String readStream(InputStream is, String coding) throws IOException {
        // A null stream gives an empty string, while a read or decode failure gives null.
        if (is == null) {
            return "";
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        String response = null;

        try {
            byte[] temp = new byte[1024];
            int length;
            // read returns -1 at the end of the stream and returns 0 only for a zero-length
            // buffer, which cannot happen with this 1024-byte buffer.
            while ((length = is.read(temp)) > 0) {
                os.write(temp, 0, length);
            }
            byte[] result = os.toByteArray();
            // An empty coding falls back to a charset obtained at run time.
            response = new String(result, TextUtils.isEmpty(coding) ? StringDecoder.decode("") : coding);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                // The input stream is closed here in every case, so callers must not read from it
                // afterwards.
                is.close();
            }
            os.close();
        }
        return response;
    }

    /**
     * 功能描述 创建文件夹
     *
     * @param path 文件夹路径
     */
    public static void makeDirs(String path) {
        File targetFile = new File(path);
        if (!targetFile.exists()) {
            try {
                targetFile.mkdirs();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean writeString(String content, String destPath) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            byte[] data = content.getBytes(StringDecoder.decode(""));
            return writeBytes(data, destPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean writeBytes(byte[] data, String destPath) {
        boolean ret = false;
        if (data != null && !TextUtils.isEmpty(destPath)) {
            try {
                File file = createFile(destPath, false);
                // try-with-resources closes the stream even when the write fails. The exception
                // then reaches the catch blocks, and the method returns false.
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    stream.write(data);
                    stream.flush();
                }
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
