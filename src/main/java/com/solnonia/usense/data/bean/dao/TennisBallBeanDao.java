/*
 * Maps TennisBallBean objects to rows of one SQLite table for greenDAO. Properties lists the 31
 * columns by index, createTable and dropTable manage the table, bindValues writes an entity into
 * an insert or update statement, and the two readEntity methods rebuild an entity from a cursor
 * row. Most integer columns are stored XORed with key and XORed again on read, which restores the
 * value, while id, year, month, date and the text columns are stored as given. Property index i,
 * table column i, bind slot i + 1 and cursor column offset + i must all refer to the same field.
 */
package com.solnonia.usense.data.bean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.solnonia.usense.data.bean.TennisBallBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "TENNIS_BALL_BEAN".
 */
public class TennisBallBeanDao extends AbstractDao<TennisBallBean, Long> {

    private static String TAG = "TennisBallBeanDao";
    /**
     * XOR operand applied on write and again on read to most numeric columns; TennisBallBeanHelper
     * also uses it as the stored form of an isUpdate of 0. Changing it makes every row written
     * earlier read back wrong. Example: userId 5 is stored as 5 ^ 168 = 173, and 173 ^ 168 gives 5
     * again.
     */
    public static final int key = 168;

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "TENNIS_BALL_BEAN";

    /**
     * Properties of entity TennisBallBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index that bindValues and readEntity depend on, and the
         * last is the SQL column name. Only id is marked as primary key, and it is the one
         * lower-case column name, matching the quoted "id" in createTable.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property MatchNo = new Property(2, Integer.class, "matchNo", false, "MATCH_NO");
        public final static Property SwingNo = new Property(3, Integer.class, "swingNo", false, "SWING_NO");
        public final static Property ShotType = new Property(4, Integer.class, "shotType", false, "SHOT_TYPE");
        public final static Property ShotCategory = new Property(5, Integer.class, "shotCategory", false, "SHOT_CATEGORY");
        public final static Property Forehand = new Property(6, Integer.class, "forehand", false, "FOREHAND");
        public final static Property Speed = new Property(7, Integer.class, "speed", false, "SPEED");
        public final static Property Power = new Property(8, Integer.class, "power", false, "POWER");
        public final static Property MoveFigure = new Property(9, Integer.class, "moveFigure", false, "MOVE_FIGURE");
        public final static Property ShotTime = new Property(10, String.class, "shotTime", false, "SHOT_TIME");
        public final static Property ShotInterval = new Property(11, Integer.class, "shotInterval", false, "SHOT_INTERVAL");
        public final static Property Duration = new Property(12, Integer.class, "duration", false, "DURATION");
        public final static Property PlayInterval = new Property(13, Integer.class, "playInterval", false, "PLAY_INTERVAL");
        public final static Property Jump = new Property(14, Integer.class, "jump", false, "JUMP");
        public final static Property SensorRecordId = new Property(15, Integer.class, "sensorRecordId", false, "SENSOR_RECORD_ID");
        public final static Property SensorMac = new Property(16, String.class, "sensorMac", false, "SENSOR_MAC");
        public final static Property SensorName = new Property(17, String.class, "sensorName", false, "SENSOR_NAME");
        public final static Property SensorSerialNum = new Property(18, String.class, "sensorSerialNum", false, "SENSOR_SERIAL_NUM");
        public final static Property SensorVersion = new Property(19, Integer.class, "sensorVersion", false, "SENSOR_VERSION");
        public final static Property HitBall = new Property(20, Integer.class, "hitBall", false, "HIT_BALL");
        public final static Property HitPositionX = new Property(21, Integer.class, "hitPositionX", false, "HIT_POSITION_X");
        public final static Property HitPositionY = new Property(22, Integer.class, "hitPositionY", false, "HIT_POSITION_Y");
        public final static Property RoundNo = new Property(23, Integer.class, "roundNo", false, "ROUND_NO");
        public final static Property Year = new Property(24, Integer.class, "year", false, "YEAR");
        public final static Property Month = new Property(25, Integer.class, "month", false, "MONTH");
        public final static Property Date = new Property(26, Integer.class, "date", false, "DATE");
        /**
         * Kept as an INTEGER of milliseconds; see bindValues for how it is written.
         */
        public final static Property UpdateTime = new Property(27, java.util.Date.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Declared as String on the entity but stored in a BLOB column as the string's bytes.
         */
        public final static Property Safety = new Property(28, String.class, "safety", false, "SAFETY");
        public final static Property IsUpdate = new Property(29, Integer.class, "isUpdate", false, "IS_UPDATE");
        /**
         * Last index; a new column has to take index 31 and be appended in Properties,
         * createTable, bindValues and both readEntity methods alike.
         */
        public final static Property Rpm = new Property(30, Integer.class, "rpm", false, "RPM");
    }


