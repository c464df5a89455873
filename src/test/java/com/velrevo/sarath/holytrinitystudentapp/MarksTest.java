/*
 * Every test first opens the marks tile, checks the exam list order, taps the first exam and waits
 * for ExamCategoryChoosing. The tests then check the marks, syllabus and exam timetable screens
 * reached from it. Each row is compared as its texts joined by '|'.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class MarksTest extends SignedInCase {

    @Before
    public void openFirstExam() throws Exception {
        signIn();
        click(R.id.RL_marks);
        assertEquals("First Term", text(row(R.id.mark_main_listing, 0)));
        assertEquals("Half Yearly", text(row(R.id.mark_main_listing, 1)));
        row(R.id.mark_main_listing, 0).findViewById(R.id.ll_mark_inner_linear).performClick();
        // The category screen appears after the tap rather than within it, so the test waits for
        // it.
        await(() -> shown() instanceof ExamCategoryChoosing);
    }

    @Test
    public void marksShowPercentageGradeAndEachSubject() throws Exception {
        click(R.id.tv_category_mark);
        assertEquals("English|78|85|100", text(row(R.id.lv_attendance_detailed, 0)));
        assertEquals("Science|40|44|50", text(row(R.id.lv_attendance_detailed, 2)));
        // The exam name, the overall 83.60% and grade A are read from three separate views and
        // glued with '|' to compare in one assertion.
        assertEquals("First Term|83.60%|A", text(main.findViewById(R.id.tv_marks_second_exam)) + "|"
                + text(main.findViewById(R.id.mark_inner_percentage)) + "|" + text(main.findViewById(R.id.mark_inner_grade)));
    }

    @Test
    public void syllabus() throws Exception {
        click(R.id.tv_category_syllabus);
        assertEquals("English|Prose 1-3, poems 1-4", text(row(R.id.lv_comments, 0)));
        assertEquals("Science|Plants and cells", text(row(R.id.lv_comments, 2)));
    }

    @Test
    public void examTimetable() throws Exception {
        click(R.id.tv_category_timetable);
        assertEquals("Mathematics|2016-09-13|10:00-12:30", text(row(R.id.lv_comments, 1)));
    }

    @Test
    public void screenStaysWhenTheActivityIsRecreated() {
        // recreate destroys and rebuilds the activity as a configuration change does. main is
        // reassigned because the old instance is gone, and the category screen must come back on
        // top.
        main = controller.recreate().get();
        assertEquals(ExamCategoryChoosing.class, shown().getClass());
    }
}
