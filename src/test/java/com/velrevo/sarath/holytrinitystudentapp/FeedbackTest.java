/*
 * Checks the ratings screen, the teacher-comment screens and the reply form that both lead to. It
 * inspects the toasts and the api's replies map, which records each sent text by key. send waits
 * for the Reply fragment's view, types the text, taps send and waits for a toast, so every reply
 * test ends on the toast text. That text is "Email sent" on success and "Message sent failed" for
 * an empty reply or a cut network. The comment test adds CommentFragment itself instead of tapping
 * a tile.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends SignedInCase {

    @Before
    public void openHome() {
        signIn();
    }

    private void send(String reply) throws InterruptedException {
        // The Reply fragment may not exist yet right after the tap, so the test waits for both its
        // type and a created view before et_reply can be found.
        await(() -> shown() instanceof Reply && shown().getView() != null);
        ((EditText) main.findViewById(R.id.et_reply)).setText(reply);
        click(R.id.tv_send_reply);
        // The toast is the only sign that the request has finished, whether it succeeded or
        // failed.
        await(() -> ShadowToast.getLatestToast() != null);
    }

    private void openRatings() throws InterruptedException {
        click(R.id.RL_aboutstudent);
        // The ratings come from the network, so a non-empty creativity field marks the load as
        // done.
        await(() -> text(main.findViewById(R.id.comments_creativity)).length() > 0);
    }

    @Test
    public void ratingsShowAndAReplyIsSent() throws Exception {
        openRatings();
        // Eleven ratings in screen order, followed by the REPLY button label.
        assertEquals("Very good|Good|Good|Neat|Always complete|Very good|Healthy|Very good|Good|Very good|Excellent|REPLY",
                text(shown().getView()));
        click(R.id.tv_cmnt_second_bottom);
        send("Thank you, we will keep it up");
        assertEquals("Email sent", ShadowToast.getTextOfLatestToast());
        // The ratings reply is filed under key "21". contains also accepts extra text around the
        // typed message.
        assertTrue(api.replies.get("21").contains("Thank you, we will keep it up"));
        // A successful reply returns to the home screen.
        assertEquals(Home.class, shown().getClass());
    }

    @Test
    public void emptyReplyIsRefusedAndTheFormComesBack() throws Exception {
        openRatings();
        click(R.id.tv_cmnt_second_bottom);
        // An empty text must still get the failure toast and leave the reply form on screen.
        send("");
        assertEquals("Message sent failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.scroll_reply).getVisibility());
    }

    @Test
    public void failedReplyKeepsTheFormAndSaysSo() throws Exception {
        openRatings();
        click(R.id.tv_cmnt_second_bottom);
        // The network is cut after the form opens and before sending, so only the reply request
        // fails.
        cutNetwork();
        send("Thank you");
        assertEquals("Message sent failed", ShadowToast.getTextOfLatestToast());
        assertEquals(Reply.class, shown().getClass());
        // The typed text survives the failure, so the reply can be sent again without retyping it.
        assertEquals("Thank you", text(main.findViewById(R.id.et_reply)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.scroll_reply).getVisibility());
    }

    @Test
    public void teacherCommentOpensAndIsRepliedTo() throws Exception {
        // Added straight through main.addFragment. Idling the main looper then runs what was
        // posted, so the list rows exist before they are read.
        main.addFragment(new CommentFragment(), true, 0, "comments", new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("English|Anna reads well and helps her classmates|Susan Thomas", text(row(R.id.lv_comments, 0)));
        // The second comment opens a detail screen showing its subject, text, teacher and REPLY.
        // Its reply is expected under key "12".
        row(R.id.lv_comments, 1).findViewById(R.id.ll_comments_inner_liear).performClick();
        await(() -> shown() instanceof CommentsSecondFragment && shown().getView() != null);
        assertEquals("Mathematics|Needs to show the working in every sum|Paul Varghese|REPLY", text(shown().getView()));
        click(R.id.tv_cmnt_second_bottom);
        send("We will practise at home");
        assertEquals("Email sent", ShadowToast.getTextOfLatestToast());
        assertTrue(api.replies.get("12").contains("We will practise at home"));
    }
}
