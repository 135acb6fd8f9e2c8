package com.welnolor.app.download;

import android.text.TextUtils;
import android.util.SparseArray;

import com.welnolor.app.base.DownloadBaseActivity;
import com.welnolor.app.view.DownloadViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * Keeps download tasks keyed by id, plus the list of stored beans loaded once from the database
 * when the single instance is built.
 */
public class DownloadTasksManager {
  private final SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();
  private final TasksManagerDBController dbController;
  private final List<DownloadBean> modelList;

  private static final class HolderClass {
    /**
     * Created on first call to getImpl(); class loading makes this lazy and one-time without
     * explicit locking.
     */
    private static final DownloadTasksManager INSTANCE = new DownloadTasksManager();
  }

  public static DownloadTasksManager getImpl() {
    return HolderClass.INSTANCE;
  }

  private DownloadTasksManager() {
    dbController = new TasksManagerDBController();
    // Loaded only here; deleteTask also removes the bean from this list, while
    // deleteAllCompleteTask changes only the database.
    modelList = dbController.getAllTasks(); //从数据库读取全部任务
  }

  public void addTaskForViewHolder(final BaseDownloadTask task) { //task add到map
    taskSparseArray.put(task.getId(), task);
  }

  /**
   * Replaces the entry stored under downlad_id with task, which is stored under task.getId(); when
   * the two ids differ, the old key is removed and the new one added.
   */
  public void addTaskForViewHolder(int downlad_id, final BaseDownloadTask task) { //task update到map
    if (taskSparseArray.get(downlad_id)!=null){
      taskSparseArray.remove(downlad_id);
    }
    taskSparseArray.put(task.getId(), task);
  }
  public BaseDownloadTask getDownloadTask(int downlad_id) { //根据id查找task
    return taskSparseArray.get(downlad_id);
  }

  public void removeTaskForViewHolder(final int id) { //从map中根据id删除task
    taskSparseArray.remove(id);
  }

  /**
   * Stores the holder as the task's plain tag; a task not yet added is ignored silently.
   */
  public void updateViewHolder(final int id, final DownloadViewHolder holder) { //find task by id and setTag to store holder
    final BaseDownloadTask task = taskSparseArray.get(id);
    if (task == null) {
      return;
    }

    task.setTag(holder);
  }
  /**
   * Keyed variant; tag_id must be a value the task's keyed tag store accepts.
   */
  public void updateViewHolder(final int id, int tag_id ,Object o) { //find task by id and setTag with key
    final BaseDownloadTask task = taskSparseArray.get(id);
    if (task == null) {
      return;
    }

    task.setTag(tag_id,o);
  }

  public void releaseTask() {
    taskSparseArray.clear(); //clear release map
  }

  private FileDownloadConnectListener listener;//Represents the listener of the connection between {@link FileDownloadService} and {@link FileDownloader}

  /**
   * Any previous listener is removed first so repeated registration never leaves two listeners
   * notifying the same screen.
   */
  private void registerServiceConnectionListener(final WeakReference<DownloadBaseActivity> activityWeakReference) {
    if (listener != null) {
      FileDownloader.getImpl().removeServiceConnectListener(listener);//先移除旧的服务连接监听
    }

    listener = new FileDownloadConnectListener() {

      @Override
      public void connected() {
        // The activity may already be collected; the weak reference stops this listener from
        // keeping it alive.
        if (activityWeakReference == null || activityWeakReference.get() == null) {
          return;
        }
        activityWeakReference.get().onDownloadChanged();

      }

      @Override
      public void disconnected() {
        if (activityWeakReference == null || activityWeakReference.get() == null) {
          return;
        }
        activityWeakReference.get().onDownloadChanged();
      }
    };

    FileDownloader.getImpl().addServiceConnectListener(listener);//再添加服务监听
  }

  //remove listener
  private void unregisterServiceConnectionListener() {
    FileDownloader.getImpl().removeServiceConnectListener(listener);
    listener = null;
  }
  
  
  //bind service and add listener if not connected
  public void onCreate(final WeakReference<DownloadBaseActivity> activityWeakReference) {
    if (!FileDownloader.getImpl().isServiceConnected()) {
      FileDownloader.getImpl().bindService();
      registerServiceConnectionListener(activityWeakReference);
    }
  }

  /**
   * Drops the listener and every cached task; tasks must be added again after the next onCreate.
   */
  public void onDestroy() {
    unregisterServiceConnectionListener();
    releaseTask();
  }

  public boolean isReady() {
    return FileDownloader.getImpl().isServiceConnected();
  }

  public DownloadBean get(int i) {
    return modelList.get(i);
  }

  /**
   * Linear scan; returns null when no bean has this id.
   */
  public DownloadBean getById(int downloadId) {
    for (DownloadBean model : modelList) {
      if (model.id == downloadId) {
        return model;
      }
    }

    return null;
  }

  public int getStatus(final int id, final String path) { //-3完成
    return FileDownloader.getImpl().getStatus(id, path);
  }

  public long getTotal(final int id) {
    return FileDownloader.getImpl().getTotal(id);
  }

  public long getSoFar(final int id) {
    return FileDownloader.getImpl().getSoFar(id);
  }

  public int getTaskCounts() {
    return modelList.size();
  }

  /**
   *
   * 1.创建下载地址链接（文件放到默认文件夹）
   * 2.创建download_bean存储对象
   * 3.创建download_bean存对象到数据库，返回downloaded_bean，并把downloaded_bean对象存入ModelList(modelList会一直在内存中),
   * 4.返回download_bean
   *
   * @param downloadLink
   * @param down_title
   */
  public DownloadBean addTask(final String downloadLink, final String down_title) { //url is download link
    return addTask(downloadLink, createPath(downloadLink),down_title); //addTask(String url, String path, String down_title)
  }

  /**
   * Add task to store data.
   */
  public DownloadBean addTask(final String url, final String path, final String down_title) { //根据url和路径，创建一个数据bean并添加到modelList
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
      return null;
    }

    // The id depends on both url and path, so one url saved to two paths yields two tasks.
    final int id = FileDownloadUtils.generateId(url, path); //hashcode,返回整形
    DownloadBean model = getById(id); //获取内存中的bean返回downloadBean
    if (model != null) { //id can mark only one
      return model;
    }

    DownloadBean downloadBean = dbController.addTask(url, path, down_title);// returns the inserted row if success
    if (downloadBean != null){
      modelList.add(downloadBean);//it should be concurrency risks to read and write the modelList
    }
    return downloadBean;
  }

  /**
   * Removes the database row and the in-memory bean; the task map keeps the entry.
   */
  public void deleteTask(int downLoadId) {
    dbController.delete(downLoadId);
    modelList.remove(getById(downLoadId));
  }

  public void deleteAllCompleteTask(List<DownloadBean> completeDownloadBeans){
    for (DownloadBean downloadBean : completeDownloadBeans) {
       dbController.delete(downloadBean.id);
    }
  }

  public String createPath(final String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }

    return FileDownloadUtils.getDefaultSaveFilePath(url);
  }

  //getAllTask
  public List<DownloadBean> getAllTask(){
    return dbController.getAllTasks();
  }
  /**
   * -3 is the status that getStatus returns for a finished download.
   */
  public boolean isDownloaded(int status) {
    return status == FileDownloadStatus.completed; //-3完成
  }
}
