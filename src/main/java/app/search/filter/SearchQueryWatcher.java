package app.search.filter;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Forwards every change of the search field to the subject, whose chain debounces it before the
 * search runs.
 */
public final class SearchQueryWatcher implements TextWatcher {
    public final PublishSubject<String> subject;

    public SearchQueryWatcher(PublishSubject<String> subject) {
        this.subject = subject;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        subject.onNext(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
