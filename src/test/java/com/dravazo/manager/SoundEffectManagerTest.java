/*
 * Checks that SoundEffectManager's setters and getters go through the sound driver's nodes under
 * /sys/class/npca110p. Some tests call the manager and read the result back through it, and others
 * write a node file directly and read it through the manager, or the other way round. One manager,
 * taken from getInstance with the Robolectric application, serves every test.
 */
package com.dravazo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Runs through stubs/device, which stands in for the npca110p driver's nodes under /sys/class. */
@RunWith(RobolectricTestRunner.class)
public class SoundEffectManagerTest {
    private final SoundEffectManager sound = SoundEffectManager.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void settersWriteTheNodesThatTheGettersReadBack() {
        sound.setMaxxBassEnable(true);
        assertTrue(sound.getMaxxBassEnable());
        sound.setMaxxBassEnable(false);
        assertFalse(sound.getMaxxBassEnable());
        sound.setMaxxVolumeGain("42");
        assertEquals("42", sound.getMaxxVolumeGain());
        sound.setMaxxProfilesMode(SoundEffectManager.PROFILES_GAME_MODE);
        // The no-argument setMaxxProfilesMode overload returns the stored mode, which is compared
        // with the mode just set.
        assertEquals(SoundEffectManager.PROFILES_GAME_MODE, sound.setMaxxProfilesMode());
    }

    @Test
    public void anEqBandComesBackFieldForField() throws Exception {
        Path eq = Paths.get("/sys/class/npca110p/maxxeq/eq");
        // The node holds one band as five space-separated fields, which the getters below read in
        // order as channel, filter type, frequency, Q point and gain.
        Files.write(eq, "7 2 4000 70 -3".getBytes());
        SoundEffectManager.MaxxEQConfig band = sound.getMaxxEQConfig();
        assertEquals("7", band.getMaxxEQChannel());
        assertEquals("2", band.getMaxxEQFilterType());
        assertEquals("4000", band.getMaxxEQFreq());
        assertEquals("70", band.getMaxxEQQpoint());
        assertEquals("-3", band.getMaxxEQGain());
        // Overwrites the node, so the check below passes only if saving writes all five fields
        // back in the same order.
        Files.write(eq, "0".getBytes());
        sound.saveMaxxEQConifg(band);
        assertEquals("7 2 4000 70 -3", new String(Files.readAllBytes(eq)));
    }

    @Test
    public void anEnableNodeHoldingOtherTextReadsFalse() throws Exception {
        Files.write(Paths.get("/sys/class/npca110p/maxxtreble/treble_enable"), "on".getBytes());
        // The enable getter does not treat the text "on" as enabled.
        assertFalse(sound.getMaxxTrebleEnable());
    }

    @Test
    public void aGetterAnswersNullOnceItsNodeIsGone() throws Exception {
        Path node = Paths.get("/sys/class/npca110p/maxx3d/3d_span");
        Files.delete(node);
        try {
            // Setting a value must not recreate the deleted node, or the getter would answer "5"
            // instead of null.
            sound.setMaxx3DSpan("5");
            assertNull(sound.getMaxx3DSpan());
        } finally {
            // Recreates the node for later tests whether or not the assertion passed.
            Files.write(node, "0".getBytes());
        }
    }
}
