/*
 * Downloads a URL over HTTPS and parses the whole response body as a JSON array. fetchJsonArray
 * opens the connection, reads every line into one string, then parses that string, in that order.
 * The stream, text and array are static fields shared by all instances. A failure in any step is
 * logged and the call returns null.
 */
package com.mivator.microwave_viba;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;

//json获取类使用stringbuilder将获取的数据转换为字符串,然后通过json解析,将所有数据放入json数组中。
public class JsonFetcher {

  // (1)  输入流,jsonArray变量初始化为空
    static InputStream inputStream = null;

    static JSONArray jsonArray = null;

  // (2)  结果变量被初始化,以存储数据为空值
    static String result = "";

  // (3)  debugging
    final String logTag = "JsonParser.java";

    public JsonFetcher() { }


  // (4)  fetchJsonArray 函数
    public JSONArray fetchJsonArray(String url){
        // Clearing these first means a failed call returns null rather than the previous call's
        // array.
        result = "";
        jsonArray = null;

        // (4.1) 创建 URL连接,使用HTTPS 发送和接收
        try {
            URL requestURL = new URL(url);
            // The cast requires an https URL.
            HttpsURLConnection httpsURLConnection =(HttpsURLConnection) requestURL.openConnection();
            Log.d("check4", "check4");
            inputStream = new BufferedInputStream(httpsURLConnection.getInputStream());
            Log.d("check5", "check5");
        }
        catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }

        catch (IOException e){
            e.printStackTrace();
        }



        // (4.2) 读取响应数据,存储到字符串缓冲器中
        try {
            // Decodes each byte as one character through an 8-character buffer; if the connection
            // step failed, reading throws and result stays empty.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();
            // Assigned only after the full body is read, so a read that fails partway leaves
            // result empty.
            result = sb.toString();
        } catch (Exception e) {
            Log.e(logTag, "Error converting result " + e.toString());
        }

        // (4.3) 将这个字符串转化为JSONArray并返回
        try {
            // An empty result fails to parse, so jsonArray stays null.
            jsonArray = new JSONArray(result);
        } catch (JSONException e) {
            Log.e(logTag, "Error parsing data " + e.toString());
        }

        return jsonArray;
    }

}
