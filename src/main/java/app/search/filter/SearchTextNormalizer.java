/*
 * Normalizes search text for matching by lowercasing and then trimming. For example "  Paid "
 * becomes "paid".
 */
package app.search.filter;

import io.reactivex.rxjava3.functions.Function;

import kotlin.text.StringsKt;

public final class SearchTextNormalizer implements Function {
    public static final SearchTextNormalizer INSTANCE = new SearchTextNormalizer();

    @Override
    public final Object apply(Object item) {
        String text = (String) item;
        // toLowerCase without an argument follows the device's default locale.
        String lower = text.toLowerCase();
        return StringsKt.trim((CharSequence) lower).toString();
    }
}
