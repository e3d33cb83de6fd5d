package app.onboarding;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

/**
 * Up-navigation listener whose constructor discards the given function and whose onNavigateUp
 * always returns false.
 */
public final class NoOpCallback implements AppBarConfiguration.OnNavigateUpListener {

    public NoOpCallback(Function0 handleOnBackPressed) {
    }

    @Override
    public boolean onNavigateUp() {
        return false;
    }
}
