/*
 * Drives the comment list and the add-comment screen through the app's request path. It covers an
 * article's comments, the empty row, the no-internet row and its retry, and the login gate before
 * adding. Each test starts the list directly with an article id in the intent. The adding test
 * takes the intent that the list started and launches a fresh AddComment screen with it.
 */
package com.solratec.headlines4u;

import android.content.Intent;
import android.widget.EditText;

import com.solratec.headlines4u.ActivityUtil.AddComment;
import com.solratec.headlines4u.ActivityUtil.ListOfComments;
import com.solratec.headlines4u.ConstantUtil.Constant.IntentKey;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommentsTest extends JourneyBase {

    private static ListOfComments comments(String articleId) {
        return launch(ListOfComments.class, new Intent().putExtra(IntentKey.ARTICLE_ID, articleId));
    }

    @Test
    public void listsCommentsOrTheEmptyRow() {
        ListOfComments list = comments("101");
        waitForText(list, "Three years is not long enough, but it is a start.");
        assertTrue(screenText(list).contains("Sara Lindqvist"));
        // Article 5 has no comments, so the invitation row stands in for comment rows.
        waitForText(comments("5"), "Be the first to share your thoughts on this story.");
    }

    @Test
    public void noInternetRowRetries() {
        Runnable networkOn = networkOff();
        ListOfComments list = comments("107");
        assertTrue(screenText(list).contains("No internet connection"));
        networkOn.run();
        tap(list, "Try again");
        waitForText(list, "What a header! I was in the square and it was unforgettable.");
    }

    @Test
    public void addNeedsLoginThenSendsAndShowsTheComment() {
        ListOfComments list = comments("118");
        list.findViewById(R.id.image_share).performClick();
        assertEquals("Please log in first", latestToast());
        login("2");
        list.findViewById(R.id.image_share).performClick();
        Intent intent = started(list, AddComment.class);
        assertEquals("118", intent.getStringExtra(IntentKey.ARTICLE_ID));

        AddComment add = launch(AddComment.class, intent);
        // The nanosecond suffix makes the text unique, so the final reload can only match the
        // comment this run sent, not one left by an earlier run against the same backend.
        String comment = "Worth the wait " + System.nanoTime();
        ((EditText) add.findViewById(R.id.edit_comment)).setText(comment);
        add.findViewById(R.id.txt_send).performClick();
        waitFor(add::isFinishing);
        assertEquals("Comment added", latestToast());
        waitForText(comments("118"), comment);
    }
}
