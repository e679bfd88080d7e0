/*
 * Static helpers that read asset files into a string or byte array, and check whether the speech
 * service has the local voice resource this app needs. The readers return a fallback value instead
 * of throwing. checkLocalResource returns an empty string when the resource is present and a
 * non-empty message otherwise.
 */
package com.brinevik.android.speech.common;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechUtility;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class FucUtil {
	public static String readFile(Context mContext,String file,String code)
	{
		int len = 0;
		byte []buf = null;
		String result = "";
		InputStream in = null;
		try {
			in = mContext.getAssets().open(file);
			// The buffer is sized from available() and filled by one read, and decoding uses the
			// charset named by code; any failure leaves the empty result.
			len  = in.available();
			buf = new byte[len];
			in.read(buf, 0, len);
			
			result = new String(buf,code);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeStream(in);
		}
		return result;
	}

	public static String checkLocalResource(){
        String resultStr = "";
		//判断是否已经成功获取资源文件
		String resultString =SpeechUtility.getUtility().getParameter("tts");

		try {
			JSONObject resultJson = new JSONObject(resultString);
			int ret = resultJson.getInt("ret");


			// Only ret 0 with an entry named xiaoyan yields an empty result. An empty or missing
			// list, code 20004 and any parsing error also open the engine settings screen, while
			// 20018 and other codes do not.
			switch (ret){
				case 0:
					JSONArray j = resultJson.getJSONObject("result").optJSONArray("tts");
					boolean hasxiaoyan = false;
					if (j!=null){
						if (j.length()>0){
							for (int i = 0;i<j.length();i++){
								JSONObject json = j.getJSONObject(i);
								String name = json.getString("name");
								if (TextUtils.equals("xiaoyan",name)){
									hasxiaoyan = true;
									resultStr= "";
									break;
								}
							}
						}

						if (!hasxiaoyan){
							SpeechUtility.getUtility().openEngineSettings("tts");
							resultStr = "error";
						}
					} else {
						SpeechUtility.getUtility().openEngineSettings("tts");
						resultStr = "没有听写资源，跳转至资源下载页面";
					}
					break;
				case 20004:
					SpeechUtility.getUtility().openEngineSettings("tts");
					resultStr = "获取结果出错，跳转至资源下载页面";
					break;
				case 20018:
					resultStr = "语记版本过低，请更新后使用本地功能";
					break;
				default:
					resultStr = "error";
					break;
			}

		} catch (Exception e){
			e.printStackTrace();
			SpeechUtility.getUtility().openEngineSettings("tts");
			resultStr = "获取结果出错，跳转至资源下载页面";
		}



		return resultStr;
	}

	public static byte [] readAudioFile(Context context, String filename){

		byte [] data = null;
		InputStream ins = null;
		try{
			ins = context.getAssets().open(filename );
			// Returns null if the asset cannot be opened.
			data = new byte[ins.available()];
			ins.read(data);
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			closeStream(ins);
		}
		return data;
	}

	private static void closeStream(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
