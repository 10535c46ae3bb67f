/*
 * Startup screen. It saves the "qureka" link from resources the first time, then checks the
 * network. When offline, it shows a dialog whose OK button runs the check again. When online, it
 * files a ChildEventRegistration for a SplashResultHandler on the "vip_info" database reference
 * into RegistrationManager's map, schedules an AddRegistrationTask on the reference's repo, and
 * starts a SplashThread.
 */
package com.cyveza.maxxgo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import query.AddRegistrationTask;
import query.ChildEventRegistration;
import query.Database;
import query.Query;
import query.Registration;
import query.RegistrationManager;
import query.Utilities;

import view.QuerySpec;

import app.ui.SplashResultHandler;
import ui.SplashThread;

import app.rewards.CoinPrefs;

public class SplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The link is written only while the key holds no value, so later launches keep whatever
        // is stored.
        if(this.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("qureka", "null").equals("null"))
        {
            final SharedPreferences.Editor editor = this.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit();
            editor.putString("qureka", getResources().getString(R.string.qurikalink));
            editor.apply();

        }
        checkConnection();

    }

    public final void checkConnection() {

        if (!CoinPrefs.isNetworkAvailable(getApplicationContext()))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setTitle("No Connection");
            builder.setMessage(getResources().getString(R.string.internet_connection));
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The check runs again before this dialog is cancelled. While still offline,
                    // each OK press opens a fresh dialog.
                    checkConnection();
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        else {
            Query vipInfoRef = Database.getInstance().getReference().child("vip_info");

            SplashResultHandler vipInfoListener = new SplashResultHandler(SplashActivity.this);

            // Registers the result handler on the vip_info reference
            ChildEventRegistration registration = new ChildEventRegistration(vipInfoRef.repo, vipInfoListener, new QuerySpec(vipInfoRef.path, vipInfoRef.params));
            RegistrationManager manager = RegistrationManager.instance;
            // Both list updates happen under the lock on manager.registrations. A list is created
            // the first time its key is seen.
            synchronized (manager.registrations) {
                // The map uses Registration objects as keys, so equal registrations share one
                // list.
                List<Registration> registrations = manager.registrations.get(registration);
                if (registrations == null) {
                    registrations = new ArrayList<>();
                    manager.registrations.put(registration, registrations);
                }
                registrations.add(registration);
                // When this condition is false, the registration is also filed under a second key
                // built from QuerySpec.defaultQueryAtPath.
                if (!registration.getQuery().isDefault()) {
                    // This second key is built from the same path with the default query.
                    Registration defaultRegistration = registration.withQuery(QuerySpec.defaultQueryAtPath(registration.getQuery().path));
                    List<Registration> defaultRegistrations = manager.registrations.get(defaultRegistration);
                    if (defaultRegistrations == null) {
                        defaultRegistrations = new ArrayList<>();
                        manager.registrations.put(defaultRegistration, defaultRegistrations);
                    }
                    defaultRegistrations.add(registration);
                }
                // These fields are set inside the same lock. hardAssert fails if the registration
                // was already removed or already belongs to a manager.
                registration.isUserInitiated = true;
                Utilities.hardAssert(!registration.isRemoved());
                Utilities.hardAssert(registration.manager == null);
                registration.manager = manager;
            }
            // The task is scheduled only after the map is updated, so the manager already knows
            // the registration when the repo runs it.
            vipInfoRef.repo.scheduleNow(new AddRegistrationTask(vipInfoRef, registration));

            SplashThread splashThread = new SplashThread(SplashActivity.this);
            // The thread starts right after scheduling and does not wait for the handler to
            // receive any data.
            splashThread.start();
        }
    }
}
