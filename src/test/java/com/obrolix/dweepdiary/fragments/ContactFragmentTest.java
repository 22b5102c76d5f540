/*
 * Drives the ContactFragment form inside a launched HomeActivity. Each test fills the three fields
 * and taps send, then reads the field errors, the button's text and enabled state, the snackbar
 * text and the messages the server received. The tests cover a successful send, validation of each
 * field in one tap, and reports for offline, HTTP error and connection failure, in which the form
 * keeps its input.
 */
package com.obrolix.dweepdiary.fragments;

import android.view.View;
import android.widget.TextView;

import com.obrolix.dweepdiary.HomeActivity;
import com.obrolix.dweepdiary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.obrolix.dweepdiary.Phone.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {
    HomeActivity activity;
    ContactFragment form;

    @Before
    public void setUp() throws Exception {
        serve();
        activity = launch();
        form = page(activity, ContactFragment.class);
    }

    void fill(String name, String contact, String message) {
        form.name.setText(name);
        form.contact.setText(contact);
        form.message.setText(message);
    }

    String errors() {
        // Joins the three errors with ", "; a field without an error adds "null" through string
        // concatenation.
        return form.name.getError() + ", " + form.contact.getError() + ", " + form.message.getError();
    }

    boolean snackbarSays(String text) {
        TextView snackbar = (TextView) activity.findViewById(R.id.snackbar_text);
        // Null while no snackbar text view is in the activity's layout.
        return snackbar != null && text.equals(snackbar.getText().toString());
    }

    @Test
    public void sendingPostsTheMessageShowsTheServersAnswerAndClearsTheForm() {
        fill("Asha", "9447012345", "Please cover the boat race.");
        form.send.performClick();
        // Right after the tap, and before the server answers, the button shows its sending text
        // and is disabled.
        assertEquals("Sending ...", form.send.getText().toString());
        assertFalse(form.send.isEnabled());
        assertTrue(settle(() -> snackbarSays("Thank you Asha, your message has been sent")));
        assertEquals("Please cover the boat race.", server.messages.get(0).get("frm_Message"));
        assertEquals("9447012345", server.messages.get(0).get("frm_Contact"));
        // A successful send leaves all three fields empty.
        assertEquals("", form.name.getText().toString() + form.contact.getText() + form.message.getText());
        assertEquals("Send", form.send.getText().toString());
        assertTrue(form.send.isEnabled());
    }

    @Test
    public void eachFieldIsCheckedAtOnceAndAnyEditClearsTheErrors() {
        form.send.performClick();
        // With every field empty, one tap sets an error on each field, and the button stays
        // enabled.
        assertEquals("Name Required, Contact Number Required, Message Required", errors());
        assertTrue(form.send.isEnabled());
        form.name.setText("A");
        // Editing any one field clears the errors of all three.
        assertEquals("null, null, null", errors());
        fill("A", "944701234", "Too short");
        form.send.performClick();
        // Worked minimums: a 1-letter name is under 2, "944701234" has 9 digits, under 10, and
        // "Too short" has 9 characters, under 10.
        assertEquals("Minimum 2 letters required, Minimum 10 digits required, Minimum 10 letters required", errors());
        fill(" Al ", "9447012345678", "  Long enough  ");
        form.send.performClick();
        // The name and message now pass, while the 13-digit contact exceeds the 12-digit maximum;
        // nothing is sent, as the wait below confirms.
        assertEquals("null, Maximum 12 digits allowed, null", errors());
        assertTrue(form.send.isEnabled());
        assertFalse(settle(500, () -> !server.messages.isEmpty()));
    }

    @Test
    public void offlineHttpErrorsAndFailuresAreReportedAndTheFormKept() {
        online(false);
        form.send.performClick();
        assertTrue(settle(() -> snackbarSays("Enable Internet Connection!")));
        online(true);

        // A path the server does not serve, so the request gets an error answer rather than
        // failing to connect.
        System.setProperty("dweepdiary.api.url", server.url() + "missing/");
        fill("Asha", "9447012345", "Please cover the boat race.");
        form.send.performClick();
        assertTrue(settle(() -> snackbarSays("Send Error! Try Again")));
        assertTrue(settle(() -> form.send.isEnabled()));
        // Kept so the connection failure's snackbar can be told apart from this one below.
        View httpError = activity.findViewById(R.id.snackbar_text);

        // With the server stopped, the next request fails to connect.
        server.stop();
        System.setProperty("dweepdiary.api.url", server.url());
        form.send.performClick();
        assertFalse(form.send.isEnabled());
        assertTrue(settle(() -> form.send.isEnabled()));
        assertEquals("Send", form.send.getText().toString());
        assertEquals("Asha", form.name.getText().toString());
        // The failure's own snackbar, which shows once the status code's one has gone.
        assertTrue(settle(() -> snackbarSays("Send Error! Try Again") && activity.findViewById(R.id.snackbar_text) != httpError));
    }
}
