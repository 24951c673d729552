package com.solnonia.usense.data.bean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级：按 DAO 当前的表结构重建表并保留数据。旧表改名，新表按 DAO 的 createTable 建立，
 * 两边都有的列拷回新表，最后删除旧表；新增的列为空，去掉的列丢弃。
 */
public class DatabaseMigrator {

    private static DatabaseMigrator instance;

    public static synchronized DatabaseMigrator getInstance() {
        if (instance == null) {
            instance = new DatabaseMigrator();
        }
        return instance;
    }

    public void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>> daoClass) {
        String table = new DaoConfig(db, daoClass).tablename;
        String oldTable = table + "_OLD";
        db.beginTransaction();
        try {
            List<String> oldColumns = columns(db, table);
            if (!oldColumns.isEmpty()) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + oldTable + "\"");
            }
            daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, true);
            if (!oldColumns.isEmpty()) {
                List<String> kept = new ArrayList<>();
                for (String column : columns(db, table)) {
                    if (oldColumns.contains(column)) {
                        kept.add("\"" + column + "\"");
                    }
                }
                String list = TextUtils.join(",", kept);
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + oldTable + "\"");
                db.execSQL("DROP TABLE \"" + oldTable + "\"");
            }
            db.setTransactionSuccessful();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("无法建立表 " + table, e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 表的列名，表不存在时为空
     */
    private List<String> columns(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        boolean exists = cursor.moveToFirst();
        cursor.close();
        if (!exists) {
            return new ArrayList<>();
        }
        cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        List<String> names = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        cursor.close();
        return names;
    }
}
