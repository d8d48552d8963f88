// Stand-in for the ORM's Model base class com.a.g: rows of the @d table with the @a_2 columns, kept in SQLite.
package com.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.a.a.a_2;
import com.a.a.d;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class g {
    private Long id;

    public final Long save() {
        ContentValues values = new ContentValues();
        values.put("Id", id);
        try {
            for (Field field : columns(getClass())) {
                values.putObject(field.getAnnotation(a_2.class).a(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = open(getClass());
        try {
            id = db.insertWithOnConflict(getClass().getAnnotation(d.class).a(), null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            db.close();
        }
        return id;
    }

    public static <T extends g> List<T> select(Class<T> type, String where, String[] args) {
        List<T> rows = new ArrayList<T>();
        SQLiteDatabase db = open(type);
        Cursor cursor = db.query(type.getAnnotation(d.class).a(), null, where, args, null, null, "Id");
        try {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                ((g) row).id = cursor.getLong(cursor.getColumnIndex("Id"));
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndex(field.getAnnotation(a_2.class).a());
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
        for (Class<?> c = type; c != g.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(a_2.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static SQLiteDatabase open(Class<? extends g> type) {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(type.getAnnotation(d.class).a()).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            String kind = t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL"
                    : t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class ? "INTEGER" : "TEXT";
            sql.append(", ").append(field.getAnnotation(a_2.class).a()).append(' ').append(kind);
        }
        SQLiteDatabase db = context.openOrCreateDatabase("orm.db", Context.MODE_PRIVATE, null);
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
