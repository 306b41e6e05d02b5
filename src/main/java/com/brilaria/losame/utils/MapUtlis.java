/*
 * Gives the map a file path for a named custom style.
 */
package com.brilaria.losame.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 地图工具
 */
public class MapUtlis {
    /**
     * 把 assets/customConfigdir 下的个性化地图样式复制到 files 目录，返回其路径（地图只从文件读样式）。
     */
    public static String getCustomStyleFilePath(Context context, String customStyleName) {
        String moduleName = context.getFilesDir().getAbsolutePath();
        File file = new File(moduleName, customStyleName);
        // Opening the output truncates it, so each call writes a fresh copy; if the asset cannot
        // be opened, no file is created.
        try (InputStream inputStream = context.getAssets().open("customConfigdir/" + customStyleName);
             FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] b = new byte[4096];
            int n;
            // read returns -1 at the end, and the loop also stops on 0.
            while ((n = inputStream.read(b)) > 0) {
                outputStream.write(b, 0, n);
            }
        } catch (IOException e) {
            // 没有样式文件时地图用默认样式
        }
        // The path is returned even when the copy failed, so the file may be missing or partly
        // written.
        return file.getAbsolutePath();
    }
}
