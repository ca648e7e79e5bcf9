/*
 * Shows the card owner's identity questions in a list and passes the filled-in answer holders to
 * the view model for verification. In onCreate the activity reads the scoped OAuth details and the
 * question array from the launch extras. If no questions arrive it finishes; otherwise it starts
 * the view model, the button listener and the LiveData observers. When the view model publishes
 * question categories, displayQuestions builds the adapter, and each binding records its holder in
 * the shared viewHolderList. Tapping the button hands that list to the view model, and navigation
 * events start the enroll or success screen and close this one.
 */
package com.pelvinex.android.vdca.di.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.di.activation.QuestionType
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.EnrollUser
import com.pelvinex.android.vdca.base.Success
import com.pelvinex.android.vdca.di.viewmodel.BaseViewHolder
import com.pelvinex.android.vdca.di.viewmodel.BirthDateViewHolder
import com.pelvinex.android.vdca.di.viewmodel.DriversLicenseViewHolder
import com.pelvinex.android.vdca.di.viewmodel.MothersMaidenNameViewHolder
import com.pelvinex.android.vdca.di.viewmodel.OnQuestionEditTextListener
import com.pelvinex.android.vdca.di.viewmodel.PhoneNumberViewHolder
import com.pelvinex.android.vdca.digitalissuance.verification.entity.QuestionCategory
import com.pelvinex.android.vdca.di.viewmodel.SocialSecurityFourDigitsViewHolder
import com.pelvinex.android.vdca.di.viewmodel.SocialSecurityViewHolder
import com.pelvinex.android.vdca.di.viewmodel.VerifyCardOwnerIdentityViewModel
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.success.view.SuccessActivity
import com.pelvinex.android.vmcp.R
import kotlinx.android.synthetic.main.activity_verify_cardowner_identity.*
import javax.inject.Inject

class VerifyCardOwnerIdentityActivity : VdcaActivity() {

