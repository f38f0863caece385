package com.dornevia.digitalservices.reports;

import java.util.Calendar;

import w8.a_2;

public final class CalendarFactory extends a_2 implements kotlin.jvm.functions.Function0 {
    public static final CalendarFactory INSTANCE = new CalendarFactory();

    @Override
    public final Object invoke() {
        return Calendar.getInstance();
    }
}
