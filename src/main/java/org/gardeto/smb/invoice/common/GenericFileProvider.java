package org.gardeto.smb.invoice.common;

import g.i.c.b;

/**
 * Declares no members of its own; all behavior comes from the superclass b.
 */
public final class GenericFileProvider extends b {
}
