// Stand-in for ActiveAndroid's Model (not served by any registry here): a row of the table that
// the subclass's @Table names, one column for each @Column field, kept in Android's SQLite under
// an "Id" key. Strings are stored as text, dates as milliseconds and models as their row's id.
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Model {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private Long id;

    /**
     * Called by com.activeandroid.app.Application when the app starts.
     */
    public static void openDatabase(Context context) {
        if (database != null) {
            database.close();
        }
        database = context.openOrCreateDatabase("activeandroid.db", Context.MODE_PRIVATE, null);
        createdTables.clear();
    }

    /**
     * Inserts the row the first time and updates it afterwards.
     */
    public final void save() {
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            String column = field.getAnnotation(Column.class).name();
            Object value = get(field, this);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Model) {
                values.put(column, ((Model) value).id);
            } else {
                values.put(column, value.toString());
            }
        }
        SQLiteDatabase db = table(getClass());
        if (id == null) {
            id = db.insertOrThrow(tableName(getClass()), null, values);
        } else {
            db.update(tableName(getClass()), values, "Id = ?", new String[]{String.valueOf(id)});
        }
    }

    public final void delete() {
        table(getClass()).delete(tableName(getClass()), "Id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The rows of type whose column foreignKey holds this row's id, in the order they were saved.
     */
    protected <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return find(type, foreignKey + " = ?", new Object[]{id}, "Id");
    }

    /**
     * The rows of type that match where (with ? bound to arguments), sorted by orderBy; a null
     * where or orderBy is left out.
     */
    public static <T extends Model> List<T> find(Class<T> type, String where, Object[] arguments, String orderBy) {
        String[] parameters = new String[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            parameters[i] = String.valueOf(arguments[i]);
        }
        List<T> rows = new ArrayList<>();
        List<Field> columns = columns(type);
        try (Cursor cursor = table(type).query(tableName(type), null, where, parameters, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                ((Model) row).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
                for (Field field : columns) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    field.set(row, cursor.isNull(index) ? null : read(field.getType(), cursor, index));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + type.getName(), e);
        }
        return rows;
    }

    private static Object read(Class<?> type, Cursor cursor, int index) {
        if (type == Date.class) {
            return new Date(cursor.getLong(index));
        }
        if (Model.class.isAssignableFrom(type)) {
            List<? extends Model> rows = find(type.asSubclass(Model.class), "Id = ?", new Object[]{cursor.getLong(index)}, null);
            return rows.isEmpty() ? null : rows.get(0);
        }
        return cursor.getString(index);
    }

    /**
     * The database, with the table of type created when first needed.
     */
    private static SQLiteDatabase table(Class<?> type) {
        if (createdTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type)
                    + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                Class<?> fieldType = field.getType();
                boolean integer = fieldType == Date.class || Model.class.isAssignableFrom(fieldType);
                sql.append(", ").append(field.getAnnotation(Column.class).name()).append(integer ? " INTEGER" : " TEXT");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    private static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    private static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
