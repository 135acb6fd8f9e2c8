/*
 * Checks that FileUtils.createPath places a name under FileDownloader's default save root and
 * treats "/" like "_". "A/B.mp3" and "A_B.mp3" therefore share one path and one download id, while
 * "A/B.mp4" gets another. getDownload_path gives an empty string until the file exists, the path
 * while it does, and an empty string again after delFile.
 */
package com.welnolor.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The one download path rule: the path, and so the download id, comes from the file name alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilsTest {

    @Test
    public void oneNameGivesOnePathAndOneDownloadId() throws Exception {
        // Gives FileDownloader the application context, from which its default save root is read.
        FileDownloadHelper.holdContext(RuntimeEnvironment.getApplication());
        String path = FileUtils.createPath("A/B.mp3");
        assertTrue(path.startsWith(FileDownloadUtils.getDefaultSaveRootPath()));
        // a caller's separator-safe name ("A_B") is the same file, so the same download id
        assertEquals(path, FileUtils.createPath("A_B.mp3"));
        String url = "http://media.example/1.mp3";
        // With the URL fixed, equal paths make generateId return the same id for either name.
        assertEquals(FileDownloadUtils.generateId(url, path), FileDownloadUtils.generateId(url, FileUtils.createPath("A_B.mp3")));
        assertNotEquals(path, FileUtils.createPath("A/B.mp4"));

        assertEquals("", FileUtils.getDownload_path("A/B.mp3"));
        // The save root may not exist yet, so its directories are made first.
        new File(path).getParentFile().mkdirs();
        assertTrue(new File(path).createNewFile());
        // Looking up by the underscore name finds the file made from the slash name.
        assertEquals(path, FileUtils.getDownload_path("A_B.mp3"));
        assertTrue(FileUtils.delFile(path));
        assertEquals("", FileUtils.getDownload_path("A/B.mp3"));
    }
}
