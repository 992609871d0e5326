/*
 * Builds the string to sign from request parameters. Keys are sorted in natural String order, and
 * each kept pair is written as key=value& with the value trimmed. Keys accessToken, timestamp,
 * sign, buyType, userNo and groupBuyNo are skipped, as are blank values. For example, {b=2, a=1,
 * sign=x} gives a=1&b=2&, with a trailing ampersand.
 */
package app.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public class SignUtil {

    public static String concatSignString(HashMap<String, String> data){
        HashMap<String, String> newData = new HashMap<>();
        for(Object o : data.keySet()){
            newData.put((String) o, data.get(o));
        }

        Set<String> key = newData.keySet();
        String[] keys = key.toArray(new String[key.size()]);

        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();

        for(String k : keys){
            if(!k.equals("accessToken") &&
                    !k.equals("timestamp") &&
                    !k.equals("sign")&&
                    !k.equals("buyType")&&
                    !k.equals("userNo")&&
                    !k.equals("groupBuyNo")){
                // A value that is empty after trimming is left out entirely, including its key.
                if(newData.get(k).toString().trim().length() > 0) {
                    sb.append(k).append("=").append(newData.get(k).toString().trim()).append("&");
                }
            }
        }
        return sb.toString();
    }

}
