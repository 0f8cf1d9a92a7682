/*
 * Tests the contact form, reached from home through button_first and then button_2; fill types
 * into the three fields and taps sendMsg. Empty fields or a malformed address toast an error and
 * keep the form open. A valid message moves to the web screen with a percent-encoded
 * contactprocess URL. If money.txt does not hold the expected name, the no-connection toast is
 * shown instead.
 */
package com.obdeno.obdeno;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;

public class ContactTest extends AppTestBase {

    @Before
    public void openContactForm() {
        tap(R.id.button_first);
        tap(R.id.button_2);
    }

    void fill(String email, String subject, String message) {
        ((EditText) activity.findViewById(R.id.txtEml)).setText(email);
        ((EditText) activity.findViewById(R.id.txtSbj)).setText(subject);
        ((EditText) activity.findViewById(R.id.txtMsg)).setText(message);
        tap(R.id.sendMsg);
    }

    @Test
    public void sendChecksTheFieldsAndStays() {
        fill("me@mail.com", "", "Hello");
        assertEquals("All fields must be filled!", toast());
        fill("me@mail", "Hi", "Hello");
        assertEquals("You need a valid email address!", toast());
        fill("me@x@mail.com", "Hi", "Hello");
        assertEquals("You need a valid email address!", toast());
        assertEquals(R.id.ThirdFragment, screen());
    }

    @Test
    public void aValidMessageIsSentThroughTheWebScreen() {
        fill("me@mail.com", "Hi there", "a&b=c");
        assertEquals(R.id.FourthFragment, screen());
        // Each value is percent-encoded: a space becomes %20, @ becomes %40, & becomes %26 and =
        // becomes %3D, so a & or = in the message stays inside its own parameter.
        assertEquals("http://radio-site.example/contactprocess.php?subj=Hi%20there&mail=me%40mail.com&Msg=ok&text=a%26b%3Dc",
                loadedUrl());
    }

    @Test
    public void sendWithoutTheSiteToastsNoConnectionAndStays() throws Exception {
        money("radio-site.example", "closed");
        fill("me@mail.com", "Hi", "Hello");
        assertEquals(NO_CONNECTION, toast());
        assertEquals(R.id.ThirdFragment, screen());
    }
}
