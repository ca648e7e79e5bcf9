/*
 * Shows one input row per question category held by the presenter's view model. It tracks which
 * row holder is bound at each position and gathers validation results and answers from those
 * holders. The category number serves as the view type, so getItemViewType and onCreateViewHolder
 * together pick the layout and holder class for each row. Holders report touches and done back to
 * this adapter, which forwards them to the fragment's OnQuestionPressedListener.
 * findFirstInvalidIndex and getValidQAMap read only holders recorded in viewHolderList, so rows
 * that were never bound contribute nothing.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.vdca.digitalissuance.verification.entity.QuestionCategory;
import com.pelvinex.android.vdca.digitalissuance.verification.presenter.VerifyIdentityPresenter;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>VerifyIdentityAdapter is a RecyclerViewAdapter which populates the view list with the
 * categories included in the question category configuration.</p>
 */
public class VerifyIdentityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements OnQuestionEditTextListener {

  private LayoutInflater inflater;
  /**
   * Indexed by adapter position; a slot is null when no holder is recorded for that position.
   * onBindViewHolder keeps it in step.
   */
  private final List<BaseViewHolder> viewHolderList;
  /**
   * One map reused across getValidQAMap calls and returned directly; it is never cleared, so keys
   * written earlier stay until overwritten.
   */
  private HashMap<String, String> questionAndAnswer;
  private VerifyIdentityPresenter presenter;
  private OnQuestionPressedListener onQuestionPressedListener;

  VerifyIdentityAdapter(final Context context,
      final OnQuestionPressedListener onQuestionPressedListener,
      final VerifyIdentityPresenter presenter) {
    this.presenter = presenter;
    this.inflater = LayoutInflater.from(context);
    this.viewHolderList = new ArrayList<>();
    this.questionAndAnswer = new HashMap<>();
    this.onQuestionPressedListener = onQuestionPressedListener;
    viewHolderList.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // The row's category number doubles as its view type; onCreateViewHolder maps it back to a
    // layout and holder class.
    return presenter.getViewModel()
        .getQuestionCategoriesList()
        .get(position)
        .getCategoryNumber();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    // Each branch inflates one category's row layout without attaching it, since RecyclerView
    // attaches it itself, and passes this adapter as the holder's listener. A view type matching
    // no category falls through to null.
    if (viewType == QuestionCategory.BIRTH_DATE.getCategoryNumber()) {
      final View view = inflater.inflate(R.layout.viewholder_birth_date, parent, false);
      final BirthDateViewHolder birthDateViewHolder = new BirthDateViewHolder(view, this);
      return birthDateViewHolder;
    } else if (viewType == QuestionCategory.DRIVERS_LICENSE.getCategoryNumber()) {
      final View view = inflater.inflate(R.layout.viewholder_drivers_license, parent, false);
      final DriversLicenseViewHolder driversLicenseViewHolder = new DriversLicenseViewHolder(view, this);
      return driversLicenseViewHolder;
    } else if (viewType == QuestionCategory.MOTHERS_MAIDEN_NAME.getCategoryNumber()) {
      final View view = inflater.inflate(R.layout.viewholder_mothers_maiden_name, parent, false);
      final MothersMaidenNameViewHolder mothersMaidenNameViewHolder =
          new MothersMaidenNameViewHolder(view, this);
      return mothersMaidenNameViewHolder;
    } else if (viewType == QuestionCategory.PHONE_NUMBER.getCategoryNumber()) {
      final View view = inflater.inflate(R.layout.viewholder_phone_number, parent, false);
      final PhoneNumberViewHolder phoneNumberViewHolder = new PhoneNumberViewHolder(view, this);
      return phoneNumberViewHolder;
    } else if (viewType == QuestionCategory.SSN.getCategoryNumber()) {
      final View view = inflater.inflate(R.layout.viewholder_social_security, parent, false);
      final SocialSecurityViewHolder socialSecurityViewHolder = new SocialSecurityViewHolder(view, this);
      return socialSecurityViewHolder;
    } else if (viewType == QuestionCategory.SSN_LAST_FOUR.getCategoryNumber()) {
      final View view = inflater.inflate(R.layout.viewholder_social_security_four_digits, parent, false);
      final SocialSecurityFourDigitsViewHolder fourDigitsViewHolder = new SocialSecurityFourDigitsViewHolder(view, this);
      return fourDigitsViewHolder;
    }
    return null;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    // Every holder created above extends BaseViewHolder, so the cast holds for every holder this
    // adapter produces.
    final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
    // Configure the action associated with the IME on the last view in the adapter
    if (position == presenter.getViewModel().getQuestionCategoriesList().size() - 1) {
      baseViewHolder.setupEditorAction();
    }
    // Each slot holds the holder currently bound at that position; a recycled holder leaves its old
    // slot empty, and slots past the current row count are dropped.
    final int previousIndex = viewHolderList.indexOf(baseViewHolder);
    // Example: a holder recorded at slot 2 is now bound to position 0, with three rows. Slot 2
    // becomes null, the list stays at size 3, and slot 0 takes the holder, giving [holder, x,
    // null], where x is whatever slot 1 held.
    if (previousIndex >= 0) {
      viewHolderList.set(previousIndex, null);
    }
    while (viewHolderList.size() <= position) {
      viewHolderList.add(null);
    }
    // Trimming follows a shrunken category list; for example, five slots with three rows drops
    // slots 3 and 4.
    while (viewHolderList.size() > getItemCount()) {
      viewHolderList.remove(viewHolderList.size() - 1);
    }
    viewHolderList.set(position, baseViewHolder);
  }

