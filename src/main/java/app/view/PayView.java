/*
 * Callbacks for the top-up page across payment start, cancel, success and result.
 */
package app.view;

import com.welnolor.app.bean.PayMsg;

//充值页面定义的view接口
public interface PayView{
    void onPayStart();
    void onPayCancel();
    void onPaySuccess();
    void onPayResult(PayMsg payMsg);
    void hideDialog();
}