    public TennisBallBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form ties this DAO to a BallBean or TennisBall session and its identity scope.
     */
    public TennisBallBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the call can run on a file that already has the table; with false,
        // SQLite fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties indices. "id" INTEGER PRIMARY KEY makes id
        // the SQLite rowid, so inserting a row with a null id yields a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"TENNIS_BALL_BEAN\" (" + //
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
                "\"HIT_BALL\" INTEGER," + // 20: hitBall
                "\"HIT_POSITION_X\" INTEGER," + // 21: hitPositionX
                "\"HIT_POSITION_Y\" INTEGER," + // 22: hitPositionY
                "\"ROUND_NO\" INTEGER," + // 23: roundNo
                "\"YEAR\" INTEGER," + // 24: year
                "\"MONTH\" INTEGER," + // 25: month
                "\"DATE\" INTEGER," + // 26: date
                "\"UPDATE_TIME\" INTEGER," + // 27: updateTime
                "\"SAFETY\" BLOB," + // 28: safety
                "\"IS_UPDATE\" INTEGER" + // 29: isUpdate
                ", \"RPM\" INTEGER );"); // 30: rpm
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists avoids an SQLite error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TENNIS_BALL_BEAN\"";
        db.execSQL(sql);
    }

    /** 数据库升级 */
    public static void update(SQLiteDatabase db) {
        // Hands the database and this DAO class to the shared DatabaseMigrator; nothing else is
        // done here.
        DatabaseMigrator.getInstance().migrate(db, TennisBallBeanDao.class);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TennisBallBean entity) {
        // greenDAO reuses compiled statements, and clearing first resets every slot to NULL. A
        // null field below then writes NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // id is bound without XOR, so the stored key equals the entity's id, which readKey and
        // updateKeyAfterInsert rely on.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        if (entity.getUserId() != null) {
            // The int is widened to long before XOR. For -1 that gives -1 ^ 168 = -169;
            // readEntity's getInt returns -169, and -169 ^ 168 is -1 again, so negative values
            // also survive the round trip.
            stmt.bindLong(2, ((long)entity.getUserId().intValue()) ^ key);
        }
 
        if (entity.getMatchNo() != null) {
            stmt.bindLong(3, ((long)entity.getMatchNo().intValue()) ^ key);
        }
 
        if (entity.getSwingNo() != null) {
            stmt.bindLong(4, ((long)entity.getSwingNo().intValue()) ^ key);
        }
 
        if (entity.getShotType() != null) {
            stmt.bindLong(5, ((long)entity.getShotType().intValue()) ^ key);
        }
 
        if (entity.getShotCategory() != null) {
            stmt.bindLong(6, ((long)entity.getShotCategory().intValue()) ^ key);
        }
 
        if (entity.getForehand() != null) {
            stmt.bindLong(7, ((long)entity.getForehand().intValue()) ^ key);
        }
 
        if (entity.getSpeed() != null) {
            stmt.bindLong(8, ((long)entity.getSpeed().intValue()) ^ key);
        }
 
        if (entity.getPower() != null) {
            stmt.bindLong(9, ((long)entity.getPower().intValue()) ^ key);
        }
 
        if (entity.getMoveFigure() != null) {
            stmt.bindLong(10, ((long)entity.getMoveFigure().intValue()) ^ key);
        }
 
        if (entity.getShotTime() != null) {
            // Text columns are bound unchanged.
            stmt.bindString(11, entity.getShotTime());
        }
 
        if (entity.getShotInterval() != null) {
            stmt.bindLong(12, ((long)entity.getShotInterval().intValue()) ^ key);
        }
 
        if (entity.getDuration() != null) {
            stmt.bindLong(13, ((long)entity.getDuration().intValue()) ^ key);
        }
 
        if (entity.getPlayInterval() != null) {
            // playInterval is unboxed straight to long and read back with getLong, so values
            // beyond int range survive, unlike the columns read with getInt.
            stmt.bindLong(14, ((long)entity.getPlayInterval()) ^ key);
        }
 
        if (entity.getJump() != null) {
            stmt.bindLong(15, ((long)entity.getJump().intValue()) ^ key);
        }
 
        if (entity.getSensorRecordId() != null) {
            stmt.bindLong(16, ((long)entity.getSensorRecordId().intValue()) ^ key);
        }
 
        if (entity.getSensorMac() != null) {
            stmt.bindString(17, entity.getSensorMac());
        }
 
        if (entity.getSensorName() != null) {
            stmt.bindString(18, entity.getSensorName());
        }
 
        if (entity.getSensorSerialNum() != null) {
            stmt.bindString(19, entity.getSensorSerialNum());
        }
 
        if (entity.getSensorVersion() != null) {
            stmt.bindLong(20, ((long)entity.getSensorVersion().intValue()) ^ key);
        }
 
        if (entity.getHitBall() != null) {
            stmt.bindLong(21, ((long)entity.getHitBall().intValue()) ^ key);
        }
 
        if (entity.getHitPositionX() != null) {
            stmt.bindLong(22, ((long)entity.getHitPositionX().intValue()) ^ key);
        }
 
        if (entity.getHitPositionY() != null) {
            stmt.bindLong(23, ((long)entity.getHitPositionY().intValue()) ^ key);
        }
 
        if (entity.getRoundNo() != null) {
            stmt.bindLong(24, ((long)entity.getRoundNo().intValue()) ^ key);
        }

        if (entity.getYear() != null) {
            // year, month and date are bound without XOR, and readEntity reads them raw, so the
            // two sides stay consistent.
            stmt.bindLong(25, entity.getYear());
        }

        if (entity.getMonth() != null) {
            stmt.bindLong(26, entity.getMonth());
        }

        if (entity.getDate() != null) {
            stmt.bindLong(27, entity.getDate());
        }
 
        if (entity.getUpdateTime() != null) {
            // Milliseconds since the epoch are XORed. Because 168 is below 256, only the lowest
            // eight bits change, so the stored number lies within 255 of the real time; raw SQL on
            // UPDATE_TIME still sees the XORed number.
            stmt.bindLong(28, ((long)entity.getUpdateTime().getTime()) ^ key);
        }
 
        if (entity.getSafety() != null) {
            // getBytes here and new String in readEntity both use the platform default charset,
            // which is what lets the text come back unchanged.
            stmt.bindBlob(29, entity.getSafety().getBytes());
        }
 
        if (entity.getIsUpdate() != null) {
            // An isUpdate of 0 is stored as key itself, which is the value getNoUpdateData
            // searches for.
            stmt.bindLong(30, ((long)entity.getIsUpdate()) ^ key);
        }
        if (entity.getRpm() != null) {
            // Slot 31 corresponds to property index 30, the RPM column appended last in
            // createTable.
            stmt.bindLong(31, ((long)entity.getRpm().intValue()) ^ key);
        }
    }

    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key is read raw, matching the un-XORed bind of id, and a NULL column gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    @Override
    protected TennisBallBean readEntity(Cursor cursor, int offset) {
        // offset lets greenDAO read this entity from a row whose columns start further right, as
        // in joined queries. Every column is tested with isNull first, so a NULL comes back as
        // null rather than the 0 that getInt would return.
        TennisBallBean entity = new TennisBallBean(); // id: 0
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getInt ^ key is already an int; XOR with the same key restores the value that bindValues
        // stored.
        entity.setUserId(cursor.isNull(offset + 1) ? null : ((int)(cursor.getInt(offset + 1) ^ key)));
        entity.setMatchNo(cursor.isNull(offset + 2) ? null : ((int)(cursor.getInt(offset + 2) ^ key)));
        entity.setSwingNo(cursor.isNull(offset + 3) ? null : ((int)(cursor.getInt(offset + 3) ^ key)));
        entity.setShotType(cursor.isNull(offset + 4) ? null : ((int)(cursor.getInt(offset + 4) ^ key)));
        entity.setShotCategory(cursor.isNull(offset + 5) ? null : ((int)(cursor.getInt(offset + 5) ^ key)));
        entity.setForehand(cursor.isNull(offset + 6) ? null : ((int)(cursor.getInt(offset + 6) ^ key)));
        entity.setSpeed(cursor.isNull(offset + 7) ? null : ((int)(cursor.getInt(offset + 7) ^ key)));
        entity.setPower(cursor.isNull(offset + 8) ? null : ((int)(cursor.getInt(offset + 8) ^ key)));
        entity.setMoveFigure(cursor.isNull(offset + 9) ? null : ((int)(cursor.getInt(offset + 9) ^ key)));
        entity.setShotTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShotInterval(cursor.isNull(offset + 11) ? null : ((int)(cursor.getInt(offset + 11) ^ key)));
        entity.setDuration(cursor.isNull(offset + 12) ? null : ((int)(cursor.getInt(offset + 12) ^ key)));
        // Read with getLong to match the long bind of playInterval.
        entity.setPlayInterval(cursor.isNull(offset + 13) ? null : ((long)(cursor.getLong(offset + 13) ^ key)));
        entity.setJump(cursor.isNull(offset + 14) ? null : ((int)(cursor.getInt(offset + 14) ^ key)));
        entity.setSensorRecordId(cursor.isNull(offset + 15) ? null : ((int)(cursor.getInt(offset + 15) ^ key)));
        entity.setSensorMac(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSensorName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSensorSerialNum(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSensorVersion(cursor.isNull(offset + 19) ? null : ((int)(cursor.getInt(offset + 19) ^ key)));
        entity.setHitBall(cursor.isNull(offset + 20) ? null : ((int)(cursor.getInt(offset + 20) ^ key)));
        entity.setHitPositionX(cursor.isNull(offset + 21) ? null : ((int)(cursor.getInt(offset + 21) ^ key)));
        entity.setHitPositionY(cursor.isNull(offset + 22) ? null : ((int)(cursor.getInt(offset + 22) ^ key)));
        entity.setRoundNo(cursor.isNull(offset + 23) ? null : ((int)(cursor.getInt(offset + 23) ^ key)));
        entity.setYear(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setMonth(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setDate(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        // The millisecond value is restored with XOR before it is turned into a Date.
        entity.setUpdateTime(cursor.isNull(offset + 27) ? null : new Date(cursor.getLong(offset + 27) ^ key));
        entity.setSafety(cursor.isNull(offset + 28) ? null : new String(cursor.getBlob(offset + 28)));
        // Read as long to match the long bind; an isUpdate of 0 comes back from the stored value
        // key.
        entity.setIsUpdate(cursor.isNull(offset + 29) ? null : ((long)(cursor.getLong(offset + 29) ^ key)));
        entity.setRpm(cursor.isNull(offset + 30) ? null : ((int)(cursor.getInt(offset + 30) ^ key)));
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, TennisBallBean entity, int offset) {
        // Fills an existing object using the same mapping; it must stay identical to the method
        // above, or an entity reloaded in place would differ from one loaded fresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : ((int)(cursor.getInt(offset + 1) ^ key)));
        entity.setMatchNo(cursor.isNull(offset + 2) ? null : ((int)(cursor.getInt(offset + 2) ^ key)));
        entity.setSwingNo(cursor.isNull(offset + 3) ? null : ((int)(cursor.getInt(offset + 3) ^ key)));
        entity.setShotType(cursor.isNull(offset + 4) ? null : ((int)(cursor.getInt(offset + 4) ^ key)));
        entity.setShotCategory(cursor.isNull(offset + 5) ? null : ((int)(cursor.getInt(offset + 5) ^ key)));
        entity.setForehand(cursor.isNull(offset + 6) ? null : ((int)(cursor.getInt(offset + 6) ^ key)));
        entity.setSpeed(cursor.isNull(offset + 7) ? null : ((int)(cursor.getInt(offset + 7) ^ key)));
        entity.setPower(cursor.isNull(offset + 8) ? null : ((int)(cursor.getInt(offset + 8) ^ key)));
        entity.setMoveFigure(cursor.isNull(offset + 9) ? null : ((int)(cursor.getInt(offset + 9) ^ key)));
        entity.setShotTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShotInterval(cursor.isNull(offset + 11) ? null : ((int)(cursor.getInt(offset + 11) ^ key)));
        entity.setDuration(cursor.isNull(offset + 12) ? null : ((int)(cursor.getInt(offset + 12) ^ key)));
        entity.setPlayInterval(cursor.isNull(offset + 13) ? null : ((long)(cursor.getLong(offset + 13) ^ key)));
        entity.setJump(cursor.isNull(offset + 14) ? null : ((int)(cursor.getInt(offset + 14) ^ key)));
        entity.setSensorRecordId(cursor.isNull(offset + 15) ? null : ((int)(cursor.getInt(offset + 15) ^ key)));
        entity.setSensorMac(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSensorName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSensorSerialNum(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSensorVersion(cursor.isNull(offset + 19) ? null : ((int)(cursor.getInt(offset + 19) ^ key)));
        entity.setHitBall(cursor.isNull(offset + 20) ? null : ((int)(cursor.getInt(offset + 20) ^ key)));
        entity.setHitPositionX(cursor.isNull(offset + 21) ? null : ((int)(cursor.getInt(offset + 21) ^ key)));
        entity.setHitPositionY(cursor.isNull(offset + 22) ? null : ((int)(cursor.getInt(offset + 22) ^ key)));
        entity.setRoundNo(cursor.isNull(offset + 23) ? null : ((int)(cursor.getInt(offset + 23) ^ key)));
        entity.setYear(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setMonth(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setDate(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setUpdateTime(cursor.isNull(offset + 27) ? null : new Date(cursor.getLong(offset + 27) ^ key));
        entity.setSafety(cursor.isNull(offset + 28) ? null : new String(cursor.getBlob(offset + 28)));
        entity.setIsUpdate(cursor.isNull(offset + 29) ? null : ((long)(cursor.getLong(offset + 29) ^ key)));
        entity.setRpm(cursor.isNull(offset + 30) ? null : ((int)(cursor.getInt(offset + 30) ^ key)));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TennisBallBean entity, long rowId) {
        // Because id is the rowid alias, the rowid SQLite returns is also the new row's id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    protected Long getKey(TennisBallBean entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
