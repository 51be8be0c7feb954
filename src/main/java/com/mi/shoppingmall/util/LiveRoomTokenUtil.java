/*
 * Turns a room-info JSON string into a label showing the number of viewers. getRoomNumber reads
 * streams, then the entry named by the stream key, then its count; it returns 0 for empty text,
 * malformed JSON or a missing key. getRoomLiveNumber scales that count with a k or w suffix and
 * appends a localized string resource.
 */
package com.mi.shoppingmall.util;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.mi.shoppingmall.R;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomTokenUtil {

    /**
     * 从房间信息json中获取当前房间的观看人数
     *
     * @param streamKey 流密钥
     * @param token     房间信息json
     * @return 房间人数
     */
    private static int getRoomNumber(String streamKey, String token) {
        int roomNumber;
        if (CheckStringEmptyUtils.isEmpty(token)) {
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(token);
            //获取streams 里面存着房间信息
            JSONObject streams = (JSONObject) jsonObject.get("streams");
            //根据动态的房间号查找到对应的房间信息
            JSONObject roomObject = (JSONObject) streams.get(streamKey);
            //从房间信息中获取当前在线人数
            roomNumber = roomObject.getInt("count");
        } catch (JSONException e) {
            e.printStackTrace();
            //假设出错在线人数就是0
            roomNumber = 0;
        }
        return roomNumber;
    }

    public static String getRoomLiveNumber(String roomNumber, String token) {
        // Scaled counts always print two decimals: 1500 gives "1.50k" and 25000 gives "2.50w".
        DecimalFormat df = new DecimalFormat("#0.00");
        int number;


        // roomNumber is used as the stream key when looking up the room entry.
        number = getRoomNumber(roomNumber, token);

        // Counts below 1000, including the 0 fallback, are shown as the plain integer.
        if (number < 1000) {
            return number + AppConfigInIt.getApplicationContext().getResources().getString(R.string.live_see_people_number);
        } else if (number >= 1000 && number < 10000) {
            return df.format(number / 1000d) + "k" + AppConfigInIt.getApplicationContext().getResources().getString(R.string.live_see_people_number);
        } else {
            return df.format(number / 10000d) + "w" + AppConfigInIt.getApplicationContext().getResources().getString(R.string.live_see_people_number);
        }


    }

}
