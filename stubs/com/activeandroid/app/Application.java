// Stand-in for ActiveAndroid's Application (not served by any registry here): opens the app's
// SQLite database when the application is created, so that models work from then on.
package com.activeandroid.app;

import com.activeandroid.Model;

public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Model.openDatabase(this);
    }
}
