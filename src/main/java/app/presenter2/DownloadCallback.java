/*
 * Declares a single callback that receives an integer position.
 */
package app.presenter2;

public interface DownloadCallback {
    void onIndexChanged(int position);
}
