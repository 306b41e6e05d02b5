package com.brilaria.losame.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to beans and back with one shared Gson.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    /** The bean, or null when the text is not JSON of that shape. */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            xLog.e("jsonToBean--" + e);
            return null;
        }
    }

    public static String beanToJson(Object bean) {
        return gson.toJson(bean);
    }

    public static String listToJson(List<?> list) {
        return gson.toJson(list);
    }

    /** The items of a JSON array; empty when the text is empty or no array. */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (RuntimeException e) {
            xLog.e("fromJsonList--" + e);
        }
        return list;
    }

    /** The strings joined by commas, as the server takes id lists. */
    public static String getStrList(List<String> list) {
        return String.join(",", list);
    }
}
