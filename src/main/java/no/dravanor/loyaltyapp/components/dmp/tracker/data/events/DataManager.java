/*
 * Stores events in one SQLite table and reads and deletes them, each step deferred into an
 * Observable. insertEvent returns the event with its row id, and getEvents rebuilds events with
 * their ids in insertion order. removeEvents deletes by those ids, so events inserted after a read
 * keep their rows when that read's list is removed.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.data.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.dmp.tracker.storage.PropertiesMarshaller;

import rx.Observable;

/**
 * The queue of tracked events on the device (an SQLite table), kept until a flush has delivered
 * them. Each operation runs when its Observable is subscribed, on the subscriber's thread.
 */
public final class DataManager extends SQLiteOpenHelper {
    private static final String TABLE = "events";

    private final PropertiesMarshaller marshaller;

    public DataManager(Context context, PropertiesMarshaller marshaller) {
        // Database file name and schema version 1; onCreate builds the table the first time the
        // file is opened.
        super(context, "dmp_events.db", null, 1);
        Intrinsics.checkNotNullParameter(marshaller, "marshaller");
        this.marshaller = marshaller;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses a deleted id. Ordering by id therefore
        // gives insertion order, and a stale id cannot match a newer event.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type TEXT NOT NULL, time INTEGER NOT NULL, properties TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the event; emits it with its new row id. */
    public final Observable<Event> insertEvent(final Event event) {
        return Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("type", event.getEventType());
            values.put("time", event.getDate().getTime());
            // Properties are stored as marshalled text, and the NOT NULL column requires the
            // marshaller to return a string.
            values.put("properties", marshaller.marshal(event.getProperties()));
            // insertOrThrow turns a failed insert into an exception, which fromCallable delivers
            // as onError instead of returning an id of -1.
            long id = getWritableDatabase().insertOrThrow(TABLE, null, values);
            return event.withId(id);
        });
    }

    /** Emits all queued events, oldest first. */
    public final Observable<List<Event>> getEvents() {
        return Observable.fromCallable(() -> {
            List<Event> events = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query(TABLE,
                    new String[]{"id", "type", "time", "properties"}, null, null, null, null, "id")) {
                while (cursor.moveToNext()) {
                    events.add(new Event(marshaller.unmarshal(cursor.getString(3)), new Date(cursor.getLong(2)),
                            cursor.getString(1), cursor.getLong(0)));
                }
            }
            return events;
        });
    }

    /** Deletes the given (stored) events; emits how many rows went. */
    public final Observable<Integer> removeEvents(final List<Event> events) {
        return Observable.fromCallable(() -> {
            SQLiteDatabase db = getWritableDatabase();
            int removed = 0;
            // All deletes run in one transaction: if any of them throws, setTransactionSuccessful
            // is never reached and none of the deletes is kept.
            db.beginTransaction();
            try {
                for (Event event : events) {
                    // Events never stored have no id and are skipped. Example: three events, one
                    // with a null id and one already deleted, emit 1.
                    if (event.getId() != null) {
                        removed += db.delete(TABLE, "id = ?", new String[]{String.valueOf(event.getId())});
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return removed;
        });
    }
}
