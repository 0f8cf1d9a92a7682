/*
 * Tests CheckConnection.available against the served files. A multi-line body comes back with its
 * line breaks removed. A 404, a stopped server and a proxy that never replies each give an empty
 * string.
 */
package com.obdeno.obdeno;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class CheckConnectionTest extends AppTestBase {
    static final String MONEY = "http://studiosonic.example/radio/tunes/money.txt";

    @Test
    public void availableJoinsTheLinesOfTheBodyAndGivesEmptyOnFailure() throws Exception {
        money("studiosonic.example", "Studio\nSonic\n");
        assertEquals("StudioSonic", CheckConnection.available(MONEY));
        assertEquals("", CheckConnection.available("http://studiosonic.example/missing.txt"));
        server.stop(0);
        assertEquals("", CheckConnection.available(MONEY));
        try (ServerSocket stalled = new ServerSocket(0)) {
            // takes the request and never answers
            System.setProperty("http.proxyPort", String.valueOf(stalled.getLocalPort()));
            // The call runs on another thread with a ten-second bound, so a missing read timeout
            // makes the test fail rather than hang.
            assertEquals("", CompletableFuture.supplyAsync(() -> CheckConnection.available(MONEY)).get(10, TimeUnit.SECONDS));
        }
    }
}
