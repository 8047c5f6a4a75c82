package com.weltafen.yyxt.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads the whole file into memory and returns it as one Base64 string, or an empty string when
 * the file can't be opened or read to its end.
 */
public class Base64Url {
    public static String getbase64Url(File file) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        //创建一个输出流对象
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);  //每次循环将读取到的数据写到输出流
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // NO_WRAP gives one line without breaks; 3 bytes become 4 characters, and an empty file
        // gives an empty string.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
