/*
 * Builds the authentication state machine from AuthenticationStateMachineFactory around an
 * orchestrator stub. It checks which state each event leads to and which listener callbacks the
 * side effects fire. Both stubs are dynamic proxies: the listener records every method name in
 * calls, and the orchestrator returns that listener from getListener and Unit from every other
 * method. So the only observable effects are the listener's recorded calls and the machine's
 * state.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvinex.mobileEnablement.service.StateMachine;

import android.app.Application;

import java.lang.reflect.Proxy;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationStateMachineTest {

    /**
     * Records callback names in call order. Tests compare it with an exact list, so an extra or
     * repeated callback fails them.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private final AuthenticationListener listener = (AuthenticationListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AuthenticationListener.class},
            (proxy, method, args) -> {
                calls.add(method.getName());
                return null;
            });

    private final AuthenticationOrchestrator orchestrator = (AuthenticationOrchestrator) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{AuthenticationOrchestrator.class},
            (proxy, method, args) -> method.getName().equals("getListener") ? listener : Unit.INSTANCE);

    private final StateMachine<State, Event, SideEffect> machine =
            new AuthenticationStateMachineFactory(orchestrator).getStateMachine();

    /**
     * Initializing fires initializationRequired and registering fires initialized, while starting
     * to sign in fires no callback.
     */
    private void registerAndStartSigningIn() {
        machine.transition(Event.OnInitialize.INSTANCE);
        machine.transition(Event.OnDeviceRegistered.INSTANCE);
        machine.transition(Event.OnSigningIn.INSTANCE);
    }

    @Test
    public void registrationThenFailedSignInTellTheListener() {
        registerAndStartSigningIn();
        machine.transition(Event.OnSignInFailed.INSTANCE);

        assertEquals(Arrays.asList("initializationRequired", "initialized", "signInFailed"), calls);
        assertEquals(State.SignInFailed.INSTANCE, machine.getState());
    }

    @Test
    public void aFailedSignInCanBeRetried() {
        registerAndStartSigningIn();
        machine.transition(Event.OnSignInFailed.INSTANCE);
        // Clearing the record leaves only the callbacks of the retry to check.
        calls.clear();

        // From SignInFailed, OnSigningIn is accepted again, so a retry passes through the same
        // signing-in step.
        machine.transition(Event.OnSigningIn.INSTANCE);
        machine.transition(Event.OnSignedIn.INSTANCE);

        assertEquals(Collections.singletonList("signedIn"), calls);
        assertEquals(State.SignedIn.INSTANCE, machine.getState());
    }

    @Test
    public void eventsTheStateDoesNotTakeChangeNothing() {
        // The machine begins in Start, which does not take OnSignedIn: transition returns an
        // Invalid result and changes neither the state nor the record.
        StateMachine.Transition<State, Event, SideEffect> ignored = machine.transition(Event.OnSignedIn.INSTANCE);
        assertTrue(ignored instanceof StateMachine.Transition.Invalid);
        assertEquals(State.Start.INSTANCE, machine.getState());

        machine.transition(Event.OnInitialize.INSTANCE);
        machine.transition(Event.OnDeviceRegistrationFailed.INSTANCE);
        // After a failed registration, a later OnDeviceRegistered neither changes the state nor
        // calls the listener.
        machine.transition(Event.OnDeviceRegistered.INSTANCE);

        assertEquals(Arrays.asList("initializationRequired", "initializationFailed"), calls);
        assertEquals(State.DeviceRegistrationFailed.INSTANCE, machine.getState());
    }

    @Test
    public void twoFactorStepsStayInTheirStateUntilSignInSucceeds() {
        registerAndStartSigningIn();
        machine.transition(Event.OnSignedIn.INSTANCE);
        // Signing in fired signedIn, which is cleared so only the two-factor callbacks remain.
        calls.clear();

        // The two-factor events fire their callbacks, OnLoggedout here fires none, and only
        // OnSignInSuccessful reaches SignInSuccessful.
        machine.transition(Event.OnSignInWithTwoFactor.INSTANCE);
        machine.transition(Event.OnSignInWithTwoFactorFailed.INSTANCE);
        machine.transition(Event.OnLoggedout.INSTANCE);
        machine.transition(Event.OnSignInSuccessful.INSTANCE);

        assertEquals(Arrays.asList("twoFactorRequired", "signInWithTwoFactorFailed", "signInSuccessful"), calls);
        assertEquals(State.SignInSuccessful.INSTANCE, machine.getState());
    }
}
