/*
 * Supplies a fresh Calendar for the current moment as a Kotlin Function0, so one shared INSTANCE
 * can initialise a lazy delegate.
 */
package com.dornevia.digitalservices.reports;

import java.util.Calendar;

import kotlin.jvm.internal.Lambda;

public final class CalendarFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CalendarFactory INSTANCE = new CalendarFactory();

    public CalendarFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Calendar.getInstance();
    }
}
