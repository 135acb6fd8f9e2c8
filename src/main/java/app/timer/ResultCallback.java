package app.timer;

/**
 * 请求回调接口
 */
public interface ResultCallback<T> {
    /**
     * 接收事件
     *
     * @param data 返回数据体
     */
    void onResult(T data);
}
