/*
 * Reads and writes a text file given a directory and a file name, optionally passing the text
 * through TextCodec. writeFile encodes before writing and readFile decodes after reading, so a
 * file written with isEncrypt true reads back correctly with isEncrypted true. Failures are
 * printed and turned into null or false.
 */
package com.zennemex.main.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;

import unnamed.TextCodec;

public class FileUtils {
    /**
     * 读取文件内容
     * @param defaultPath 文件所在目录
     * @param fileName 文件名
     * @param isEncrypted 内容是否需要解密
     * @return 文件内容
     */
    public static String readFile(String defaultPath,String fileName,boolean isEncrypted){
        if(TextUtils.isEmpty(defaultPath)||TextUtils.isEmpty(fileName)){
            return null;
        }
        // No separator is added between the parts: "/data/" plus "a.txt" gives "/data/a.txt", but
        // "/data" plus "a.txt" gives "/dataa.txt".
        File file=new File(defaultPath+fileName);
        if(!file.exists()){
            return null;
        }
        FileInputStream inputStream=null;
        InputStreamReader reader=null;
        try{
            inputStream=new FileInputStream(file);
            StringWriter writer=new StringWriter();
            reader=new InputStreamReader(inputStream, StringDecoder.decode(""));
            char[] buffer=new char[4096];
            int count=0;
            // Reads up to 4096 chars at a time until read returns -1 at the end of the file.
            while(-1!=(count=reader.read(buffer))){
                writer.write(buffer,0,count);
            }
            String content=null;
            if(isEncrypted){
                content=TextCodec.decode(writer.toString());
            } else {
                content=writer.toString();
            }
            return content;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        } catch(OutOfMemoryError memoryError){
            memoryError.printStackTrace();
            return null;
        } finally {
            if(reader!=null){
                try {
                    reader.close();
                } catch(IOException e){
                    e.printStackTrace();
                }
            }
            if(inputStream!=null){
                try {
                    inputStream.close();
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean writeFile(String filePath,String fileName,String data,boolean isEncrypt){
        if(TextUtils.isEmpty(filePath)||TextUtils.isEmpty(fileName)||TextUtils.isEmpty(data)){
            return false;
        }
        if(isEncrypt){
            // Encoding happens before any file work, so the bytes written are the encoded text.
            data=TextCodec.encode(data);
        }
        File dir=new File(filePath);
        if(!dir.exists()){
            dir.mkdirs();
        }
        File file=new File(filePath+fileName);
        FileOutputStream outputStream=null;
        try {
            if(!file.exists()){
                file.createNewFile();
            }
            // Opening with append set to false truncates any existing content before writing.
            outputStream=new FileOutputStream(file,false);
            byte[] encoded = data.getBytes(StringDecoder.decode(""));
            outputStream.write(encoded);
        } catch(Exception e){
            e.printStackTrace();
            // Returns false on failure, and the finally block still flushes and closes the stream.
            return false;
        } finally {
            if(outputStream!=null){
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch(IOException e){
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
