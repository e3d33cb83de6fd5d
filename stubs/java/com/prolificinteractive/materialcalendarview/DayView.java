// Stand-in for material-calendarview 2.0 (com.prolificinteractive.materialcalendarview.DayView, package-private there and
// public here so tests can find the cells), written from this project's callers: one day cell.
// A decorator's background drawable becomes the cell's background (getBackground()); the selected
// day is checked (isChecked()) and drawn with a filled circle behind its number.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.CheckedTextView;

import java.util.List;

public class DayView extends CheckedTextView {

    private final CalendarDay date;
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable selectionDrawable;
    private boolean isDecoratedDisabled = false;

    public DayView(Context context, CalendarDay day) {
        super(context);
        this.date = day;
        setGravity(Gravity.CENTER);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        setClickable(true);
        selectionPaint.setColor(Color.argb(96, 128, 128, 128));
        setText(getLabel());
    }

    public CalendarDay getDate() {
        return date;
    }

    public String getLabel() {
        return String.valueOf(date.getDay());
    }

    void applyFacade(DayViewFacade facade) {
        isDecoratedDisabled = facade.areDaysDisabled();
        setEnabled(!isDecoratedDisabled);
        Drawable background = facade.getBackgroundDrawable();
        if (background != null && background.getCallback() != null && background.getCallback() != this
                && background.getConstantState() != null) {
            // Already the background of another day: each cell draws its own copy.
            background = background.getConstantState().newDrawable(getResources());
        }
        setBackground(background);
        selectionDrawable = facade.getSelectionDrawable();
        List<Object> spans = facade.getSpans();
        if (!spans.isEmpty()) {
            String label = getLabel();
            SpannableString formattedLabel = new SpannableString(label);
            for (Object span : spans) {
                formattedLabel.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(formattedLabel);
        } else {
            setText(getLabel());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isChecked()) {
            if (selectionDrawable != null) {
                selectionDrawable.setBounds(0, 0, getWidth(), getHeight());
                selectionDrawable.draw(canvas);
            } else {
                float radius = Math.min(getWidth(), getHeight()) / 2f;
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, selectionPaint);
            }
        }
        super.onDraw(canvas);
    }
}
