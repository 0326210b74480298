/*
 * Declares static fields for a response stream, a parsed JSON object and a result string, plus a
 * log tag.
 */
package com.mivator.microwave_viba;

import java.io.InputStream;

import org.json.JSONObject;

public class ElevationRequestHelper {
  // (1)  输入流,json对象初始化为空
    static InputStream inputStream = null;
    static JSONObject jsonObject = null;

  // (2)  定义字符串，响应初始化为空
    static String result = "";

  // (3) debug
    final String logTag = "JsonParser.java";

    public ElevationRequestHelper() { }

}
