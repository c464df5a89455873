/*
 * Drives the attendance screen of a signed-in student. The setup taps the attendance tile and
 * waits for the summary, and each test compares that summary with the fixed attendance data.
 * totals joins the summary text and today's status with '|' so that one assertEquals covers every
 * value.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;

import java.time.DayOfWeek;
import java.time.YearMonth;
import java.util.stream.IntStream;

public class AttendanceTest extends SignedInCase {
    View shown;

    @Before
    public void openAttendance() throws Exception {
        signIn();
        click(R.id.RL_attendance);
        shown = main.findViewById(R.id.ll_attendanceshow);
        await(() -> shown.isShown());
    }

    private String totals() {
        return text(shown) + "|" + text(main.findViewById(R.id.tv_attendance_today_status));
    }

    /**
     * The arguments are spinner positions, not a calendar month and year.
     */
    private void go(int month, int year) {
        ((Spinner) main.findViewById(R.id.attendance_spinner_month)).setSelection(month);
        ((Spinner) main.findViewById(R.id.attendance_spinner_year)).setSelection(year);
        click(R.id.ib_attendance_go);
    }

    @Test
    public void firstShowsThePreviousMonth() {
        // Student 1001 has no absences after 2016: every working day (Monday to Saturday) is present.
        YearMonth month = YearMonth.now().minusMonths(1);
        // Counts last month's days that are not Sundays. For example, a 30-day month with four
        // Sundays gives 26, which must appear as both the total and the present count, with 0
        // absent.
        long days = IntStream.rangeClosed(1, month.lengthOfMonth())
                .filter(day -> month.atDay(day).getDayOfWeek() != DayOfWeek.SUNDAY).count();
        assertEquals(days + "|" + days + "|0|100.00%|Present Today", totals());
    }

    @Test
    public void goShowsTheChosenMonth() throws Exception {
        go(2, 1);
        await(() -> shown.isShown());
        // Positions 2 and 1 pick a month with 27 working days and 2 absences: 25 / 27 = 92.59%.
        assertEquals("27|25|2|92.59%|Present Today", totals());
    }

    @Test
    public void monthWithoutRecordsShowsNoData() throws Exception {
        go(0, 0);
        View nodata = main.findViewById(R.id.tv_attendance_nodata);
        await(() -> nodata.isShown());
        // The summary stays INVISIBLE rather than GONE while the no-data text shows.
        assertEquals(View.INVISIBLE, shown.getVisibility());
    }
}
