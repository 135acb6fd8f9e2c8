package app.view;

//loadView 的接口
public interface LoadView{
    /**
     * The detail page's playing animation: stopPlayingAnimation stops what startPlayingAnimation
     * starts.
     */
    void stopPlayingAnimation();
    void startPlayingAnimation();
}
