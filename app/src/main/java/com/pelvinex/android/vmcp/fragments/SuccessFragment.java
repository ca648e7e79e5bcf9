package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.vmcp.R;

/**
 * A fragment showing a success animation and a short message, then notifying the parent
 * activity after a set period of time.
 */
public class SuccessFragment extends BaseFragment {

    /**
     * Milliseconds to wait after the message animation ends before onFinish is sent.
     */
    private static final int SUCCESS_TIME_OUT = 3000;
    /**
     * Milliseconds between creating the view and starting the check animation.
     */
    private static final int ANIM_START_DELAY = 300;

    @BindView(R.id.tvSuccessMessage)
    TextView tvSuccessMessage;

    @BindView(R.id.ivSuccessCheck)
    ImageView ivSuccessCheck;

    private SuccessFragmentListener mCallback;
    private String successMessage;

    /**
     * Implemented by the host activity. onAttach casts the context to this type.
     */
    public interface SuccessFragmentListener {
        void onFinish();
    }

    public static SuccessFragment newInstance(String message) {
        SuccessFragment fragment = new SuccessFragment();

        Bundle args = new Bundle();
        args.putString("success_message", message);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            successMessage = getArguments().getString("success_message");
        }

        // Use the secondary colour for the status bar while the success screen is shown
        LayoutUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.default_secondary));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success, container, false);
        ButterKnife.bind(this, view);

        // Two separate instances, because each view runs its own animation with its own listener.
        final Animation animSuccessCheck = loadSuccessAnimation();
        final Animation animSuccessMessage = loadSuccessAnimation();

        final SuccessFragment self = this;

        // The end of the check animation shows the check, sets and announces the message, then
        // animates it. The end of that animation starts the finish timer. The total time is the
        // 300 ms delay, plus both animation durations, plus 3000 ms.
        animSuccessCheck.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                ivSuccessCheck.setVisibility(View.VISIBLE);
                tvSuccessMessage.setText(successMessage);
                // Moves accessibility focus to the message so that it is read out.
                tvSuccessMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);


                tvSuccessMessage.startAnimation(animSuccessMessage);
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animSuccessMessage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                self.scheduleFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Kick off the success animation with a slight delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                self.ivSuccessCheck.startAnimation(animSuccessCheck);
            }
        }, ANIM_START_DELAY);

        return view;
    }

    private Animation loadSuccessAnimation() {
        return AnimationUtils.loadAnimation(mContext, R.anim.anim_success);
    }

    private void scheduleFinish() {
        final SuccessFragment self = this;

        // After the specified timeout, let the parent know that this fragment is ready to finish
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // onFinish is sent only if the fragment is still attached and has a listener.
                // Otherwise the timeout passes with no effect.
                if (self.isFragmentAttachedToActivity() && self.mCallback != null) {
                    self.mCallback.onFinish();
                }
            }
        }, SUCCESS_TIME_OUT);
    }

    /**
     * Override the onAttach method so that we can make sure the parent activity implements
     * SuccessFragmentListener.  If it does, this fragment will be given a callback which
     * it uses to inform the parent activity when the success timeout has expired.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that doesn't implement the listener fails here, with the host's own name in the
        // message.
        try {
            mCallback = (SuccessFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + SuccessFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mCallback != null) {
            // Cleared on detach so that a pending finish does not reach an activity that is gone.
            mCallback = null;
        }
    }
}
