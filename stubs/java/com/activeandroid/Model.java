// Stand-in for ActiveAndroid's Model base class: rows of the @Table table with the @Column columns, kept in SQLite.
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Model {
    private Long id;

    public final Long save() {
        ContentValues values = new ContentValues();
        values.put("Id", id);
        try {
            for (Field field : columns(getClass())) {
                values.putObject(field.getAnnotation(Column.class).name(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = open(getClass());
        try {
            id = db.insertWithOnConflict(getClass().getAnnotation(Table.class).name(), null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
        return id;
    }

    /**
     * Has no counterpart on ActiveAndroid's Model, where queries go through its query classes;
     * rows come back ordered by Id, and NULL columns keep the field's default.
     */
    public static <T extends Model> List<T> select(Class<T> type, String where, String[] args) {
        List<T> rows = new ArrayList<T>();
        SQLiteDatabase db = open(type);
        Cursor cursor = db.query(type.getAnnotation(Table.class).name(), null, where, args, null, null, "Id");
        try {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                ((Model) row).id = cursor.getLong(cursor.getColumnIndex("Id"));
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                    if (!cursor.isNull(index)) field.set(row, read(cursor, index, field.getType()));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
            db.close();
        }
        return rows;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        return cursor.getString(index);
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Opens a fixed database file and creates the table on every call, whereas ActiveAndroid sets
     * its schema up once at initialisation.
     */
    private static SQLiteDatabase open(Class<? extends Model> type) {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(type.getAnnotation(Table.class).name()).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            String kind = t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL"
                    : t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class ? "INTEGER" : "TEXT";
            sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(kind);
        }
        SQLiteDatabase db = context.openOrCreateDatabase("orm.db", Context.MODE_PRIVATE, null);
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
