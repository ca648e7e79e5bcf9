/*
 * Turns a RewardsInfo response into a RewardsViewModel for display. toViewModel copies every field
 * straight across, except available points and the two year-to-date point totals. Those three pass
 * through formatPoints, which adds locale-specific digit grouping using one NumberFormat built
 * when the mapper is created.
 */
package com.pelvinex.android.vdca.ezcard.rewards.mapper;

import com.pelvinex.android.common.rest.model.ezcard.rewards.RewardsInfo;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vdca.ezcard.rewards.viewmodel.RewardsViewModel;

import java.text.NumberFormat;

import javax.inject.Inject;

public class RewardsMapper {

    private NumberFormat numberFormat;

    @Inject
    public RewardsMapper() {
        // The locale is read once here, so a later change to the app's default locale does not
        // affect a mapper that already exists.
        numberFormat = NumberFormat.getNumberInstance(LocaleUtils.getAppDefaultLocale());
    }


    /**
     * rewardsInfo must be non-null; the presenter checks for null before calling this.
     */
    public RewardsViewModel toViewModel(RewardsInfo rewardsInfo) {
        RewardsViewModel rewardsViewModel = new RewardsViewModel();

        rewardsViewModel.setRewardsLevel(rewardsInfo.getRewardsLevel());
        rewardsViewModel.setAvailablePoints(formatPoints(rewardsInfo.getAvailablePoints()));
        rewardsViewModel.setPointsEarnedYearToDate(formatPoints(rewardsInfo.getPointsEarnedYearToDate()));
        rewardsViewModel.setPointsRedeemedYearToDate(formatPoints(rewardsInfo.getPointsRedeemedYearToDate()));
        rewardsViewModel.setPointsExpiryDate(rewardsInfo.getPointsExpiryDate());
        rewardsViewModel.setLoyaltyProgramName(rewardsInfo.getLoyaltyProgramName());
        rewardsViewModel.setLoyaltyWebsiteUrl(rewardsInfo.getLoyaltyWebsiteUrl());
        rewardsViewModel.setPointsEarned(rewardsInfo.getPointsEarned());
        rewardsViewModel.setPointsEarnedPriorPeriod(rewardsInfo.getPointsEarnedPriorPeriod());
        rewardsViewModel.setPointsEarnedEndDate(rewardsInfo.getPointsEarnedEndDate());
        rewardsViewModel.setPointsEarnedStartDate(rewardsInfo.getPointsEarnedStartDate());
        rewardsViewModel.setPointsExpiring(rewardsInfo.getPointsExpiring());
        rewardsViewModel.setPointsRedeemed(rewardsInfo.getPointsRedeemed());
        rewardsViewModel.setPointsRedeemedEndDate(rewardsInfo.getPointsRedeemedEndDate());
        rewardsViewModel.setPointsRedeemedPriorPeriod(rewardsInfo.getPointsRedeemedPriorPeriod());
        rewardsViewModel.setPointsRedeemedStartDate(rewardsInfo.getPointsRedeemedStartDate());

        return rewardsViewModel;
    }

    /**
     * When StringUtils.isEmpty reports the input empty, this returns an empty string. Otherwise
     * the text must hold a whole number within long range: for example, "1234567" becomes
     * "1,234,567" under an English locale. Anything Long.parseLong rejects, such as "12.5", throws
     * NumberFormatException out of toViewModel.
     */
    private String formatPoints (String points) {
        if (StringUtils.isEmpty(points)) {
            return "";
        } else {
            return numberFormat.format(Long.parseLong(points));
        }
    }
}
