package app.onboarding;

/**
 * The constructor ignores its argument, so no back-press handler is kept.
 */
public final class NoOpCallback implements g.s.v.c.b {

    public NoOpCallback(j.o.b.a_2 handleOnBackPressed) {
    }
}
