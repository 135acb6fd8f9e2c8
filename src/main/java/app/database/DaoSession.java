/*
 * Holds one DAO per entity for a single session. The constructor copies each config registered by
 * DaoMaster and gives the copy the session's identity scope. It then builds the DAO on that copy
 * and registers it under its entity class, so generic session calls such as insert(entity) reach
 * the right DAO.
 */
package app.database;

import com.welnolor.app.bean.db.DbAlbumPlayHistory;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.db.DbPlayHistory;
import com.welnolor.app.bean.db.DbProgress;
import com.welnolor.app.bean.db.DbSearch;
import com.welnolor.app.database.DbAlbumPlayHistoryDao;
import com.welnolor.app.database.DbDownloadDao;
import com.welnolor.app.database.DbPlayHistoryDao;
import com.welnolor.app.database.DbProgressDao;
import com.welnolor.app.database.DbSearchDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig albumPlayHistoryConfig;
    public final DaoConfig downloadConfig;
    public final DaoConfig playHistoryConfig;
    public final DaoConfig progressConfig;
    public final DaoConfig searchConfig;

    public final DbAlbumPlayHistoryDao albumPlayHistoryDao;
    public final DbDownloadDao downloadDao;
    public final DbPlayHistoryDao playHistoryDao;
    public final DbProgressDao progressDao;
    public final DbSearchDao searchDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session; without it, every session built from the
        // same DaoMaster would share one config and its cache. Each get relies on DaoMaster having
        // registered that DAO class, or the clone call fails on null.
        albumPlayHistoryConfig = daoConfigMap.get(DbAlbumPlayHistoryDao.class).clone();
        albumPlayHistoryConfig.initIdentityScope(identityScopeType);

        downloadConfig = daoConfigMap.get(DbDownloadDao.class).clone();
        downloadConfig.initIdentityScope(identityScopeType);

        playHistoryConfig = daoConfigMap.get(DbPlayHistoryDao.class).clone();
        playHistoryConfig.initIdentityScope(identityScopeType);

        progressConfig = daoConfigMap.get(DbProgressDao.class).clone();
        progressConfig.initIdentityScope(identityScopeType);

        searchConfig = daoConfigMap.get(DbSearchDao.class).clone();
        searchConfig.initIdentityScope(identityScopeType);

        // The configs must be initialised before this step, because each DAO takes its identity
        // scope from the config it is given.
        albumPlayHistoryDao = new DbAlbumPlayHistoryDao(albumPlayHistoryConfig, this);
        downloadDao = new DbDownloadDao(downloadConfig, this);
        playHistoryDao = new DbPlayHistoryDao(playHistoryConfig, this);
        progressDao = new DbProgressDao(progressConfig, this);
        searchDao = new DbSearchDao(searchConfig, this);

        // This mapping is keyed by entity class and lets the base session find the DAO for an
        // object passed to its generic methods.
        registerDao(DbAlbumPlayHistory.class, albumPlayHistoryDao);
        registerDao(DbDownload.class, downloadDao);
        registerDao(DbPlayHistory.class, playHistoryDao);
        registerDao(DbProgress.class, progressDao);
        registerDao(DbSearch.class, searchDao);
    }

    /**
     * The getters return the same instances as the public fields.
     */
    public DbAlbumPlayHistoryDao getAlbumPlayHistoryDao() {
        return albumPlayHistoryDao;
    }

    public DbDownloadDao getDownloadDao() {
        return downloadDao;
    }

    public DbPlayHistoryDao getPlayHistoryDao() {
        return playHistoryDao;
    }

    public DbProgressDao getProgressDao() {
        return progressDao;
    }

    public DbSearchDao getSearchDao() {
        return searchDao;
    }

}
