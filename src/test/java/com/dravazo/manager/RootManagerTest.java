/*
 * Checks RootManager's file, network, kernel-log and install helpers against the real filesystem
 * and kernel, where every helper answers 0 on success and -1 on failure. Each test first does an
 * operation that should work, then repeats it on a path or host that cannot work. The printk test
 * restores the level it changed.
 */
package com.dravazo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dravazo.manager.example.BoxServices;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;

/** Runs as root through stubs/device, which puts the native library where RootManager loads it. */
public class RootManagerTest {

    @BeforeClass
    public static void setUp() {
        // Creates the manager once before any test, since the tests below call only its static
        // helpers.
        RootManager.getRootManager();
    }

    @Test
    public void fileOperationsAndTheirFailureOnAMissingPath() throws Exception {
        Path dir = Files.createTempDirectory("root-test");
        Path file = Files.createFile(Files.createDirectory(dir.resolve("sub")).resolve("file"));
        // 0640 is an octal literal: read and write for the owner, read for the group, nothing for
        // others, which prints as rw-r-----.
        assertEquals(0, RootManager.chmod(file.toString(), 0640));
        assertEquals("rw-r-----", PosixFilePermissions.toString(Files.getPosixFilePermissions(file)));
        assertEquals(0, RootManager.chown(file.toString(), 1234, 5678));
        assertEquals(1234, Files.getAttribute(file, "unix:uid", LinkOption.NOFOLLOW_LINKS));
        assertEquals(5678, Files.getAttribute(file, "unix:gid", LinkOption.NOFOLLOW_LINKS));
        // rmTool removes the whole temporary tree, sub/file included, so the calls below act on
        // paths that no longer exist.
        assertEquals(0, RootManager.rmTool(dir.toString()));
        assertFalse(Files.exists(dir));

        // The same calls on the deleted paths must fail with -1 rather than throw.
        assertEquals(-1, RootManager.chmod(file.toString(), 0640));
        assertEquals(-1, RootManager.chown(file.toString(), 1234, 5678));
        assertEquals(-1, RootManager.rmTool(dir.toString()));
    }

    @Test
    public void pingAnswersWhetherAReplyCame() {
        assertEquals(0, RootManager.ping(1, 1, 2, "127.0.0.1"));
        // An empty host cannot be reached, so no reply comes and ping gives -1.
        assertEquals(-1, RootManager.ping(1, 1, 2, ""));
    }

    @Test
    public void printkLevelReadsBackWhatWasSet() {
        int level = RootManager.getPrintkLevel();
        // Picks a level that differs from the current one, so the read-back proves the set took
        // effect: 7 becomes 6, and any other level becomes 7.
        int other = level == 7 ? 6 : 7;
        try {
            assertEquals(0, RootManager.setPrintkLevel(other));
            assertEquals(other, RootManager.getPrintkLevel());
        } finally {
            // Puts the original level back even when an assertion fails, since the kernel setting
            // outlives the test.
            RootManager.setPrintkLevel(level);
        }
    }

    @Test
    public void silentInstallOfTheTestApkAndOfAMissingFile() {
        String apk = new File(BoxServices.TEST_APK).getAbsolutePath();
        assertEquals(0, RootManager.silentInstall(apk, BoxServices.TEST_APK_PACKAGE));
        // Appending .missing names no file, so the install must fail.
        assertEquals(-1, RootManager.silentInstall(apk + ".missing", BoxServices.TEST_APK_PACKAGE));
    }
}
