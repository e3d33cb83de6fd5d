/*
 * Five date-range choices: four fixed spans and OTHERS.
 */
package app.invoice.ui;

public enum DateRangePreset {
    ONE_WEEK,
    MONTH,
    FORTY_FIVE_DAYS,
    NINETY_DAYS,
    OTHERS
}
