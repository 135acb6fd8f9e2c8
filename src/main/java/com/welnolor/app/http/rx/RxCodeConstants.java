/*
 * Holds int codes as public constants; every value is distinct, and the numbers jump from 3 to 7,
 * so 4 to 6 are not used in this class.
 */
package com.welnolor.app.http.rx;

public class RxCodeConstants {
    public static final int PLAY_PAUSE = 1;//播放暂停
    public static final int PAY_COMPLETE = 2;//支付成功
    public static final int DELETE_COMPLETE = 3;//删除下载
    public static final int DELETE_LIKE_COMPLETE = 7;//删除喜欢
    public static final int UPDATE_GS_DATE = 8;
    public static final int UPDATE_CS_DATE = 9;
    public static final int UPDATE_ADAPTER = 10;
    public static final int UPDATE_GUSHI_ADAPTER = 11;
    public static final int UPDATE_DOWNLOAD = 12;
}