  @Override
  public int getItemCount() {
    return presenter.getViewModel().getQuestionCategoriesList() == null
        ? 0 : presenter.getViewModel().getQuestionCategoriesList().size();
  }

  /**
   * Used to find the first ViewHolder that can't validate its text edit
   *
   * @return -1 if nothing invalid, or the position of the invalid ViewHolder in the adapter.
   */
  int findFirstInvalidIndex() {
    int firstInvalidIndex = -1;
    // Validate all ViewHolders so we can change their UI
    for (int viewHolderIndex = 0; viewHolderIndex < viewHolderList.size(); viewHolderIndex++) {
      final BaseViewHolder baseViewHolder = viewHolderList.get(viewHolderIndex);
      // Null slots are positions with no recorded holder; they are neither validated nor reported.
      if (baseViewHolder == null) {
        continue;
      }
      final boolean isValid = baseViewHolder.validate();
      // If validation fails keep track of the first failed index
      if (!isValid && firstInvalidIndex == -1) {
        // Example: slots [valid, null, invalid, invalid] validate three holders and return 2;
        // because slots match positions, the result is an adapter position.
        firstInvalidIndex = viewHolderIndex;
      }
    }
    return firstInvalidIndex;
  }

  @Override
  public void onTouched() {
    // Forwarded straight to the fragment's listener; the adapter keeps no state for touches or
    // done.
    onQuestionPressedListener.onQuestionPressed();
  }

  @Override
  public void onDone() {
    onQuestionPressedListener.onQuestionDone();
  }

  /**
   * Writes one entry per recorded holder into the shared questionAndAnswer map and returns it,
   * keyed by a fixed name per holder type; the driver's license row writes two keys, its number
   * and its state. Null slots fail every instanceof test and are skipped. If two holders of one
   * type are recorded, the later slot's value wins.
   */
  public HashMap<String, String> getValidQAMap() {
    // Collect the answer of every ViewHolder, keyed by its question
    for (BaseViewHolder viewHolder : viewHolderList) {
      if (viewHolder instanceof BirthDateViewHolder) {
        final BirthDateViewHolder birthDateViewHolder = (BirthDateViewHolder) viewHolder;
        questionAndAnswer.put("birthDate", birthDateViewHolder.getValue());
      } else if (viewHolder instanceof PhoneNumberViewHolder) {
        final PhoneNumberViewHolder phoneNumberViewHolder = (PhoneNumberViewHolder) viewHolder;
        questionAndAnswer.put("phoneNumber", phoneNumberViewHolder.getValue());
      } else if (viewHolder instanceof SocialSecurityViewHolder) {
        final SocialSecurityViewHolder socialSecurityViewHolder = (SocialSecurityViewHolder) viewHolder;
        questionAndAnswer.put("ssnFull", socialSecurityViewHolder.getValue());
      } else if (viewHolder instanceof SocialSecurityFourDigitsViewHolder) {
        final SocialSecurityFourDigitsViewHolder socialSecurityFourDigitsViewHolder =
            (SocialSecurityFourDigitsViewHolder) viewHolder;
        questionAndAnswer.put("ssnLastFourOnly", socialSecurityFourDigitsViewHolder.getValue());
      } else if (viewHolder instanceof DriversLicenseViewHolder) {
        final DriversLicenseViewHolder driversLicenseViewHolder = (DriversLicenseViewHolder) viewHolder;
        questionAndAnswer.put("driverLicenseNumber", driversLicenseViewHolder.getLicenseNumber());
        questionAndAnswer.put("driversLicenseState", driversLicenseViewHolder.getLicenseState());
      } else if (viewHolder instanceof MothersMaidenNameViewHolder) {
        final MothersMaidenNameViewHolder mothersMaidenNameViewHolder = (MothersMaidenNameViewHolder) viewHolder;
        questionAndAnswer.put("mothersMaidenName", mothersMaidenNameViewHolder.getValue());
      }
    }
    return questionAndAnswer;
  }

  /**
   * An interface required by the fragment in order to listen to changes
   */
  public interface OnQuestionPressedListener {
    /**
     * Pressed for the current ViewHolder of the current screen
     */
    void onQuestionPressed();

    /**
     * Done for the current ViewHolder of the current screen
     */
    void onQuestionDone();
  }
}
