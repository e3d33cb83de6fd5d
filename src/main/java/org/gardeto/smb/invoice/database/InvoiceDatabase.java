/*
 * Declares the app's Room database, whose seven abstract DAO getters Room implements at build
 * time. The companion's getDatabase lazily builds a single database file named INVOICE_DATABASE
 * and caches it in the static INSTANCE field, so later calls skip the builder entirely.
 */
package org.gardeto.smb.invoice.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.invoice.dao.DataMarker;
import app.invoice.dao.AddressInfoDao;
import app.invoice.dao.CustomerInfoDao;
import app.invoice.dao.InvoiceDao;
import app.invoice.dao.ProductInfoDao;
import app.invoice.dao.InvoicePaymentDetailsDao;
import app.invoice.dao.OwnedBusinessDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.CoroutineScope;

/**
 * Room database that exposes one DAO per table group. Use companion.getDatabase rather than
 * building it directly, so the process shares one instance through INSTANCE.
 */
public abstract class InvoiceDatabase extends RoomDatabase {
    /**
     * Volatile so a thread reading it outside the lock sees either null or a fully built database,
     * which the unlocked first check in getDatabase relies on.
     */
    public static volatile InvoiceDatabase INSTANCE;

    public abstract DataMarker invoiceDetailsDao();

    public abstract CustomerInfoDao customerDao();

    public abstract InvoiceDao invoiceDao();

    public abstract ProductInfoDao productInfoDao();

    public abstract OwnedBusinessDao ownedBusinessDao();

    public abstract AddressInfoDao addressInfoDao();

    public abstract InvoicePaymentDetailsDao invoicePaymentDetailsDao();

    public static final Companion companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final InvoiceDatabase getDatabase(Context context, CoroutineScope scope) {
            InvoiceDatabase INSTANCE = InvoiceDatabase.INSTANCE;
            if (INSTANCE == null) {
                synchronized(this) {
                    // Another thread may have built the database while this one waited for the
                    // lock; returning its instance keeps a second builder from running.
                    if (InvoiceDatabase.INSTANCE != null) return InvoiceDatabase.INSTANCE;
                    // The application context is passed so the cached database does not keep the
                    // calling Activity alive.
                    RoomDatabase.Builder<InvoiceDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), InvoiceDatabase.class, "INVOICE_DATABASE");
                    // TRUNCATE journal mode disables write-ahead logging
                    builder.setJournalMode(RoomDatabase.JournalMode.TRUNCATE);
                    // If the stored schema version differs and no migration is supplied, Room
                    // drops and recreates the tables, losing existing rows instead of failing to
                    // open.
                    builder.fallbackToDestructiveMigration();
                    RoomDatabase database = builder.build();
                    INSTANCE = (InvoiceDatabase) database;
                    InvoiceDatabase.INSTANCE = INSTANCE;
                }
            }
            return INSTANCE;
        }
    }

}
