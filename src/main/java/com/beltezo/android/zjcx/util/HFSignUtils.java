package com.beltezo.android.zjcx.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名.
 * sign = lower-case hex MD5 of the model's JSON (fastjson, fields and map keys sorted by name,
 * null fields left out) with the model's own "sign" field left out, in UTF-8. The posted body is
 * the same JSON with "sign" added, so the receiver can recompute it after removing that member.
 */
public class HFSignUtils {

    public static String getSign(final Object model) {
        String json = JSON.toJSONString(model, new PropertyFilter() {
            @Override
            public boolean apply(Object object, String name, Object value) {
                return !(object == model && "sign".equals(name));
            }
        }, SerializerFeature.SortField, SerializerFeature.MapSortField);
        return md5(json);
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
