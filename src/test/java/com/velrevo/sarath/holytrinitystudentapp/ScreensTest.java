/*
 * Walks the remaining home tiles of a signed-in student and compares each list row or detail
 * screen with the fixed server data. Those tiles are timetable, homework, extracurricular
 * activities, profile, news and about school. awaitShown waits until a view filled by a network
 * reply is on screen. awaitImage waits until an ImageView holds a BitmapDrawable, which tells a
 * loaded picture apart from an empty or other drawable. One test cuts the network first to check
 * the profile's failure path.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends SignedInCase {

    @Before
    public void openHome() {
        signIn();
    }

    private void awaitShown(int id) throws InterruptedException {
        View view = main.findViewById(id);
        await(() -> view.isShown());
    }

    private void awaitImage(View view, int id) throws InterruptedException {
        ImageView image = (ImageView) view.findViewById(id);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void timetableShowsTheDaysPeriods() throws Exception {
        click(R.id.RL_timetable);
        click(R.id.tv_monday);
        // Rows 0 and 2 are the first and third Monday periods. Each row reads subject, time span
        // and teacher.
        assertEquals("English|09:00-09:45|Susan Thomas", text(row(R.id.lv_timetableinner, 0)));
        assertEquals("Science|10:45-11:30|Rose Jacob", text(row(R.id.lv_timetableinner, 2)));
        assertEquals("MONDAY", text(main.findViewById(R.id.tv_timetable_day)));
    }

    @Test
    public void timetableDayWithoutPeriodsShowsNoData() throws Exception {
        click(R.id.RL_timetable);
        click(R.id.tv_saturday);
        // Saturday has no periods in the data, so the no-data text must appear instead of rows.
        awaitShown(R.id.timetable_listing_nodatafound);
    }

    @Test
    public void homeworkByDay() throws Exception {
        click(R.id.RL_homework);
        click(R.id.tv_homewrkdaythree);
        assertEquals("Science|Draw and label the parts of a flower", text(row(R.id.lv_comments, 0)));
        assertEquals("History|Read chapter 5 and answer the questions", text(row(R.id.lv_comments, 1)));
        // Going back from the day-three list returns to the day chooser, so another day can be
        // tapped.
        main.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.tv_homewrkdaytwo);
        // Day two has no homework, so its no-data text appears.
        awaitShown(R.id.comments_nodata_tv);
    }

    @Test
    public void extracurricularActivities() throws Exception {
        click(R.id.RL_xtracurricularactivities);
        assertEquals("School choir|Practice on Tuesdays and Thursdays after class", text(row(R.id.lv_comments, 0)));
        assertEquals("Football|Junior team, district tournament in November", text(row(R.id.lv_comments, 1)));
    }

    @Test
    public void profileShowsEveryFieldAndThePhoto() throws Exception {
        click(R.id.RL_profile);
        View profile = shown().getView();
        // The profile text is filled only after the profile request returns, hence the wait.
        await(() -> text(profile).length() > 0);
        assertEquals("Anna Joseph|Class : 8 Div : A|Joseph Mathew|Mary Joseph|12 Church Road, Kottayam"
                + "|anna.joseph@example.org|9400000001", text(profile));
        awaitImage(profile, R.id.profile_student_picture);
    }

    @Test
    public void profileThatFailsToLoadSaysSo() throws Exception {
        // Cutting the network before the tile is tapped makes the profile request fail.
        cutNetwork();
        click(R.id.RL_profile);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Profile could not be loaded", ShadowToast.getTextOfLatestToast());
        // MetaballView schedules frames only while VISIBLE, so GONE also ends its animation loop.
        assertEquals(View.GONE, main.findViewById(R.id.profile_metaballvew).getVisibility());
    }

    @Test
    public void newsItemOpensInDetail() throws Exception {
        click(R.id.RL_newsandevents);
        // Row 0 has a picture and row 1 has none, so the two clicks below cover both branches of
        // NewsDetailed.
        assertEquals("Christmas holidays|School closes on 23 December and opens on 2 January", text(row(R.id.lv_comments, 1)));
        row(R.id.lv_comments, 0).findViewById(R.id.Rl_new_inner_layout).performClick();
        await(() -> shown() instanceof NewsDetailed && shown().getView() != null);
        assertEquals("Annual day|The annual day is on 20 December at 5 pm in the school hall", text(shown().getView()));
        awaitImage(shown().getView(), R.id.iv_news_detailed_image);
        // Back to the news list before the second item is opened.
        main.getSupportFragmentManager().popBackStackImmediate();
        row(R.id.lv_comments, 1).findViewById(R.id.Rl_new_inner_layout).performClick();
        await(() -> shown() instanceof NewsDetailed && shown().getView() != null);
        // The second item has no image path, so NewsDetailed hides its image view.
        assertEquals(View.GONE, shown().getView().findViewById(R.id.iv_news_detailed_image).getVisibility());
    }

    @Test
    public void aboutSchoolEntriesWithTheirPictures() throws Exception {
        click(R.id.RL_aboutschool);
        View first = row(R.id.lv_comments, 0);
        assertEquals("Our school|Holy Trinity School was founded in 1965 and teaches classes 1 to 12", text(first));
        awaitImage(first, R.id.iv_about_inner_image);
        View second = row(R.id.lv_comments, 1);
        assertEquals("Vision|Every child learns, grows and serves", text(second));
        // The second entry has no picture, so its row's image view is GONE.
        assertEquals(View.GONE, second.findViewById(R.id.iv_about_inner_image).getVisibility());
    }
}
