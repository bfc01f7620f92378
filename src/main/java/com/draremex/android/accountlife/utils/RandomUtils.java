/*
 * Generates a four-digit verification code and builds a signed SMS request URL that contains it.
 * getCodeUrl first replaces the static code, so getCode returns the code from the latest
 * getCodeUrl or randomCode call, or null before any. The parameters are sorted and joined as raw
 * name and value pairs, that string is signed with EncryptUtils.encrypt, and the result is
 * appended as sig after the URL-encoded query.
 */
package com.draremex.android.accountlife.utils;

import com.draremex.android.accountlife.domain.NameValuePair;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;

public class RandomUtils {

    /**
     * Holds the last generated code and is shared by all callers; it is null until randomCode
     * runs.
     */
    private static String code;

    public static String getCode() {
        return code;
    }

    /**
     * 方法描述:生成验证码并拼接带签名的短信发送地址
     */
    public static String getCodeUrl(String phone){
        randomCode();
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        NameValuePair n1 = new NameValuePair("templateid", "949731");
        nameValuePairs.add(n1);
        NameValuePair n2 = new NameValuePair("mobile", phone);
        nameValuePairs.add(n2);
        NameValuePair n3 = new NameValuePair("app_key", "YOUR_SMS_APP_KEY");
        nameValuePairs.add(n3);
        NameValuePair n4 = new NameValuePair("v", "1.0");
        nameValuePairs.add(n4);
        NameValuePair n5 = new NameValuePair("context", "code=" + code);
        nameValuePairs.add(n5);
        // The pairs are sorted using NameValuePair's ordering, and both the signature string and
        // the query follow that same order.
        Collections.sort(nameValuePairs);
        StringBuilder sb = new StringBuilder(),sig=new StringBuilder();
        for(NameValuePair p : nameValuePairs){
            // The signature uses raw values with no separators, so mobile 555 adds "mobile555",
            // while the query gets "mobile=555&".
            sig.append(p.getName());
            sig.append(p.getValue());
            sb.append(p.getName());
            sb.append("=");
            // URL-encoding turns the context value "code=1234" into "code%3D1234" in the query,
            // while the signature keeps the raw "code=1234".
            sb.append(URLEncoder.encode(p.getValue()));
            sb.append("&");
        }
        // The "&" left by the last loop pass separates the final parameter from sig.
        sb.append("sig="+EncryptUtils.encrypt(sig.toString()));
        return Consts.getSMSURL() + sb.toString();
    }

    public static void randomCode(){
        code = getRandom(Consts.CODE_MINI,Consts.CODE_MAX);
    }

    public static String getRandom(int min,int max){
        SecureRandom rand = new SecureRandom();
        // With min 1000 and max 9999, nextInt(9999) gives 0 to 9998, the modulo by 9000 gives 0 to
        // 8999, and adding 1000 gives 1000 to 9999, so the code always has four digits.
        int s = rand.nextInt(max)%(max-min+1) + min;

        return String.valueOf(s);
    }

    public static void main(String[] args){
        System.out.print(getRandom(Consts.CODE_MINI,Consts.CODE_MAX));
    }
}
