/*
 * Runs the stub server twice on one temporary folder, piping console lines in and capturing
 * printed output, so data saved by the first run must survive into the second.
 */
package org.example.iplock.iPlock;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class IPlockTest {

    @Test
    public void bindsFirstAddressAcrossRestartUntilOperatorRemovesIt() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        String[] folder = {Files.createTempDirectory("plugins").toString()};
        for (String lines : new String[] {"a login 192.0.2.1\n",
                "a login 192.0.2.2\na ipdel a\nconsole ipdel\nconsole ipdel a\nconsole ipdel a\na login 192.0.2.2\n"}) {
            System.setIn(new ByteArrayInputStream(lines.getBytes()));
            Server.main(folder);
        }
        // Expected order: allowed, kicked, non-operator refused, usage, removed, nothing to
        // remove, allowed again.
        assertTrue(out.toString().matches("ALLOWED \nKICK_OTHER .*\n.*operator.*\n.*Usage.*\n.*removed!\n.*No IP.*\nALLOWED \n"));
    }
}
