/*
 * Checks KeyCodeManager and PingManager, which each keep one remote listener with their service
 * and pass every event on to the app's local listeners. The tests cover delivery order across
 * listeners, the return codes of register and unregister, the remote listener leaving with the
 * last local one, delivery reaching later listeners when an earlier one leaves mid-event, and -1
 * from register while the service is unavailable. Both managers hold their state statically, so
 * each test unregisters what it registered, and services are republished before every test.
 */
package com.dravazo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravazo.manager.example.BoxServices;
import com.dravazo.service.Callbacks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/** The managers that fan one remote listener out to the app's local listeners. */
@RunWith(RobolectricTestRunner.class)
public class ListenerManagersTest {

    @Before
    public void publishServices() {
        BoxServices.publish();
    }

    @Test
    public void keyCodesSentReachEachListener() throws Exception {
        // Listeners may be called on another thread, so a thread-safe list collects what they
        // receive.
        List<Integer> codes = new CopyOnWriteArrayList<>();
        // Four deliveries: two codes, each for two listeners.
        CountDownLatch received = new CountDownLatch(4);
        KeyCodeListener first = code -> { codes.add(code); received.countDown(); };
        // The second listener negates each code, so the list shows which listener received which
        // event.
        KeyCodeListener second = code -> { codes.add(-code); received.countDown(); };
        assertEquals(0, KeyCodeManager.regCallBackListener(first));
        assertEquals(0, KeyCodeManager.regCallBackListener(second));
        KeyCodeManager.sendKeyCodeDown(KeyCodeManager.KEYCODE_TV_RED);
        KeyCodeManager.sendKeyCodeDown(KeyCodeManager.KEYCODE_TV_BLUE);
        assertTrue(received.await(5, TimeUnit.SECONDS));
        // RED arrives as 2074 and BLUE as 2075; each event reaches the first listener and then the
        // second before the next event starts.
        assertEquals(List.of(2074, -2074, 2075, -2075), codes);
        KeyCodeManager.unregCallBackListener(first);
        KeyCodeManager.unregCallBackListener(second);
    }

    @Test
    public void keyCodeListenerRulesAndTheRemoteListenerLeavingWithTheLast() {
        // Two separate lambda expressions give two distinct listeners, so the second registration
        // is not refused as a duplicate.
        assertListenerRules(KeyCodeManager::regCallBackListener, KeyCodeManager::unregCallBackListener,
                BoxServices.KEY_CODES.listeners, code -> { }, code -> { });
    }

    @Test
    public void pingStatusSentReachesTheListenerAndIsKept() throws Exception {
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        CountDownLatch received = new CountDownLatch(2);
        PingListener listener = status -> { statuses.add(status); received.countDown(); };
        assertEquals(0, PingManager.regCallBackListener(listener));
        PingManager.sendPingStatus(1);
        PingManager.sendPingStatus(3);
        assertTrue(received.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(1, 3), statuses);
        // The manager keeps the last status sent, 3, after delivery.
        assertEquals(3, PingManager.getPingStatus());
        PingManager.unregCallBackListener(listener);
    }

    @Test
    public void pingListenerRulesAndTheRemoteListenerLeavingWithTheLast() {
        assertListenerRules(PingManager::regCallBackListener, PingManager::unregCallBackListener,
                BoxServices.PING_WAN.listeners, status -> { }, status -> { });
    }

    @Test
    public void aListenerLeavingWhileAnEventIsHandedOutSkipsNoOtherListener() throws Exception {
        // The last argument wraps a Runnable as each manager's listener type, so one helper covers
        // both managers.
        assertNoListenerSkipped(KeyCodeManager::regCallBackListener, KeyCodeManager::unregCallBackListener,
                () -> KeyCodeManager.sendKeyCodeDown(KeyCodeManager.KEYCODE_TV_RED), run -> code -> run.run());
        assertNoListenerSkipped(PingManager::regCallBackListener, PingManager::unregCallBackListener,
                () -> PingManager.sendPingStatus(1), run -> status -> run.run());
    }

