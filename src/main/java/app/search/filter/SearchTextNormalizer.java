package app.search.filter;

import kotlin.text.StringsKt;

public final class SearchTextNormalizer implements i.a.a.e.d {
    public static final SearchTextNormalizer INSTANCE = new SearchTextNormalizer();

    @Override
    public final Object apply(Object item) {
        String text = (String) item;
        String lower = text.toLowerCase();
        return StringsKt.trim((CharSequence) lower).toString();
    }
}
