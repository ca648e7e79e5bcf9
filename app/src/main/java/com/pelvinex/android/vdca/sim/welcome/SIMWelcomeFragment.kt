/*
 * Displays the SIM welcome screen for one WelcomeType. The type arrives in the fragment arguments
 * and is passed, with the screen name, to the injected SIMWelcomeViewModel. The three body text
 * views are then filled from the view model's view state. Taps on the continue button go to the
 * view model, and each navigation event it emits starts the landing activity given by Util.
 * Injection has to run before the view model is first used in onCreate.
 */
package com.pelvinex.android.vdca.sim.welcome

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer

import com.google.android.material.button.MaterialButton
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.fragments.BaseFragment
import com.pelvinex.android.vmcp.utils.Util

import javax.inject.Inject

import kotlin.TypeCastException
import kotlin.jvm.JvmStatic

class SIMWelcomeFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SIMWelcomeViewModel

    enum class WelcomeType {
        MIGRATE_USERNAME,
        EXISTING_WEB_USER,
        REGISTER,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(VdcaComponent::class.java).inject(this)

        // As in the host activity, a missing argument throws TypeCastException; newInstance is how
        // the argument gets set.
        val welcomeType =
            (arguments?.getSerializable(ARG_WELCOME_TYPE)
                ?: throw TypeCastException(
                    "null cannot be cast to non-null type com.pelvinex.android.vdca.sim.welcome.SIMWelcomeFragment.WelcomeType"
                )) as WelcomeType

        viewModel.initialize(screenName.value, welcomeType)
        // These observers are registered in onCreate with the fragment as owner, so requireView in
        // the callback needs the view to exist whenever a state is delivered.
        viewModel.viewState.observe(
            this,
            Observer {
                requireView().findViewById<TextView>(R.id.sim_welcome_body_text_view1).text = it.text1
                requireView().findViewById<TextView>(R.id.sim_welcome_body_text_view2).text = it.text2
                requireView().findViewById<TextView>(R.id.sim_welcome_body_text_view3).text = it.text3
            }
        )
        viewModel.observeNavigation().observe(
            this,
            Observer {
                // The intent carries no extras; only the class from Util.getLandingActivityClass
                // decides where it goes.
                val intent = Intent()
                intent.setClass(applicationContext, Util.getLandingActivityClass())
                startActivity(intent)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sim_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.sim_welcome_continue_button).setOnClickListener {
            viewModel.onContinueButtonTapped()
        }
    }

    companion object {
        private const val ARG_WELCOME_TYPE = "ARG_WELCOME_TYPE"

        @JvmStatic
        fun newInstance(welcomeType: WelcomeType) =
            SIMWelcomeFragment().apply {
                // Stores the type under the key that onCreate reads back.
                arguments = Bundle().apply {
                    putSerializable(ARG_WELCOME_TYPE, welcomeType)
                }
            }
    }
}
