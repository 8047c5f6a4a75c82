package com.weltafen.yyxt.widget;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Shared Gson for turning a JSON string into the given (possibly generic) type.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * @param type 例如 new TypeToken<List<Teacher>>(){}.getType()
     * @return 解析结果，json 为 null 或空时返回 null
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
