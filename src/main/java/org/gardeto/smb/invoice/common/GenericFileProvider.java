/*
 * Declares an empty final subclass of the AndroidX FileProvider, adding no behavior of its own.
 */
package org.gardeto.smb.invoice.common;

import androidx.core.content.FileProvider;

public final class GenericFileProvider extends FileProvider {
}
