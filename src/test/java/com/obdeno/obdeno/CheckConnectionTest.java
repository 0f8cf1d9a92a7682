package com.obdeno.obdeno;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CheckConnectionTest extends AppTestBase {
    static final String MONEY = "http://studiosonic.example/radio/tunes/money.txt";

    @Test
    public void availableJoinsTheLinesOfTheBodyAndGivesEmptyOnFailure() throws Exception {
        money("studiosonic.example", "Studio\nSonic\n");
        assertEquals("StudioSonic", CheckConnection.available(MONEY));
        assertEquals("", CheckConnection.available("http://studiosonic.example/missing.txt"));
        server.stop(0);
        assertEquals("", CheckConnection.available(MONEY));
    }
}
