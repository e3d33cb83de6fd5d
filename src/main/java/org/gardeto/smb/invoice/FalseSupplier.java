/*
 * Provides one shared Kotlin no-argument function that always answers false, which MainActivity
 * wraps as the app bar's fallback up-navigation handler.
 */
package org.gardeto.smb.invoice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Fallback up-navigation listener that always returns false
public final class FalseSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    public static final FalseSupplier INSTANCE;

    public Boolean invoke() {
        return false;
    }

    public FalseSupplier() {
        super(0);
    }

    static {
        INSTANCE = new FalseSupplier();
    }
}
