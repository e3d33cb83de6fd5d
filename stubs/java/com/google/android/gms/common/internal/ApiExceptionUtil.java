// Stand-in for com.google.android.gms.common.internal.ApiExceptionUtil (play-services-base), written
// from this project's callers: turns a failed Status into the exception a Task fails with.
package com.google.android.gms.common.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class ApiExceptionUtil {

    @NonNull
    public static ApiException fromStatus(@NonNull Status status) {
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }
}
