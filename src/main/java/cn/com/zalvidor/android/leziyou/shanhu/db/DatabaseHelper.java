/*
 * Opens the local SQLite database through OrmLite, creates and rebuilds the tables for three
 * entity classes, and hands out lazily built DAO objects for five entity classes. Each getter
 * builds its DAO on the first call from the helper's connection source and then returns the same
 * instance, so callers of one helper share one DAO per type. Tables are set up in onCreate when
 * the database file is new, and in onUpgrade when the stored version is below DATABASE_VERSION. An
 * upgrade drops and recreates each of the three tables, so their rows are lost.
 */
package cn.com.zalvidor.android.leziyou.shanhu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.com.zalvidor.android.leziyou.shanhu.dao.AreaDao;
import cn.com.zalvidor.android.leziyou.shanhu.dao.ChannelDao;
import cn.com.zalvidor.android.leziyou.shanhu.dao.MarChannelDao;
import cn.com.zalvidor.android.leziyou.shanhu.dao.MerchantMessagelDao;
import cn.com.zalvidor.android.leziyou.shanhu.daoimpl.AreaDaoImpl;
import cn.com.zalvidor.android.leziyou.shanhu.daoimpl.ChannelDaoImpl;
import cn.com.zalvidor.android.leziyou.shanhu.daoimpl.MarChannelDaoImpl;
import cn.com.zalvidor.android.leziyou.shanhu.daoimpl.MerchantMessageDaoImpl;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantMessage;
import cn.net.inch.android.api.dao.UpdateConnectDao;
import cn.net.inch.android.api.daoimpl.UpdateConnectDaoImpl;
import cn.net.inch.android.api.domain.UpdateConnect;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "android.dat"; 

	/**
	 * Raising this number makes the framework call onUpgrade on the next open of an older file,
	 * which wipes and recreates the tables below.
	 */
	private static final int DATABASE_VERSION = 10; 

	private MarChannelDao marChannelDao;

	private ChannelDao channelDao;

	private MerchantMessagelDao merchantMessageDao;

	private UpdateConnectDao updateConnectDao;

	private AreaDao areaDao;

	/**
	 * If the DAO constructor throws, the SQLException reaches the caller and the field stays null,
	 * so the next call tries again; the other four getters follow the same pattern.
	 */
	public ChannelDao getChannelDao() throws SQLException {
		if (channelDao == null) {
			channelDao = new ChannelDaoImpl(getConnectionSource(),
					Channel.class);
		}
		return channelDao;
	}

	public MarChannelDao getMarChannelDao() throws SQLException {

		if (marChannelDao == null) {
			marChannelDao = new MarChannelDaoImpl(getConnectionSource(),
					MarChannel.class);
		}
		return marChannelDao;
	}

	public MerchantMessagelDao getMerchantMessagelDao() throws SQLException {

		if (merchantMessageDao == null) {
			merchantMessageDao = new MerchantMessageDaoImpl(getConnectionSource(),
					MerchantMessage.class);
		}
		return merchantMessageDao;
	}

	public UpdateConnectDao getUpdateConnectDao() throws SQLException {
		if (updateConnectDao == null) {
			updateConnectDao = new UpdateConnectDaoImpl(getConnectionSource(),
					UpdateConnect.class);
		}
		return updateConnectDao;
	}

	public AreaDao getAreaDao() throws SQLException {
		if (areaDao == null) {
			areaDao = new AreaDaoImpl(getConnectionSource(), Area.class);
		}
		return areaDao;
	}

	public DatabaseHelper(Context context) {
		// A null cursor factory makes the framework use its default cursor.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {

			// All three calls share one try block, so a failure on any table skips the ones after
			// it, and the exception is only printed.
			TableUtils.createTable(connectionSource, MarChannel.class);
			TableUtils.createTable(connectionSource, MerchantMessage.class);
			TableUtils.createTable(connectionSource, UpdateConnect.class);

		} catch (SQLException e) {

			e.printStackTrace();

		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {

			// The true flag ignores errors from dropping a table that does not exist, so the
			// upgrade still works if an earlier createTable failed; each drop is followed at once
			// by its create.
			TableUtils.dropTable(connectionSource, MarChannel.class, true);
			TableUtils.createTable(connectionSource, MarChannel.class);
			TableUtils.dropTable(connectionSource, MerchantMessage.class, true);
			TableUtils.createTable(connectionSource, MerchantMessage.class);
			TableUtils.dropTable(connectionSource, UpdateConnect.class, true);
			TableUtils.createTable(connectionSource, UpdateConnect.class);

		} catch (SQLException e) {
			e.printStackTrace();

		}
	}
}
