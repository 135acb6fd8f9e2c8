package app.view;

//loadView 的接口
public interface LoadView{
    /**
     * Called when loading starts; onFinish closes it.
     */
    void onStart2();
    void onFinish();
}
