/*
 * Builds the one notification a foreground service shows. On Android 8 and up, build first
 * registers a low-importance channel named after the app. It then sets the app label as the title,
 * the given icon and a tap intent that opens the Activity. Info pairs the result with a fixed id,
 * so repeated builds refer to the same notification.
 */
package com.lib.with.vtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The notification a foreground service shows: the app's name and icon, opening an Activity when
 * tapped.
 */
public class NotificationHelper {
    private static final String CHANNEL = "service";
    /**
     * Every build uses the same id, so posting a new build replaces the notification already shown
     * rather than adding a second one.
     */
    private static final int ID = 1;

    private final Context context;
    private final int icon;
    private final Class<?> activity;

    private NotificationHelper(Context context, int icon, Class<?> activity) {
        this.context = context;
        this.icon = icon;
        this.activity = activity;
    }

    public static NotificationHelper of(Context context, int icon, Class<?> activity) {
        return new NotificationHelper(context, icon, activity);
    }

    public Info build() {
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Request code 0 and an equal Intent on each build make repeated builds reuse one
        // PendingIntent. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and up.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, activity), PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel again with an existing id only updates its name, so build may run
            // more than once.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, name, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            // Before Android 8 there are no channels, so the builder takes only the context.
            builder = new Notification.Builder(context);
        }
        return new Info(ID, builder.setSmallIcon(icon).setContentTitle(name).setContentIntent(open).build());
    }

    public static class Info {
        private final int id;
        private final Notification notification;

        private Info(int id, Notification notification) {
            this.id = id;
            this.notification = notification;
        }

        public int getId() {
            return id;
        }

        public Notification getNotification() {
            return notification;
        }
    }
}
