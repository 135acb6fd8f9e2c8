package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory methods for creating various {@link androidx.core.util.Pools.Pool}s and related utilities.
 */
public final class PoolFactory {
  // Resetter that leaves released instances unchanged.
  public static final Resetter<Object> noopResetter = new Resetter<Object>() {
    @Override
    public void reset(@NonNull Object object) {
      // Do nothing.
    }
  };

  /**
   * Wraps a pool so that it creates new instances with the given factory when it is empty.
   *
   * @param pool    The pool to wrap.
   * @param factory A factory to create new instances when the pool is free.
   * @param <T>     The type of object in the pool. Must implement {@link Poolable}.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool, @NonNull Creator<T> factory) {
    // The no-op resetter leaves released instances untouched, so they keep their state until
    // reused; only the recycled flag of the Poolable changes.
    return createPoolWithResetter(pool, factory, PoolFactory.<T>getNoopResetter());
  }

  /**
   * Wraps a pool so that it creates new instances with the given creator when it is empty.
   *
   * @param pool    The pool to wrap.
   * @param creator A factory to create new instances when the pool is free.
   * @param resetter A {@link Resetter} to reset the state of an instance before it is returned to
   *                 the pool.
   * @param <T>     The type of object in pool.
   */
  @NonNull
  public static <T> Pools.Pool<T> createPoolWithResetter(@NonNull Pools.Pool<T> pool, @NonNull Creator<T> creator, @NonNull Resetter<T> resetter) {
    return new PoolWrapper<T>(pool, creator, resetter);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> Resetter<T> getNoopResetter() {
    // The unchecked cast holds because the shared resetter never reads or stores its argument, so
    // one instance serves every type.
    return (Resetter<T>) noopResetter;
  }

  /**
   * Returns a default thread safe pool with the given size.
   *
   * @param size The size of the pool to create. See {@link androidx.core.util.Pools.SynchronizedPool#SynchronizedPool(int)}.
   * @param factory A factory to create new instances when the pool is free.
   * @param <T>  The type of object in the pool. Must implement {@link Poolable}.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size, @NonNull Creator<T> factory) {
    // SynchronizedPool bounds how many idle instances are kept, not how many can be acquired;
    // acquire falls back to the creator once it is empty.
    Pools.Pool<T> pool = new Pools.SynchronizedPool<T>(size);
    return createPool(pool, factory);
  }

  /**
   * Creates and returns a {@link List} pool with a default size of 20.
   *
   * @see #createListPoolWithSize(int)
   * @param <T> The type of object contained in the list.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool() {
    // Twenty is the number of idle lists kept; more can be in use at once.
    return createListPoolWithSize(20);
  }

  /**
   * Creates and returns a {@link List} Pool with the given capacity and a new list creator.
   *
   * @param capacity The maximum number of lists that can be held by the pool.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> createListPoolWithSize(int capacity) {
    return createPoolWithResetter(new Pools.SynchronizedPool<List<T>>(capacity), new Creator<List<T>>() {
      @NonNull
      @Override
      public List<T> create() {
        return new ArrayList<T>();
      }
    }, new Resetter<List<T>>() {
      @Override
      public void reset(@NonNull List<T> instance) {
        // Lists are cleared on release so the next acquire always gets an empty list, and the
        // released elements are no longer held by the pool.
        instance.clear();
      }
    });
  }

  /**
   * An interface that allows reseting internal state on objects when they are released to the pool.
   *
   * @param <T> The type of object that will be reset.
   */
  public interface Resetter<T> {
    /** Reset the internal state before the instance is released back to the pool. */
    void reset(@NonNull T instance);
  }


  /**
   * A factory class that can create new instances of a class when the pool is empty.
   *
   * @param <T> The type of object that will be created.
   */
  public interface Creator<T> {
    @NonNull
    T create();
  }

  /**
   * An object whose recycled state is tracked by the pool through its {@link StateVerifier}.
   */
  public interface Poolable {
    /**
     * Returns a reference to the current state verifier for this object.
     */
    @NonNull
    StateVerifier getStateVerifier();
  }

  /**
   * Wraps a pool so acquire never returns null and every release runs the resetter first.
   */
  public static final class PoolWrapper<T> implements Pools.Pool<T> {
    public final Pools.Pool<T> pool;
    public final Creator<T> creator;
    public final Resetter<T> resetter;

    public PoolWrapper(@NonNull Pools.Pool<T> pool, @NonNull Creator<T> creator, @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.creator = creator;
      this.resetter = resetter;
    }

    @NonNull
    @SuppressWarnings("rawtypes")
    @Override
    public T acquire() {
      T result = pool.acquire();
      // An empty pool returns null; a fresh instance from the creator takes its place, so callers
      // never see null.
      if (result == null) {
        result = creator.create();
        // The message string is only built when verbose logging is enabled for the tag.
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + String.valueOf(result.getClass()));
        }
      }
      // Both pooled and newly created instances are marked not recycled, so use-after-release
      // checks start clean.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setRecycled(false);
      }
      return result;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean release(@NonNull T instance) {

      // The instance is marked recycled before the reset and before the pool takes it back.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setRecycled(true);
      }
      resetter.reset(instance);
      // If the pool is full the instance is still marked recycled and reset, but it is dropped and
      // false is returned.
      return pool.release(instance);
    }
  }
}
