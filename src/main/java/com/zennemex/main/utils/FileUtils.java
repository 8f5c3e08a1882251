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
        File diff=new File(defaultPath+fileName);
        if(!diff.exists()){
            return null;
        }
        FileInputStream diffFIS=null;
        InputStreamReader diffReader=null;
        try{
            diffFIS=new FileInputStream(diff);
            StringWriter diffWriter=new StringWriter();
            diffReader=new InputStreamReader(diffFIS, StringDecoder.decode(""));
            char[] diffBuffer=new char[4096];
            int diffN=0;
            while(-1!=(diffN=diffReader.read(diffBuffer))){
                diffWriter.write(diffBuffer,0,diffN);
            }
            String diffStr=null;
            if(isEncrypted){
                diffStr=TextCodec.decode(diffWriter.toString());
            } else {
                diffStr=diffWriter.toString();
            }
            return diffStr;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        } catch(OutOfMemoryError memoryError){
            memoryError.printStackTrace();
            return null;
        } finally {
            if(diffReader!=null){
                try {
                    diffReader.close();
                } catch(IOException e){
                    e.printStackTrace();
                }
            }
            if(diffFIS!=null){
                try {
                    diffFIS.close();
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
            data=TextCodec.encode(data);
        }
        File mkdir=new File(filePath);
        if(!mkdir.exists()){
            mkdir.mkdirs();
        }
        File file=new File(filePath+fileName);
        FileOutputStream outputStream=null;
        try {
            if(!file.exists()){
                file.createNewFile();
            }
            outputStream=new FileOutputStream(file,false);
            byte[] encoded = data.getBytes(StringDecoder.decode(""));
            outputStream.write(encoded);
        } catch(Exception e){
            e.printStackTrace();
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
