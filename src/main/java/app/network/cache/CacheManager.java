package app.network.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Disk cache of Serializable objects with a lifetime: one file per key under cacheDir/ACache,
 * holding the expiry time and the object.
 */
public class CacheManager {
    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getCacheDir(), "ACache");
    }

    public static CacheManager getInstance(Context context) {
        return new CacheManager(context);
    }

    /**
     * Keeps the value for saveTime seconds.
     */
    public void put(String key, Serializable value, int saveTime) {
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(System.currentTimeMillis() + saveTime * 1000L);
            out.writeObject(value);
        } catch (IOException e) {
            file(key).delete();
        }
    }

    /**
     * The value, or null when it is absent, expired (then it is removed) or unreadable.
     */
    public Object get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (System.currentTimeMillis() <= in.readLong()) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            // unreadable: dropped below
        }
        file.delete();
        return null;
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