    companion object {
        private val TAG = VerifyCardOwnerIdentityActivity::class.java.simpleName
        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            val intent = Intent(context, VerifyCardOwnerIdentityActivity::class.java)
            dataBundle?.let { intent.putExtras(dataBundle) }
            return intent
        }
    }

    @Inject
    lateinit var verifyCardOwnerIdentityViewModel: VerifyCardOwnerIdentityViewModel
    /**
     * Assigned only in displayQuestions, so reading it before the first question list arrives
     * throws.
     */
    lateinit var questionsList: List<QuestionCategory>
    lateinit var scopedOAuthDetails: OAuthDetails
    /**
     * Shared with the adapter. The adapter's init replaces it and onBindViewHolder fills it by
     * adapter position. The click listener then passes it to the view model.
     */
    lateinit var viewHolderList: MutableList<BaseViewHolder>

    override fun getScreenName(): ScreenName {
        return ScreenName.DIGITAL_ISSUANCE_VERIFY_IDENTITY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_cardowner_identity)
        activityComponent.inject(this)
        configureToolbarWithBackButton(resourceProvider.getString(R.string.di_verify_identity))

        verifyCardOwnerIdentityViewModel.scopedOAuthDetails = intent?.extras?.getSerializable("EXTRA_SCOPED_OAUTH_DETAILS") as OAuthDetails
        val cardOwnerQuestions: Array<QuestionType>? = intent?.extras?.getSerializable("EXTRA_CARD_OWNER_QUESTIONS") as Array<QuestionType>?
        if (cardOwnerQuestions == null || cardOwnerQuestions.isEmpty()) {
            Log.e(TAG, "Card owner Verification Questions are missing, hence finishing the activity")
            finish()
        } else {
            // The view model is initialized before the observers subscribe. LiveData delivers its
            // latest value when an observer becomes active, so questions published here still
            // reach displayQuestions.
            cardOwnerQuestions.let{ verifyCardOwnerIdentityViewModel.initialize(it) }
            setUpClickListeners()
            setUpViewDataObservers()
        }
    }

    private fun setUpClickListeners() {
        btPrimaryAction.setOnClickListener {
            // The keyboard is hidden, and the currently bound holders are given to the view model
            // before onVerifyBtnClicked runs.
            setKeyboardVisibility(false)
            verifyCardOwnerIdentityViewModel.viewHolderList = viewHolderList
            verifyCardOwnerIdentityViewModel.onVerifyBtnClicked()
        }
    }

    private fun setUpViewDataObservers() {
        with(verifyCardOwnerIdentityViewModel) {
            // The observer does nothing. Registering it only makes this LiveData active while the
            // activity is started.
            observeMediator.observe(this@VerifyCardOwnerIdentityActivity, Observer {})
            // Null values are ignored. Each non-null list builds a new adapter.
            observeCardOwnerQuestions.observe(this@VerifyCardOwnerIdentityActivity, Observer { it?.run { displayQuestions(it)} })
            observeKeyboardVisibilityEvent.observe(this@VerifyCardOwnerIdentityActivity, Observer { setKeyboardVisibility(it) })
            observeInvalidInputData.observe(this@VerifyCardOwnerIdentityActivity, Observer{ highlightInvalidInput(it)})
            observePrimaryButtonLoadingState().observe(this@VerifyCardOwnerIdentityActivity, Observer { setPrimaryButtonLoading(it) })
            observeGsmError().observe(this@VerifyCardOwnerIdentityActivity, Observer {showGsmError(it)})
            observeGsmSuccess().observe(this@VerifyCardOwnerIdentityActivity, Observer {showGsmSuccess(it)})
            observeDialogError().observe(this@VerifyCardOwnerIdentityActivity, Observer{showDialogError(it)})
            observeNavigationDestination.observe(this@VerifyCardOwnerIdentityActivity, Observer { navigate(it)})
            observeOnErrorDataToUpdateUI.observe(this@VerifyCardOwnerIdentityActivity, Observer { showOnErrorMessage(it)})
        }
    }

    private fun displayQuestions(questionsList: List<QuestionCategory>) {
        this.questionsList = questionsList
        // Vertical, not reversed. Creating the adapter below also resets viewHolderList, so
        // holders from an earlier list are dropped.
        rvQuestionsHolder.layoutManager = LinearLayoutManager(this@VerifyCardOwnerIdentityActivity, LinearLayoutManager.VERTICAL, false)
        val adapter = VerifyIdentityAdapter(this@VerifyCardOwnerIdentityActivity, questionsList)
        rvQuestionsHolder.adapter = adapter
    }

    private fun setKeyboardVisibility(show: Boolean?) {
        // A null value is ignored. The primary button serves as the view that the keyboard call
        // acts on.
        show?.run { LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, show) }
    }

    private fun setPrimaryButtonLoading(loading: Boolean?) {
        loading?.run{ btPrimaryAction.setLoadingState(loading) }
    }

    private fun navigate(navigationData: BaseNavigationDestination) {
        // Destinations other than EnrollUser and Success are ignored.
        if (navigationData is EnrollUser) {
            navigateToEnrollUser(navigationData.userBundle)
        } else if (navigationData is Success) {
            navigateToSuccess(navigationData.dataBundle)
        }
    }

    private fun navigateToEnrollUser(bundle: Bundle) {
        val intent = Intent(applicationContext, EnrollDIUserActivity::class.java)
        // finish right after startActivity removes this screen from the back stack, so going back
        // from the next screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    private fun navigateToSuccess(bundle: Bundle) {
        val intent = Intent(applicationContext, SuccessActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    private fun highlightInvalidInput(pos: Int?) {
        pos?.run {
            tvContactUs.visibility = View.VISIBLE
            // The result is null when no holder is laid out at that position. In that case the
            // contact text is still shown but nothing is announced.
            val holder = rvQuestionsHolder.findViewHolderForLayoutPosition(pos) as BaseViewHolder?
            if (holder?.viewWithError != null) {
                tvContactUs.announceForAccessibility(verifyCardOwnerIdentityViewModel.getCustomerSupportContactMessage())
            }
        }
    }

    private fun showOnErrorMessage(message: String?) {
        // Both this and highlightInvalidInput reveal the same contact view. A null message sets
        // the text to empty.
        tvContactUs.visibility = View.VISIBLE
        tvContactUs.text = message
    }

    /**
     * The adapter passes itself to every holder it creates as the edit-text listener. Its two
     * callbacks only log.
     */
    inner class VerifyIdentityAdapter(context: Context, val questionCategoriesList: List<QuestionCategory>):
                                            RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnQuestionEditTextListener {

        private val activity = this@VerifyCardOwnerIdentityActivity
        private val inflater = LayoutInflater.from(context)

        init {
            // A new list is assigned, so clear has nothing to remove. Every adapter starts with no
            // stored holders.
            viewHolderList = ArrayList()
            viewHolderList.clear()
            notifyDataSetChanged()
        }

        /**
         * The category number is used as the view type, so onCreateViewHolder can map the type
         * back to a question. For example, a list of [BIRTH_DATE, SSN] yields two distinct types.
         */
        override fun getItemViewType(position: Int): Int = questionCategoriesList.get(position).categoryNumber

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The type came from this list, so a match exists. When two questions share a
            // category, first and indexOf both resolve to the earlier position, so the stored
            // holder checked below is that one.
            val questionCategory = questionCategoriesList.first { it.categoryNumber == viewType }
            val pos = questionCategoriesList.indexOf(questionCategory)
            // A holder already stored for that position is returned again instead of being
            // inflated anew, unless its view is still attached to a parent.
            return if (pos < viewHolderList.size && viewHolderList[pos].itemView.parent == null) {
                viewHolderList[pos]
            } else if(viewType == QuestionCategory.BIRTH_DATE.categoryNumber) {
                val view = inflater.inflate(R.layout.viewholder_birth_date, parent, false)
                BirthDateViewHolder(view, this)
            }else if(viewType == QuestionCategory.DRIVERS_LICENSE.categoryNumber) {
                val view = inflater.inflate(R.layout.viewholder_drivers_license, parent, false)
                DriversLicenseViewHolder(view, this)
            }else if(viewType == QuestionCategory.MOTHERS_MAIDEN_NAME.categoryNumber) {
                val view = inflater.inflate(R.layout.viewholder_mothers_maiden_name, parent, false)
                MothersMaidenNameViewHolder(view, this)
            }else if(viewType == QuestionCategory.PHONE_NUMBER.categoryNumber) {
                val view = inflater.inflate(R.layout.viewholder_phone_number, parent, false)
                PhoneNumberViewHolder(view, this)
            }else if(viewType == QuestionCategory.SSN.categoryNumber) {
                val view = inflater.inflate(R.layout.viewholder_social_security, parent, false)
                SocialSecurityViewHolder(view, this)
            }else { // any other category: last four digits of the social security number
                val view = inflater.inflate(R.layout.viewholder_social_security_four_digits, parent, false)
                SocialSecurityFourDigitsViewHolder(view, this)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val baseViewHolder = (holder as BaseViewHolder)
            // Only the holder bound at the last position is switched to its done state. For
            // example, with three questions that is position 2.
            val lastItem = questionCategoriesList.size-1
            if(position == lastItem) {
                baseViewHolder.setToDone()
            }
            // Binding positions in order 0, 1, 2 appends each holder, and rebinding a position
            // overwrites its slot. Either way, the list index matches the adapter position that
            // the view model and highlightInvalidInput rely on.
            if(activity.viewHolderList.size <= position) {
                activity.viewHolderList.add(position, baseViewHolder)
            } else {
                activity.viewHolderList[position] = baseViewHolder
            }
        }

        /**
         * One row per question category.
         */
        override fun getItemCount(): Int = questionCategoriesList.size

        /**
         * Both OnQuestionEditTextListener callbacks only log an error-level line and change no
         * state.
         */
        override fun onTouched() {
            Log.e(TAG, "onTouched")
        }

        override fun onDone() {
            Log.e(TAG, "onDone")
        }
    }

}
