package org.gardeto.smb.invoice;

import j.o.b.a_2;
import j.o.c.i_2;

// Fallback up-navigation listener that always returns false
public final class FalseSupplier extends i_2 implements a_2<Boolean> {
    /**
     * A single shared stateless instance; invoke() always returns false.
     */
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
