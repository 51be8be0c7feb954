package com.mi.shoppingmall.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取 assets 下的 properties 文件
 */
public class BaseProperty extends Properties {

    public BaseProperty() {
    }

    public void loadFromAssets(Context context, String fileName) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            load(reader);
        } catch (IOException e) {
            Log.e("BaseProperty", "load " + fileName + " failed", e);
        }
    }

    public String property(String key) {
        return getProperty(key);
    }
}
