/*
 * Checks the navigation graph from the user's side. The app opens on FirstFragment, whose button
 * leads to the radio screen and its buttons. Both contact buttons open the form, and mp returns
 * home. The web screen, with nothing stored, loads the site root.
 */
package com.obdeno.obdeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class NavigationTest extends AppTestBase {

    @Test
    public void startsOnHomeAndItsButtonOpensTheRadio() {
        assertEquals(R.id.FirstFragment, screen());
        tap(R.id.button_first);
        assertEquals(R.id.SecondFragment, screen());
        for (int id : new int[] {R.id.button, R.id.button2, R.id.button3, R.id.button_2, R.id.fab, R.id.siteLink, R.id.albbutton33}) {
            assertNotNull(activity.findViewById(id));
        }
    }

    @Test
    public void contactButtonsOpenTheFormAndHomeGoesHome() {
        tap(R.id.button_first);
        tap(R.id.button_2);
        assertEquals(R.id.ThirdFragment, screen());
        tap(R.id.mp);
        assertEquals(R.id.FirstFragment, screen());
        tap(R.id.button_first);
        tap(R.id.fab);
        assertEquals(R.id.ThirdFragment, screen());
    }

    @Test
    public void webScreenWithNothingStoredLoadsTheSiteHome() {
        // Because this is a global action, it can be taken straight from the start destination
        // without any button.
        nav().navigate(NavGraphDirections.toFourthFragment());
        idle();
        assertEquals("http://radio-site.example/", loadedUrl());
        tap(R.id.mp);
        assertEquals(R.id.FirstFragment, screen());
    }
}
