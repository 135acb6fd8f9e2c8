/*
 * Declares payment operations: fetching story or course pay info, aliPay and wxPay requests by
 * course, type and amount, and outcome callbacks.
 */
package com.welnolor.app.presenter;

/*
**支付业务请求逻辑接口
*/
public interface IPayLmpl {
    void getStoryPayInfo(int id);

    void getCoursePayInfo(int id);

    void aliPay(int courseId, int type, int amount);

    void wxPay(int courseId, int type, int amount);

    void aliPayResult(String result);

    void paySuccess();

    void payFail();

    void payCancel();

    void payAgain();
}