    @Test
    public void listenersAreRefusedWhileTheServiceIsMissingAndTakenOnceItIsUp() throws Exception {
        KeyCodeListener key = code -> { };
        CountDownLatch received = new CountDownLatch(1);
        PingListener ping = status -> received.countDown();
        // Made unavailable before the managers are constructed, so their lookup finds no service
        // and registration answers -1.
        ShadowServiceManager.setServiceAvailability("KeyCodeService", false);
        ShadowServiceManager.setServiceAvailability("pingwanservice", false);
        KeyCodeManagerService keyCodes = new KeyCodeManagerService();
        assertEquals(-1, keyCodes.regCallBackListener(key));
        // Built only to set PingManager's static service while it is missing; the static
        // regCallBackListener then answers -1.
        new PingManagerService();
        assertEquals(-1, PingManager.regCallBackListener(ping));

        ShadowServiceManager.setServiceAvailability("KeyCodeService", true);
        ShadowServiceManager.setServiceAvailability("pingwanservice", true);
        // Both managers keep the service in a static field: a new one looks it up again.
        new KeyCodeManagerService();
        // The old keyCodes instance now succeeds too, since the static service was replaced by the
        // constructor above.
        assertEquals(0, keyCodes.regCallBackListener(key));
        // Exactly one remote listener reached the service.
        assertEquals(1, BoxServices.KEY_CODES.listeners.all().size());
        keyCodes.unregCallBackListener(key);
        assertEquals(0, PingManager.regCallBackListener(ping));
        PingManager.sendPingStatus(2);
        assertTrue(received.await(5, TimeUnit.SECONDS));
        PingManager.unregCallBackListener(ping);
    }

    /**
     * The first listener is still being told of an event when it leaves; the second hears it all
     * the same.
     */
    private static <L> void assertNoListenerSkipped(ToIntFunction<L> reg, ToIntFunction<L> unreg,
            Runnable send, Function<Runnable, L> listener) throws Exception {
        // delivering marks the first listener being inside its callback, left marks it
        // unregistered, and heard marks the second listener receiving the event.
        CountDownLatch delivering = new CountDownLatch(1);
        CountDownLatch left = new CountDownLatch(1);
        CountDownLatch heard = new CountDownLatch(1);
        L first = listener.apply(() -> {
            delivering.countDown();
            try {
                // Bounded to one second, so the first listener cannot hold delivery forever if
                // left is never counted down; the interrupt flag is restored if interrupted.
                left.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        L second = listener.apply(heard::countDown);
        assertEquals(0, reg.applyAsInt(first));
        assertEquals(0, reg.applyAsInt(second));
        send.run();
        // Unregistering only after the first listener is inside its callback makes the removal
        // fall in the middle of handing out the event.
        assertTrue(delivering.await(5, TimeUnit.SECONDS));
        unreg.applyAsInt(first);
        left.countDown();
        assertTrue(heard.await(5, TimeUnit.SECONDS));
        unreg.applyAsInt(second);
    }

    /**
     * A null or already registered listener answers -1; the one remote listener stays registered
     * with the service until the last local listener leaves.
     */
    private static <L> void assertListenerRules(ToIntFunction<L> reg, ToIntFunction<L> unreg,
            Callbacks<?> remote, L first, L second) {
        // Steps: null answers -1 for both calls; the first listener gives 0 and again -1 as a
        // duplicate; the second gives 0; the service holds one remote listener, still one after
        // the first leaves, and none after the last leaves.
        assertEquals(-1, reg.applyAsInt(null));
        assertEquals(-1, unreg.applyAsInt(null));
        assertEquals(0, reg.applyAsInt(first));
        assertEquals(-1, reg.applyAsInt(first));
        assertEquals(0, reg.applyAsInt(second));
        assertEquals(1, remote.all().size());
        assertEquals(0, unreg.applyAsInt(first));
        assertEquals(1, remote.all().size());
        assertEquals(0, unreg.applyAsInt(second));
        assertEquals(0, remote.all().size());
    }
}
