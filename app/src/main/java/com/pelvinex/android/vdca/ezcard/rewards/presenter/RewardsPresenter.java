/*
 * Drives the rewards screen. On each resume it shows a loading state and asks RewardsInteractor
 * for the card's rewards. Acting as that interactor's callback, it then maps the result into a
 * RewardsViewModel and shows or hides each view section depending on whether its value is empty.
 * setView must be called before resume, because resume, loading and both callbacks use the view
 * without a null check. The shouldRefresh flag links visits: opening a link sets it, so the next
 * resume bypasses stored data, and every onSuccess call clears it.
 */
package com.pelvinex.android.vdca.ezcard.rewards.presenter;

import com.pelvinex.android.common.rest.model.ezcard.rewards.RewardsInfo;
import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.Presenter;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vdca.ezcard.rewards.interactor.RewardsInteractor;
import com.pelvinex.android.vdca.ezcard.rewards.mapper.RewardsMapper;
import com.pelvinex.android.vdca.ezcard.rewards.view.RewardsView;
import com.pelvinex.android.vdca.ezcard.rewards.viewmodel.RewardsViewModel;
import com.pelvinex.android.vmcp.R;

import javax.inject.Inject;

@PerActivity
public class RewardsPresenter implements Presenter, RewardsInteractor.RewardsInteractorCallback {

    private final ResourceProvider mResourceProvider;
    private final Navigator navigator;
    private RewardsView view;
    private RewardsMapper mapper;
    private RewardsInteractor interactor;
    private RewardsViewModel rewardsViewModel;

    /**
     * Stays true after an onError, so each later resume keeps going to the service until an
     * onSuccess arrives.
     */
    private boolean shouldRefresh = false;

    @Inject
    public RewardsPresenter(ResourceProvider resourceProvider,
                            Navigator navigator,
                            RewardsMapper mapper,
                            RewardsInteractor interactor) {
        this.mResourceProvider = resourceProvider;
        this.navigator = navigator;
        this.mapper = mapper;
        this.interactor = interactor;
    }

    @Override
    public void create() {
        //Do nothing
    }

    @Override
    public void createView() {
        //Do nothing
    }

    @Override
    public void resume() {
        view.showLoadingScreen();
        loadBalances();
    }

    @Override
    public void pause() {
        //Do nothing
    }

    @Override
    public void destroy() {
        //Do nothing
    }

    @Override
    public void onSuccess(final RewardsInfo rewardsInfo) {
        updateRewards(rewardsInfo);
    }

    /**
     * The error code and message from the service are ignored; the user always sees the generic
     * technical error string.
     */
    @Override
    public void onError(int code, String message) {
        view.showErrorViews(mResourceProvider.getString(R.string.technical_error_message));
    }

    public void setView(RewardsView view) {
        this.view = view;
    }


    /**
     * Null until the first non-null response reaches the mapper.
     */
    public RewardsViewModel getViewModel(){
        return rewardsViewModel;
    }

    public void navigateToUrl(String url) {
        shouldRefresh = true;
        navigator.navigateToUrl(url);
    }

    /**
     * Needs an earlier successful mapping, because rewardsViewModel is read without a null check.
     * An empty website URL from the response falls back to the packaged rewards_url string.
     */
    public String getRewardsUrl() {
        if(StringUtils.isEmpty(rewardsViewModel.getLoyaltyWebsiteUrl())){
            return mResourceProvider.getString(R.string.rewards_url);
        }
        return rewardsViewModel.getLoyaltyWebsiteUrl();
    }

    private void loadBalances(){
        interactor.getBalances(view.getPanGuid(),shouldRefresh,this);
    }

    private void updateRewards(final RewardsInfo rewardsInfo) {

        String errorMessage = mResourceProvider.getString(R.string.ez_rewards_error);
        shouldRefresh = false;

        if (null == rewardsInfo) {
            view.showErrorViews(errorMessage);
            return;
        }

        rewardsViewModel = mapper.toViewModel(rewardsInfo);

        // Available points are required: with none, the whole screen shows the rewards error
        // instead of partial data, though the just-mapped model is still kept for getViewModel.
        if (StringUtils.isEmpty(rewardsViewModel.getAvailablePoints())) {
            view.showErrorViews(errorMessage);
            return;
        }

        updateSections();
    }

    private void updateSections() {

        view.hideLoadingScreen();

        view.setAvailablePoints();

        // Because getRewardsUrl substitutes the resource string, the redeem button is hidden only
        // when both the response URL and that resource are empty.
        if (StringUtils.isEmpty(getRewardsUrl())) {
            view.hideRedeemButton();
        } else {
            view.showRedeemButton();
        }

        if (StringUtils.isEmpty(rewardsViewModel.getPointsExpiryDate())) {
            view.hideExpirationDate();
        } else {
            view.showExpirationDate();
        }

        // If neither detail fields are present, hide section.
        if (StringUtils.isEmpty(rewardsViewModel.getPointsEarnedYearToDate()) && StringUtils.isEmpty(rewardsViewModel.getPointsRedeemedYearToDate())) {
            view.hideDetailsSection();
        } else {
            view.showDetailsSection();
        }

        // Each detail row is toggled separately, so with only earned points present the section
        // shows with just that row visible.
        if (StringUtils.isEmpty(rewardsViewModel.getPointsEarnedYearToDate())) {
            view.hidePointsEarned();
        } else {
            view.showPointsEarned();
        }

        if (StringUtils.isEmpty(rewardsViewModel.getPointsRedeemedYearToDate())) {
            view.hideRedeemPoints();
        } else {
            view.showRedeemPoints();
        }
    }
}
