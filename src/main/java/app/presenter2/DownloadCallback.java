package app.presenter2;

public interface DownloadCallback {
    void onDownloadResult(int position);
}
