/*
 * Translates BadmintonBallBean objects to and from rows of the BALL_BEAN SQLite table for
 * greenDAO, and creates, drops and migrates that table. The column list in createTable, the
 * Properties ordinals, the 1-based bind indexes in bindValues and the cursor offsets in both
 * readEntity overloads all follow one order, so adding or moving a column means changing all of
 * them together. Every Long column except id, year, month and date, plus the update time, is XORed
 * with key when written and XORed again when read; since x ^ key ^ key == x, callers see plain
 * values while the stored numbers are masked. The id, year, month, date and text columns are
 * stored unmasked.
 */
package com.solnonia.usense.data.bean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solnonia.usense.data.bean.BadmintonBallBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "BALL_BEAN".
 */
public class BallBeanDao extends AbstractDao<BadmintonBallBean, Long>
{
	// XOR mask applied to most numeric columns when stored
	public static final long key = 16818138876800L;
	private static String TAG = "BallBeanDao";

	public static final String TABLENAME = "BALL_BEAN";

	/**
	 * Properties of entity BadmintonBallBean.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties
	{
		/**
		 * The first argument is the ordinal: it equals the cursor offset read in readEntity and is
		 * one less than the bind index used in bindValues; only id is marked as the primary key.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "id");
		public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
		public final static Property MatchNo = new Property(2, Long.class, "matchNo", false, "MATCH_NO");
		public final static Property SwingNo = new Property(3, Long.class, "swingNo", false, "SWING_NO");
		public final static Property ShotType = new Property(4, Long.class, "shotType", false, "SHOT_TYPE");
		public final static Property ShotCategory = new Property(5, Long.class, "shotCategory", false, "SHOT_CATEGORY");
		public final static Property Forehand = new Property(6, Long.class, "forehand", false, "FOREHAND");
		public final static Property Speed = new Property(7, Long.class, "speed", false, "SPEED");
		public final static Property Power = new Property(8, Long.class, "power", false, "POWER");
		public final static Property MoveFigure = new Property(9, Long.class, "moveFigure", false, "MOVE_FIGURE");
		public final static Property ShotTime = new Property(10, String.class, "shotTime", false, "SHOT_TIME");
		public final static Property ShotInterval = new Property(11, Long.class, "shotInterval", false, "SHOT_INTERVAL");
		public final static Property Duration = new Property(12, Long.class, "duration", false, "DURATION");
		public final static Property PlayInterval = new Property(13, Long.class, "playInterval", false, "PLAY_INTERVAL");
		public final static Property Jump = new Property(14, Long.class, "jump", false, "JUMP");
		public final static Property SensorRecordId = new Property(15, Long.class, "sensorRecordId", false, "SENSOR_RECORD_ID");
		public final static Property SensorMac = new Property(16, String.class, "sensorMac", false, "SENSOR_MAC");
		public final static Property SensorName = new Property(17, String.class, "sensorName", false, "SENSOR_NAME");
		public final static Property SensorSerialNum = new Property(18, String.class, "sensorSerialNum", false, "SENSOR_SERIAL_NUM");
		public final static Property SensorVersion = new Property(19, Long.class, "sensorVersion", false, "SENSOR_VERSION");
		public final static Property Year = new Property(20, Long.class, "year", false, "YEAR");
		public final static Property Month = new Property(21, Long.class, "month", false, "MONTH");
		public final static Property Date = new Property(22, Long.class, "date", false, "DATE");
		/**
		 * Held as a java.util.Date but stored in an INTEGER column as its epoch milliseconds XORed
		 * with key.
		 */
		public final static Property UpdateTime = new Property(23, Date.class, "updateTime", false, "UPDATE_TIME");
		/**
		 * Declared as String although the column type is BLOB; bindValues writes its bytes and
		 * readEntity rebuilds a String from them.
		 */
		public final static Property Safety = new Property(24, String.class, "safety", false, "SAFETY");
		public final static Property IsUpdate = new Property(25, Long.class, "isUpdate", false, "IS_UPDATE");
	}

	public BallBeanDao(DaoConfig config)
	{
		super(config);
	}

	public BallBeanDao(DaoConfig config, AbstractDaoSession dbSession)
	{
		super(config, dbSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists)
	{
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
		// a database that already has the table does nothing instead of failing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"BALL_BEAN\" (" + //
				"\"id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"USER_ID\" INTEGER," + // 1: userId
				"\"MATCH_NO\" INTEGER," + // 2: matchNo
				"\"SWING_NO\" INTEGER," + // 3: swingNo
				"\"SHOT_TYPE\" INTEGER," + // 4: shotType
				"\"SHOT_CATEGORY\" INTEGER," + // 5: shotCategory
				"\"FOREHAND\" INTEGER," + // 6: forehand
				"\"SPEED\" INTEGER," + // 7: speed
				"\"POWER\" INTEGER," + // 8: power
				"\"MOVE_FIGURE\" INTEGER," + // 9: moveFigure
				"\"SHOT_TIME\" TEXT," + // 10: shotTime
				"\"SHOT_INTERVAL\" INTEGER," + // 11: shotInterval
				"\"DURATION\" INTEGER," + // 12: duration
				"\"PLAY_INTERVAL\" INTEGER," + // 13: playInterval
				"\"JUMP\" INTEGER," + // 14: jump
				"\"SENSOR_RECORD_ID\" INTEGER," + // 15: sensorRecordId
				"\"SENSOR_MAC\" TEXT," + // 16: sensorMac
				"\"SENSOR_NAME\" TEXT," + // 17: sensorName
				"\"SENSOR_SERIAL_NUM\" TEXT," + // 18: sensorSerialNum
				"\"SENSOR_VERSION\" INTEGER," + // 19: sensorVersion
				"\"YEAR\" INTEGER," + // 20: year
				"\"MONTH\" INTEGER," + // 21: month
				"\"DATE\" INTEGER," + // 22: date
				"\"UPDATE_TIME\" INTEGER," + // 23: updateTime
				"\"SAFETY\" BLOB," + // 24: safety
				"\"IS_UPDATE\" INTEGER );"); // 25: isUpdate
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists)
	{
		// With ifExists false, dropping a table that is not there makes execSQL throw an
		// SQLException.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BALL_BEAN\"";
		db.execSQL(sql);
	}

	public static void update(SQLiteDatabase db)
	{
		// Hands schema changes for this table to the shared DatabaseMigrator instance, passing
		// this DAO class as the target.
		DatabaseMigrator.getInstance().migrate(db, BallBeanDao.class);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, BadmintonBallBean entity)
	{
		// The statement may be reused across entities and null fields below skip binding, so
		// clearing first makes every skipped parameter go in as NULL instead of keeping an earlier
		// entity's value.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null)
		{
			// id is bound as-is, so the SQLite row id, the entity key and readKey all agree
			// without any mask.
			stmt.bindLong(1, id);
		}

		Long userId = entity.getUserId();
		if (userId != null)
		{
			// Masked on write: for example a userId of 0 is stored as key itself, and readEntity
			// XORs it again to get 0 back. A null value skips binding, so the column stays NULL.
			stmt.bindLong(2, userId ^ key);
		}

		Long matchNo = entity.getMatchNo();
		if (matchNo != null)
		{
			stmt.bindLong(3, matchNo ^ key);
		}

		Long swingNo = entity.getSwingNo();
		if (swingNo != null)
		{
			stmt.bindLong(4, swingNo ^ key);
		}

		Long shotType = entity.getShotType();
		if (shotType != null)
		{
			stmt.bindLong(5, shotType ^ key);
		}

		Long shotCategory = entity.getShotCategory();
		if (shotCategory != null)
		{
			stmt.bindLong(6, shotCategory ^ key);
		}

		Long forehand = entity.getForehand();
		if (forehand != null)
		{
			stmt.bindLong(7, forehand ^ key);
		}

		Long speed = entity.getSpeed();
		if (speed != null)
		{
			stmt.bindLong(8, speed ^ key);
		}

		Long power = entity.getPower();
		if (power != null)
		{
			stmt.bindLong(9, power ^ key);
		}

		Long moveFigure = entity.getMoveFigure();
		if (moveFigure != null)
		{
			stmt.bindLong(10, moveFigure ^ key);
		}

		String shotTime = entity.getShotTime();
		if (shotTime != null)
		{
			// Text columns are stored exactly as given, with no mask.
			stmt.bindString(11, shotTime);
		}

		Long shotInterval = entity.getShotInterval();
		if (shotInterval != null)
		{
			stmt.bindLong(12, shotInterval ^ key);
		}

		Long duration = entity.getDuration();
		if (duration != null)
		{
			stmt.bindLong(13, duration ^ key);
		}

		Long playInterval = entity.getPlayInterval();
		if (playInterval != null)
		{
			stmt.bindLong(14, playInterval ^ key);
		}

		Long jump = entity.getJump();
		if (jump != null)
		{
			stmt.bindLong(15, jump ^ key);
		}

		Long sensorRecordId = entity.getSensorRecordId();
		if (sensorRecordId != null)
		{
			stmt.bindLong(16, sensorRecordId ^ key);
		}

		String sensorMac = entity.getSensorMac();
		if (sensorMac != null)
		{
			stmt.bindString(17, sensorMac);
		}

		String sensorName = entity.getSensorName();
		if (sensorName != null)
		{
			stmt.bindString(18, sensorName);
		}

		String sensorSerialNum = entity.getSensorSerialNum();
		if (sensorSerialNum != null)
		{
			stmt.bindString(19, sensorSerialNum);
		}

		Long sensorVersion = entity.getSensorVersion();
		if (sensorVersion != null)
		{
			stmt.bindLong(20, sensorVersion ^ key);
		}

		Long year = entity.getYear();
		if (year != null)
		{
			// year, month and date are not masked, so a raw WHERE on them compares plain values,
			// while a masked column has to be compared against value ^ key.
			stmt.bindLong(21, year);
		}

		Long month = entity.getMonth();
		if (month != null)
		{
			stmt.bindLong(22, month);
		}

		Long date = entity.getDate();
		if (date != null)
		{
			stmt.bindLong(23, date);
		}

		Date updateTime = entity.getUpdateTime();
		if (updateTime != null)
		{
			// Only the millisecond value is kept; readEntity builds a new Date from it after
			// unmasking.
			stmt.bindLong(24, updateTime.getTime() ^ key);
		}

		String safety = entity.getSafety();
		if (safety != null)
		{
			// getBytes uses the platform default charset, and readEntity decodes with new String
			// using that same default.
			stmt.bindBlob(25, safety.getBytes());
		}

		Long isUpdate = entity.getIsUpdate();
		if (isUpdate != null)
		{
			// isUpdate is masked too, which is why getNoUpdateData in BallBeanHelper searches for
			// IS_UPDATE equal to key (0 ^ key) to find rows whose flag is 0.
			stmt.bindLong(26, isUpdate ^ key);
		}
	}

	@Override
	protected void readEntity(Cursor cursor, BadmintonBallBean entity, int offset)
	{
		// Fills an existing entity from the row starting at column offset; each isNull check keeps
		// a NULL column as null instead of running it through getLong and the XOR. Both readEntity
		// overloads must keep the same mapping.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setUserId(cursor.isNull(offset + 1) ? null : (cursor.getLong(offset + 1) ^ key));
		entity.setMatchNo(cursor.isNull(offset + 2) ? null : (cursor.getLong(offset + 2) ^ key));
		entity.setSwingNo(cursor.isNull(offset + 3) ? null : (cursor.getLong(offset + 3) ^ key));
		entity.setShotType(cursor.isNull(offset + 4) ? null : (cursor.getLong(offset + 4) ^ key));
		entity.setShotCategory(cursor.isNull(offset + 5) ? null : (cursor.getLong(offset + 5) ^ key));
		entity.setForehand(cursor.isNull(offset + 6) ? null : (cursor.getLong(offset + 6) ^ key));
		entity.setSpeed(cursor.isNull(offset + 7) ? null : (cursor.getLong(offset + 7) ^ key));
		entity.setPower(cursor.isNull(offset + 8) ? null : (cursor.getLong(offset + 8) ^ key));
		entity.setMoveFigure(cursor.isNull(offset + 9) ? null : (cursor.getLong(offset + 9) ^ key));
		entity.setShotTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setShotInterval(cursor.isNull(offset + 11) ? null : (cursor.getLong(offset + 11) ^ key));
		entity.setDuration(cursor.isNull(offset + 12) ? null : (cursor.getLong(offset + 12) ^ key));
		entity.setPlayInterval(cursor.isNull(offset + 13) ? null : (cursor.getLong(offset + 13) ^ key));
		entity.setJump(cursor.isNull(offset + 14) ? null : (cursor.getLong(offset + 14) ^ key));
		entity.setSensorRecordId(cursor.isNull(offset + 15) ? null : (cursor.getLong(offset + 15) ^ key));
		entity.setSensorMac(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setSensorName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
		entity.setSensorSerialNum(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
		entity.setSensorVersion(cursor.isNull(offset + 19) ? null : (cursor.getLong(offset + 19) ^ key));
		entity.setYear(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
		entity.setMonth(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
		entity.setDate(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
		// Unmask the stored milliseconds first, then wrap them in a Date.
		entity.setUpdateTime(cursor.isNull(offset + 23) ? null : new Date(cursor.getLong(offset + 23) ^ key));
		entity.setSafety(cursor.isNull(offset + 24) ? null : new String(cursor.getBlob(offset + 24)));
		entity.setIsUpdate(cursor.isNull(offset + 25) ? null : (cursor.getLong(offset + 25) ^ key));
	}

	@Override
	protected BadmintonBallBean readEntity(Cursor cursor, int offset)
	{
		// Builds a fresh entity with the same column mapping and unmasking as the overload above.
		BadmintonBallBean entity = new BadmintonBallBean();
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setUserId(cursor.isNull(offset + 1) ? null : (cursor.getLong(offset + 1) ^ key));
		entity.setMatchNo(cursor.isNull(offset + 2) ? null : (cursor.getLong(offset + 2) ^ key));
		entity.setSwingNo(cursor.isNull(offset + 3) ? null : (cursor.getLong(offset + 3) ^ key));
		entity.setShotType(cursor.isNull(offset + 4) ? null : (cursor.getLong(offset + 4) ^ key));
		entity.setShotCategory(cursor.isNull(offset + 5) ? null : (cursor.getLong(offset + 5) ^ key));
		entity.setForehand(cursor.isNull(offset + 6) ? null : (cursor.getLong(offset + 6) ^ key));
		entity.setSpeed(cursor.isNull(offset + 7) ? null : (cursor.getLong(offset + 7) ^ key));
		entity.setPower(cursor.isNull(offset + 8) ? null : (cursor.getLong(offset + 8) ^ key));
		entity.setMoveFigure(cursor.isNull(offset + 9) ? null : (cursor.getLong(offset + 9) ^ key));
		entity.setShotTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setShotInterval(cursor.isNull(offset + 11) ? null : (cursor.getLong(offset + 11) ^ key));
		entity.setDuration(cursor.isNull(offset + 12) ? null : (cursor.getLong(offset + 12) ^ key));
		entity.setPlayInterval(cursor.isNull(offset + 13) ? null : (cursor.getLong(offset + 13) ^ key));
		entity.setJump(cursor.isNull(offset + 14) ? null : (cursor.getLong(offset + 14) ^ key));
		entity.setSensorRecordId(cursor.isNull(offset + 15) ? null : (cursor.getLong(offset + 15) ^ key));
		entity.setSensorMac(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setSensorName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
		entity.setSensorSerialNum(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
		entity.setSensorVersion(cursor.isNull(offset + 19) ? null : (cursor.getLong(offset + 19) ^ key));
		entity.setYear(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
		entity.setMonth(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
		entity.setDate(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
		entity.setUpdateTime(cursor.isNull(offset + 23) ? null : new Date(cursor.getLong(offset + 23) ^ key));
		entity.setSafety(cursor.isNull(offset + 24) ? null : new String(cursor.getBlob(offset + 24)));
		entity.setIsUpdate(cursor.isNull(offset + 25) ? null : (cursor.getLong(offset + 25) ^ key));
		return entity;
	}

	@Override
	protected Long readKey(Cursor cursor, int offset)
	{
		// The key is the column at offset + 0, read unmasked to match how bindValues stores id.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected Long updateKeyAfterInsert(BadmintonBallBean entity, long rowId)
	{
		// After an insert the SQLite row id becomes the entity's id, so later updates and deletes
		// by key reach the same row.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	protected Long getKey(BadmintonBallBean entity)
	{
		// A null entity yields a null key rather than throwing.
		if (entity != null)
		{
			return entity.getId();
		}
		else
		{
			return null;
		}
	}

	@Override
	protected boolean isEntityUpdateable()
	{
		// Returning true lets greenDAO's update methods write changes back to existing rows.
		return true;
	}
}
