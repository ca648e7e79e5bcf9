/*
 * Builds the authentication flow as a StateMachine that moves from Start through device
 * registration and sign-in to a successful sign-in, with optional two-factor or
 * identity-verification branches. The machine is built when the factory is constructed, and it
 * captures the orchestrator so the transition callback can reach its listener and postSignIn. Each
 * valid transition that carries a side effect becomes one listener call on the orchestrator. The
 * signed-in and two-factor side effects also launch postSignIn on the coroutine scope from
 * getScope.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.getScope
import com.pelvinex.mobileEnablement.service.StateMachine
import kotlinx.coroutines.launch

/**
 * The state machine used for the management of the orchestrator. The generated [stateMachine] defines the possible states
 * the orchestrator can be in, the events that can initiate state transitions and the side-effects that are executed
 * as a result of the state transitions.
 */
class AuthenticationStateMachineFactory(val orchestrator: AuthenticationOrchestrator) {

    /**
     * The state machine built from the state definitions below.
     */
    val stateMachine = StateMachine.create<State, Event, SideEffect> {

        // Every run begins in Start, and logging out from SignInSuccessful returns here, so one
        // machine can serve repeated login and logout cycles.
        initialState(State.Start)

        state<State.Start> {

            on<Event.OnInitialize> {
                // The OnInitialization side effect asks the listener to initialize, and the result
                // must come back as OnDeviceRegistered or OnDeviceRegistrationFailed.
                transitionTo(State.DeviceRegistration, SideEffect.OnInitialization)
            }
        }

        state<State.DeviceRegistration> {

            on<Event.OnDeviceRegistered> {
                transitionTo(State.DeviceRegistered, SideEffect.OnDeviceRegistered)
            }

            on<Event.OnDeviceRegistrationFailed> {
                transitionTo(State.DeviceRegistrationFailed, SideEffect.OnDeviceRegistrationFailed)
            }
        }

        state<State.DeviceRegistered> {

            on<Event.OnSigningIn> {
                // This transition has no side effect, so entering SignIn notifies no listener; the
                // listener hears only the later OnSignedIn or OnSignInFailed outcome.
                transitionTo(State.SignIn)
            }
        }

        // No event is declared for this state, so nothing defined here moves the machine on after
        // a registration failure.
        state<State.DeviceRegistrationFailed> {
            // Nothing to do here.
        }

        state<State.SignIn> {

            on<Event.OnSignedIn> {
                transitionTo(State.SignedIn, SideEffect.OnSignedIn)
            }

            on<Event.OnSignInFailed> {
                transitionTo(State.SignInFailed, SideEffect.OnSignInFailed)
            }

        }

        // From SignedIn, one of three events picks the route: direct success, two-factor, or
        // identity verification.
        state<State.SignedIn> {

            on<Event.OnSignInSuccessful> {
                transitionTo(State.SignInSuccessful, SideEffect.OnSignInSuccessful)
            }

            on<Event.OnSignInWithTwoFactor> {
                transitionTo(State.SignInWithTwoFactor, SideEffect.OnSignInWithTwoFactor)
            }

            on<Event.OnSignInWithIdVerification> {
                transitionTo(State.SignInWithIdv, SideEffect.OnSignInWithIdVerification)
            }
        }

        // A failed sign-in can be retried.
        state<State.SignInFailed> {

            on<Event.OnSigningIn> {
                transitionTo(State.SignIn)
            }
        }

        state<State.SignInSuccessful> {

            on<Event.OnLoggedout> {
                // Logout returns to Start rather than DeviceRegistration, so OnInitialize must be
                // sent again before another sign-in can begin.
                transitionTo(State.Start, SideEffect.OnLoggedOut)
            }

        }

        state<State.SignInWithTwoFactor> {

            on<Event.OnSignedInWithTwoFactor> {
                // These two transitions keep the machine in SignInWithTwoFactor, so further
                // two-factor results are still accepted until sign-in succeeds.
                transitionTo(State.SignInWithTwoFactor, SideEffect.OnSignedInWithTwoFactor)
            }

            on<Event.OnSignInWithTwoFactorFailed> {
                transitionTo(State.SignInWithTwoFactor, SideEffect.OnSignInWithTwoFactorFailed)
            }

            on<Event.OnSignInSuccessful> {
                transitionTo(State.SignInSuccessful, SideEffect.OnSignInSuccessful)
            }
        }

        state<State.SignInWithIdv> {
            on<Event.OnSignInWithIdVerified> {
                // As with two-factor, these transitions stay in SignInWithIdv, so repeated
                // verification events are accepted until sign-in succeeds.
                transitionTo(State.SignInWithIdv, SideEffect.OnSignInWithIdVerified)
            }

            on<Event.OnSignInWithIdVerificationFailed> {
                transitionTo(State.SignInWithIdv, SideEffect.OnSignInWithIdVerificationFailed)
            }

            on<Event.OnSignInSuccessful> {
                transitionTo(State.SignInSuccessful, SideEffect.OnSignInSuccessful)
            }
        }

        onTransition {
            // Transitions that are not Valid return early, so listeners are called only for
            // transitions that this definition accepts.
            val validTransition = it as? StateMachine.Transition.Valid ?: return@onTransition
            when (validTransition.sideEffect) {
                SideEffect.OnInitialization -> {
                    orchestrator.listener.initializationRequired(orchestrator)
                }

                SideEffect.OnDeviceRegistered -> {
                    orchestrator.listener.initialized(orchestrator)
                }

                SideEffect.OnDeviceRegistrationFailed -> {
                    orchestrator.listener.initializationFailed(orchestrator)
                }

                SideEffect.OnSignedIn -> {
                    orchestrator.listener.signedIn(orchestrator)
                    // The signedIn call runs synchronously inside the callback, while postSignIn
                    // is launched separately and may finish after the callback has returned.
                    getScope().launch {
                        orchestrator.postSignIn()
                    }
                }

                SideEffect.OnSignInFailed -> {
                    orchestrator.listener.signInFailed(orchestrator)
                }

                SideEffect.OnSignInWithTwoFactor -> {
                    orchestrator.listener.twoFactorRequired(orchestrator)
                }

                SideEffect.OnSignedInWithTwoFactor -> {
                    // Both calls here run inside the launched coroutine, in order, so
                    // signedInWithTwoFactor is called before postSignIn begins, and neither runs
                    // during the callback itself.
                    getScope().launch {
                        orchestrator.listener.signedInWithTwoFactor(orchestrator)
                        orchestrator.postSignIn()
                    }
                }

                SideEffect.OnSignInWithTwoFactorFailed -> {
                    orchestrator.listener.signInWithTwoFactorFailed(orchestrator)
                }

                SideEffect.OnSignInWithIdVerification -> {
                    orchestrator.listener.idVerificationRequired(orchestrator)
                }

                // Unlike the two-factor path, a verified identity only notifies the listener and
                // does not launch postSignIn.
                SideEffect.OnSignInWithIdVerified -> {
                    orchestrator.listener.signInWithIdVerified(orchestrator)
                }

                SideEffect.OnSignInWithIdVerificationFailed -> {
                    orchestrator.listener.signInWithIdVerificationFailed(orchestrator)
                }

                SideEffect.OnSignInSuccessful -> {
                    orchestrator.listener.signInSuccessful(orchestrator)
                }

                SideEffect.OnLoggedOut -> {
                    orchestrator.listener.loggedOut(orchestrator)
                }

                // Transitions that are declared without a side effect, such as moving into SignIn,
                // arrive here and trigger nothing.
                null -> {}
            }
        }
    }

}
