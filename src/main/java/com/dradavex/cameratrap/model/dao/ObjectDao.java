/*
 * Reads object rows through ActiveAndroid queries: every row newest first by start time, or a
 * single row with a given name.
 */
package com.dradavex.cameratrap.model.dao;

import com.activeandroid.query.Select;
import com.dradavex.cameratrap.model.dbo.ObjectDbo;

import java.util.List;

public class ObjectDao {

    public static List<ObjectDbo> findAll() {
        return new Select().from(ObjectDbo.class).orderBy("time_from DESC").execute();
    }

    public static ObjectDbo findByName(String name) {
        return new Select().from(ObjectDbo.class).where("name = ?", name).executeSingle();
    }

}
